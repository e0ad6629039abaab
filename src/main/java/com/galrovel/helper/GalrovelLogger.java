/*
 * Static logger that sends output to Android Log only while bDebug is true, which it is not until
 * SetDebug(true) is called. LogWarning and LogError both write at error level. LogWarning can also
 * show a long Toast on Unity's current activity when showToast is set, posting it to that
 * activity's UI thread.
 */
package com.galrovel.helper;

import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class GalrovelLogger {

    private static boolean bDebug = false;
    private static boolean showToast = false;

    public static void SetDebug(boolean value)
    {
        bDebug = value;
    }

    /**
     * Returns the flag boxed as a Boolean.
     */
    public static Boolean GetDebug() {
        return bDebug;
    }


    public static void LogVerbose(String TAG, String info)
    {
        if(bDebug) Log.v(TAG,info);
    }

    public static void LogDebug(String TAG, String info)
    {
        if(bDebug) Log.d(TAG,info);
    }

    public static void LogInfor(String TAG, String info)
    {
        if(bDebug) Log.i(TAG,info);
    }

    public static void LogWarning(final String TAG, final String info)
    {
        // Warnings are written with Log.e, the same level as LogError.
        if(bDebug) Log.e(TAG,info);

        if(showToast){
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UnityPlayer.currentActivity, info, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void LogError(String TAG, String info)
    {
        if(bDebug) Log.e(TAG,info);
    }

}
