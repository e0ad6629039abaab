/*
 * Each Initialize method starts one SDK. Event methods turn the param into a String map with
 * GetParams and pass it on, and they drop the event when GetParams returns null. Flurry's record
 * status and AppsFlyer's request outcome are logged under one tag, while TalkingData calls are not
 * logged.
 */
package com.galrovel.helper.Analytics;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.tendcloud.tenddata.TCAgent;
import com.galrovel.helper.GalrovelLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between Unity's analytics calls and Flurry, AppsFlyer and TalkingData. A param from
 * Unity is one JSON object whose entries become the event's parameters.
 */
public class AnalyticsManager {

    private static String TAG = "Galrovel Analytics";

    public static void InitializeFlurry(String key, Activity activity) {
        // Flurry's own logging follows the plugin's debug switch as it stands when this runs.
        new FlurryAgent.Builder().withLogEnabled(GalrovelLogger.GetDebug()).build(activity, key);
        GalrovelLogger.LogDebug(TAG, "Flurry初始化 > " + key);
    }

    public static void InitializeAppflyer(String key, String appId, Activity activity, Application application) {
        // Init passes no conversion listener. Start then runs with the activity, and its outcome
        // is logged as "AppsFlyer启动" with success or failure.
        AppsFlyerLib.getInstance().init(key, null, application);
        AppsFlyerLib.getInstance().setAppId(appId);
        AppsFlyerLib.getInstance().start(activity, key, GetRequestListener("AppsFlyer启动"));
    }

    public static void InitializTalkingData(String key, String channel, Activity activity) {
        TCAgent.init(activity, key, channel);
    }

    public static void FlurryEvent(String eventName) {
        // The returned status goes into the log, for example "Flurry事件 > level_start >
        // kFlurryEventRecorded".
        LogFlurryStatus(eventName, FlurryAgent.logEvent(eventName));
    }

    public static void FlurryEvent(String eventName, Boolean timed) {
        LogFlurryStatus(eventName, FlurryAgent.logEvent(eventName, timed));
    }

    public static void FlurryEvent(String eventName, String param) {
        Map<String, String> params = GetParams(param);
        // A null here means GetParams has already warned, so the event is dropped without a status
        // line.
        if (params != null) {
            LogFlurryStatus(eventName, FlurryAgent.logEvent(eventName, params));
        }
    }

    public static void FlurryEvent(String eventName, String param, Boolean timed) {
        Map<String, String> params = GetParams(param);
        if (params != null) {
            LogFlurryStatus(eventName, FlurryAgent.logEvent(eventName, params, timed));
        }
    }

    public static void FlurryEndEventTimed(String eventName) {
        // Ends a timed event started by an overload called with timed set to true.
        FlurryAgent.endTimedEvent(eventName);
        GalrovelLogger.LogDebug(TAG, "Flurry结束计时事件 > " + eventName);
    }

    public static void FlurryEndEventTimed(String eventName, String param) {
        Map<String, String> params = GetParams(param);
        if (params != null) {
            FlurryAgent.endTimedEvent(eventName, params);
            GalrovelLogger.LogDebug(TAG, "Flurry结束计时事件 > " + eventName + " > " + params);
        }
    }

    public static void AppFlyerEvent(String eventName, String param, Activity activity) {
        Map<String, String> params = GetParams(param);
        if (params != null) {
            GalrovelLogger.LogDebug(TAG, "AppsFlyer事件 > " + eventName + " > " + params);
            // The String map is copied into an Object map because that is the map type AppsFlyer's
            // logEvent takes.
            AppsFlyerLib.getInstance().logEvent(activity, eventName, new HashMap<String, Object>(params), GetRequestListener("AppsFlyer事件 > " + eventName));
        }
    }

    public static void TalkingDataEvent(String eventName, Activity activity) {
        // Sends no label and no params; only the two-argument overload skips GetParams.
        TCAgent.onEvent(activity, eventName, null, null);
    }

    public static void TalkingDataEvent(String eventName, String param, Activity activity) {
        // Delegates with a null label, so its param is checked by GetParams just like the
        // three-argument form.
        TalkingDataEvent(eventName, param, null, activity);
    }

    public static void TalkingDataEvent(String eventName, String param, String label, Activity activity) {
        Map<String, String> params = GetParams(param);
        if (params != null) {
            // The label may be null; TalkingData receives it as given.
            TCAgent.onEvent(activity, eventName, label, new HashMap<String, Object>(params));
        }
    }

    /**
     * The entries of the JSON object in param, or null, with a warning, when param is not one.
     */
    private static Map<String, String> GetParams(String param) {
        try {
            // Throws JSONException for anything that is not an object, such as "[3]" or "sword",
            // and that case goes to the catch below.
            JSONObject jsonObject = new JSONObject(param);
            Map<String, String> params = new HashMap<String, String>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns non-string values into text: {"level":3} gives "3" and
                // {"won":true} gives "true".
                params.put(key, jsonObject.getString(key));
            }
            return params;
        } catch (JSONException e) {
            GalrovelLogger.LogWarning(TAG, "事件参数不是JSON对象，事件未发送 > " + param);
            return null;
        }
    }

    private static void LogFlurryStatus(String eventName, FlurryEventRecordStatus status) {
        GalrovelLogger.LogDebug(TAG, "Flurry事件 > " + eventName + " > " + status);
    }

    /**
     * The label names the call in both outcomes; failures are logged at debug level with
     * AppsFlyer's code and message.
     */
    private static AppsFlyerRequestListener GetRequestListener(final String what) {
        return new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                GalrovelLogger.LogDebug(TAG, what + " 成功");
            }

            @Override
            public void onError(int code, String error) {
                GalrovelLogger.LogDebug(TAG, what + " 失败 > " + code + " , " + error);
            }
        };
    }
}
