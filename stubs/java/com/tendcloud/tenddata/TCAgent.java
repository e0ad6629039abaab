/*
 * Replacement for TalkingData's TCAgent, which no registry serves: it keeps and logs each event it
 * is given instead of sending it.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";
    /** Every event given so far, as "id,label,parameters". */
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
        String event = eventId + "," + label + "," + map;
        events.add(event);
        Log.i(TAG, "onEvent " + event);
    }
}
