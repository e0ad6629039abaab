/*
 * Stand-in for Unity's UnityPlayer (Unity is a whole engine and is not rebuilt). It keeps the
 * current activity and logs each message sent to a Unity GameObject under one tag, so that runs
 * and tests see what reached Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
