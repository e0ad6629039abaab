/*
 * Bridges a Unity game and its Android native modules through static methods only, so Unity's Java
 * interop can call them without an instance. onCreate stores the host Activity. The Android_*
 * entry points log, then forward to AnalyticsManager, InitializationMediationAds,
 * GalrovelPurchaser or GalrovelSocialNetworks with that Activity. The *CallBack methods go the
 * other way, turning native results into strings that SendMessage delivers to Unity. Two shared
 * permission flags make ad setup start only after both a permission request result and an allow
 * signal have arrived, and onCreate must run before any method that uses the stored Activity.
 */
package com.galrovel.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.galrovel.helper.Ads.InitializationMediationAds;
import com.galrovel.helper.Analytics.AnalyticsManager;
import com.galrovel.helper.Application.GameApplication;
import com.galrovel.helper.Purchaser.GalrovelPurchaser;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;

public class U3dPlugin {
    /**
     * Set only by Android_PermissionsAllow from the string Unity passes, and false until Unity
     * reports otherwise; being public static, it lets other classes read the last allow decision.
     */
    public static boolean IsPermissionsAllow = false;
    private static Activity m_pActivity;
    /**
     * Latched true by Android_PermissionsRequestCallback and cleared once Android_PermissionsAllow
     * has started ad setup, so a later allow with no new request result does not start it again.
     */
    private static boolean IsAgainPermissions = false;
    private static String TAG = "Galrovel U3dPlugin ";
    /**
     * Raised on every Android_NewSDKInit call, whether or not that call starts ad SDK setup;
     * nothing in this class clears it.
     */
    public static boolean isNewSDKInit = false;

    /**
     * Logs when onCreate has not yet stored an Activity but still returns null, so callers must
     * check the result themselves.
     */
    public static Activity GetActivity() {
        if (m_pActivity == null) {
            GalrovelLogger.LogError(TAG, "Activity is NULL !!!");
        }
        return m_pActivity;
    }

    /**
     * Must be the first call, because the forwarding methods below pass m_pActivity on; a later
     * onCreate replaces the Activity they all use.
     */
    public static void onCreate(Activity activity) {
        m_pActivity = activity;
        //message for debug
        SendMessage("Unity_SetDebugCallBack", GalrovelLogger.GetDebug().toString());
        // Marks privacy terms as agreed with the vivo union SDK on every onCreate, ahead of the ad
        // and purchase setup that Unity requests later.
        VivoUnionSDK.onPrivacyAgreed(m_pActivity);
    }

    public static void onStart() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    /**
     * Ads are torn down before social networking; neither purchases nor analytics get a shutdown
     * call here.
     */
    public static void onDestroy() {
        InitializationMediationAds.onDestroy();
        GalrovelSocialNetworks.onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only the ads module sees the back key, and nothing is returned, so this method cannot report
     * whether the key was handled.
     */
    public static void onBackPressed() {
        InitializationMediationAds.onBackPressed();
    }

    /**
     * Touch events go to the purchaser module alone; the method returns nothing, so it cannot tell
     * the Activity to stop dispatch.
     */
    public static void dispatchTouchEvent(MotionEvent event) {
        GalrovelPurchaser.dispatchTouchEvent(event);
    }

    public static void onLowMemory() {
    }

    public static void onTrimMemory(int level) {
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onNewIntent(Intent intent) {
    }

    /**
     * The flags are reapplied on each focus gain because the system can clear them while another
     * window, such as a dialog, holds focus; losing focus changes nothing.
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19 (KITKAT), so older devices keep their
        // default system bars.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            m_pActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    //*******************************************************************
    public static void SendMessage(String MethodName, String message) {
        // Every callback to Unity passes through here, aimed at the GameObject named UnityHelper;
        // only a string can cross, so Boolean results arrive as "true" or "false".
        UnityPlayer.UnitySendMessage("UnityHelper", MethodName, message);
    }

    //*************************Android_Analytics************************
    public static void Android_AnalyticeInitializeFlurry(String key) {
        // The Initialize methods pass keys to AnalyticsManager as given; the AppsFlyer one also
        // passes GameApplication.application alongside the Activity.
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeInitializeFlurry >" + key);
        AnalyticsManager.InitializeFlurry(key, m_pActivity);
    }

    public static void Android_AnalyticeInitializeAppflyer(String key, String appId) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeInitializeAppflyer >" + key + ">" + appId);
        AnalyticsManager.InitializeAppflyer(key, appId, m_pActivity, GameApplication.application);
    }

    public static void Android_AnalyticeInitializTalkingData(String key, String channel) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeInitializTalkingData >" + key + ">" + channel);
        AnalyticsManager.InitializTalkingData(key, channel, m_pActivity);
    }


    /**
     * The Flurry and TalkingData overloads differ only in which optional param, label or timed
     * values they forward, and Unity selects one by the count and types of its arguments.
     */
    public static void Android_AnalyticeFlurryEvent(String eventName) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventName);
        AnalyticsManager.FlurryEvent(eventName);
    }

    public static void Android_AnalyticeFlurryEvent(String eventName, Boolean timed) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventName + ">" + timed);
        AnalyticsManager.FlurryEvent(eventName, timed);
    }

    public static void Android_AnalyticeFlurryEvent(String eventName, String param) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventName + ">" + param);
        AnalyticsManager.FlurryEvent(eventName, param);
    }

    public static void Android_AnalyticeFlurryEvent(String eventName, String param, Boolean timed) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventName + ">" + param + ">" + timed);
        AnalyticsManager.FlurryEvent(eventName, param, timed);
    }

    public static void Android_AnalyticFlurryEndEventTimed(String eventName) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticFlurryEndEventTimed >" + eventName);
        AnalyticsManager.FlurryEndEventTimed(eventName);
    }

    public static void Android_AnalyticFlurryEndEventTimed(String eventName, String param) {
        GalrovelLogger.LogError(TAG, "Android_AnalyticFlurryEndEventTimed >" + eventName + ">" + param);
        AnalyticsManager.FlurryEndEventTimed(eventName, param);
    }

    public static void Android_AnalyticAppFlyerEvent(String eventName, String param) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticAppFlyerEvent >" + eventName + ">" + param);
        AnalyticsManager.AppFlyerEvent(eventName, param, m_pActivity);
    }

    public static void Android_AnalyticTalkingDataEvent(String eventName) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticTalkingDataEvent >" + eventName);
        AnalyticsManager.TalkingDataEvent(eventName, m_pActivity);
    }

    public static void Android_AnalyticTalkingDataEvent(String eventName, String param) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticTalkingDataEvent >" + eventName + ">" + param);
        AnalyticsManager.TalkingDataEvent(eventName, param, m_pActivity);
    }

    public static void Android_AnalyticTalkingDataEvent(String eventName, String param, String label) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticTalkingDataEvent >" + eventName + ">" + param + ">" + label);
        AnalyticsManager.TalkingDataEvent(eventName, param, label, m_pActivity);
    }

    //***********************Permissions*******************************
    public static void Android_PermissionsAllow(String isAllow) {
        GalrovelLogger.LogDebug(TAG, "Android_PermissionsAllow " + "isAllow:" + isAllow);
        // Boolean.parseBoolean ignores case, so "True" counts as allowed, while null, "1" or "yes"
        // all become false.
        IsPermissionsAllow = Boolean.parseBoolean(isAllow);
        GalrovelLogger.LogDebug(TAG, "Android_PermissionsAllow  IsPermissionsAllow: " + IsPermissionsAllow);
        // Both flags are needed. For example, Android_PermissionsRequestCallback(true) then
        // Android_PermissionsAllow("true") starts ads once; IsAgainPermissions is then cleared, so
        // a second "true" does nothing until a new request result arrives. An allow sent before
        // the request result starts nothing, and the later result does not start ads either, so
        // another allow is needed.
        if (IsPermissionsAllow && IsAgainPermissions) {
            Android_InitializeAds();
            IsAgainPermissions = false;
        }
    }

    public static void Android_PermissionsRequestCallback(Boolean value) {
        // The flag is stored before Unity is notified, so an Android_PermissionsAllow that Unity
        // sends in reply already sees it; value must not be null, since toString is called on it.
        IsAgainPermissions = value;
        GalrovelLogger.LogDebug(TAG, "Android_PermissionsRequestCallback > " + value);
        SendMessage("Unity_PermissionsRequestCallback", value.toString());
    }

    //***********************Ads*******************************
    public static void Android_InitializeAds() {
        // Starts the ads module whatever IsPermissionsAllow holds; the flag appears only in the
        // log line, so any gating is up to the callers.
        GalrovelLogger.LogDebug(TAG, "Android_InitializeAds >" + IsPermissionsAllow);
        InitializationMediationAds.onCreate(m_pActivity);
    }

    public static void Android_ShowBannerAds() {
        GalrovelLogger.LogError(TAG, "Android_ShowBannerAds");
        InitializationMediationAds.ShowBannerAds(m_pActivity);
    }

    public static void Android_CloseBannerAds() {
        GalrovelLogger.LogDebug(TAG, "Android_CloseBannerAds");
        InitializationMediationAds.HideBanner(m_pActivity);
    }

    public static boolean Android_InterstitialAdAvilable() {
        GalrovelLogger.LogDebug(TAG, "Android_InterstitialAdAvilable");
        return InitializationMediationAds.InterstitialAdAvilable(m_pActivity);
    }

    public static void Android_ShowInterstitialAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowInterstitialAds");
        InitializationMediationAds.ShowInterstitialAds(m_pActivity);
    }

    public static boolean Android_RewardVideoIsAvailable() {
        GalrovelLogger.LogDebug(TAG, "Android_RewardVideoIsAvailable");
        return InitializationMediationAds.RewardVideoIsAvailable(m_pActivity);
    }

    public static void Android_ShowRewardVideoAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowRewardVideoAds");
        InitializationMediationAds.ShowRewardVideoAds(m_pActivity);
    }

    public static void Android_ShowNativeAds() {
        GalrovelLogger.LogError(TAG, "Android_ShowNativeAds");
    }

    public static void Android_CloseNativeAds() {
        GalrovelLogger.LogDebug(TAG, "Android_CloseNativeAds");
    }

    public static void Android_ShowPromoWindowAds() {
        GalrovelLogger.LogError(TAG, "Android_ShowPromoWindowAds");
    }

    public static void Android_ClosePromoWindowAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ClosePromoWindowAds");
    }

    public static void Android_ShowTestSuitAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowTestSuitAds");
        InitializationMediationAds.ShowTestSuitAds(m_pActivity);
    }

    /**
     * The four ad callbacks relay their Boolean to the Unity_ method with the same suffix, where
     * it arrives as text.
     */
    public static void Android_BannerClickFinshedAdsCallBack(Boolean value) {
        GalrovelLogger.LogDebug(TAG, "Android_BannerClickFinshedAdsCallBack >" + value);
        SendMessage("Unity_BannerClickFinshedAdsCallBack", value.toString());
    }

    public static void Android_InterstitialFinishedAdsCallBack(Boolean value) {
        GalrovelLogger.LogDebug(TAG, "Android_InterstitialFinishedAdsCallBack >" + value);
        SendMessage("Unity_InterstitialFinishedAdsCallBack", value.toString());
    }

    public static void Android_RewardVideoFinishedAdsCallBack(Boolean value) {
        GalrovelLogger.LogError(TAG, "Android_RewardVideoFinishedAdsCallBack >" + value);
        SendMessage("Unity_RewardVideoFinishedAdsCallBack", value.toString());
    }

    public static void Android_RewardVideoCloseFinishedAdsCallBack(Boolean value) {
        GalrovelLogger.LogDebug(TAG, "Android_RewardVideoCloseFinishedAdsCallBack >" + value);
        SendMessage("Unity_RewardVideoCloseFinishedAdsCallBack", value.toString());
    }

    //***********************Purchaser*******************************
    public static void Android_PurchasrInitalizd() {
        // Hands the Activity to GalrovelPurchaser.onCreate; whether setup worked is expected back
        // through Android_PurchaseInitializedCallBack.
        GalrovelLogger.LogDebug(TAG, "Android_PurchasrInitalizd");
        GalrovelPurchaser.onCreate(m_pActivity);
    }

    /**
     * The result comes straight from GalrovelPurchaser. The outcome of the purchase itself arrives
     * later through Android_PurchaseSucceededCallBack or Android_PurchaseFailedCallBack.
     */
    public static boolean Android_PurchaserBuyId(String productId) {
        // The product id is passed through untouched, together with the stored Activity.
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserBuyId >" + productId);
        return GalrovelPurchaser.PurchaserBuyId(productId, m_pActivity);
    }

    public static void Android_PurchaserRestore() {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserRestore");
        // Restore starts no query here; it only asks
        // GalrovelPurchaser.registerMissOrderEventHandler to register with the Activity, and any
        // results come back through the callback methods below.
        GalrovelPurchaser.registerMissOrderEventHandler(m_pActivity);
    }

    public static String[] Android_PurchaserPrice(String productId) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserPrice >" + productId);
        // The String[] reaches Unity exactly as GalrovelPurchaser returns it, null included.
        return GalrovelPurchaser.PurchaserPrice(productId, m_pActivity);
    }

    public static void Android_PurchaserConvertCode(String convertCode) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserConvertCode >" + convertCode);
        GalrovelPurchaser.PurchaserConvertCode(convertCode, m_pActivity);
    }

    public static void Android_PurchaseInitializedCallBack(Boolean value) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseInitializedCallBack >" + value);
        SendMessage("Unity_PurchaseInitializedCallBack", value.toString());
    }

    /**
     * Success, failure, restore and convert results pass their text through unchanged, so any
     * format shared with Unity is set by the sender, not here.
     */
    public static void Android_PurchaseSucceededCallBack(String allMessages) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseSucceededCallBack >" + allMessages);
        SendMessage("Unity_PurchaseSucceededCallBack", allMessages);
    }

    public static void Android_PurchaseFailedCallBack(String allMessages) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseFailedCallBack >" + allMessages);
        SendMessage("Unity_PurchaseFailedCallBack", allMessages);
    }

    public static void Android_PurchaseRestoreStartCallback(String allMessages) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseRestoreStartCallback >" + allMessages);
        SendMessage("Unity_PurchaseRestoreStartCallback", allMessages);
    }

    public static void Android_PurchaseConvertCallBack(String allMessages) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseConvertCallBack >" + allMessages);
        SendMessage("Unity_PurchaseConvertCallBack", allMessages);
    }

    //***********************SocialNetworking**************************
    public static void Android_SocialNetworkingInitalizd() {
        // Social networking calls share the Activity stored in onCreate, except SignOut and the
        // sign-in check, which take none.
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingInitalizd");
        GalrovelSocialNetworks.onCreate(m_pActivity);
    }

    public static boolean Android_SocialNetworkingAuthenticated() {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingAuthenticated");
        // Reads sign-in state from GalrovelSocialNetworks directly and needs no Activity.
        return GalrovelSocialNetworks.GetIsSignIn();
    }

    public static void Android_SocialNetworkingSignIn(String appid) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingSignIn");
        GalrovelSocialNetworks.Login(appid, m_pActivity);
    }

    public static void Android_SocialNetworkingSignOut(String appid) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingSignOut");
        GalrovelSocialNetworks.SignOut(appid);
    }

    public static void Android_Authenticated(String appid) {
        GalrovelLogger.LogDebug(TAG, "Android_Authenticated > " + appid);
        // Returns nothing, so the outcome can only reach Unity through a callback such as
        // Android_AuthenticatedCallBack.
        GalrovelSocialNetworks.CheckAuthentication(appid, m_pActivity);
    }

    /**
     * The boolean from GalrovelSocialNetworks.ExitGame is handed to Unity unchanged.
     */
    public static boolean Android_ExitGame() {
        GalrovelLogger.LogDebug(TAG, "Android_ExitGame");
        return GalrovelSocialNetworks.ExitGame(m_pActivity);
    }

    public static boolean Android_ShowSocialNetworkingAchievements() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowSocialNetworkingAchievements");
        return false;
    }

    public static boolean Android_SocialNetworkingUnlockAchievements(String achievementId) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingUnlockAchievements");
        return false;
    }

    public static boolean Android_SocialNetworkingUnlockAchievements(String achievementId, int steps) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingUnlockAchievements >" + achievementId + ">" + steps);
        return false;
    }

    public static boolean Android_ShowSocialNetworkingLeaderboard() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowSocialNetworkingLeaderboard");
        return false;
    }

    public static boolean Android_ShowSocialNetworkingLeaderboard(String leaderboardId) {
        GalrovelLogger.LogDebug(TAG, "Android_ShowSocialNetworkingLeaderboard >" + leaderboardId);
        return false;
    }

    public static boolean Android_SocialNetworkingReportLeaderboard(String leaderboardId, long score) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingReportLeaderboard >" + leaderboardId + ">" + score);
        return false;
    }

    public static boolean Android_SocialNetworkingReportLeaderboard(String leaderboardId, long score, String tag) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingReportLeaderboard >" + leaderboardId + ">" + score + ">" + tag);
        return false;
    }

    public static void Android_SocialNetworkingSignInCallBack(Boolean value) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingSignInCallBack > " + value);
        // The sign-in outcome reaches Unity as "true" or "false"; value must be non-null for
        // toString.
        SendMessage("Unity_SocialNetworkingSignInCallBack", value.toString());
    }

    public static void Android_AuthenticatedCallBack(String allMessages) {
        GalrovelLogger.LogDebug(TAG, "Android_AuthenticatedCallBack > " + allMessages);
        SendMessage("Unity_AuthenticatedCallBack", allMessages);
    }

    //***********************New Permission**************************

    public static void Android_NewPermissionInit() {
        // Only runs CheckLocationPermission; it neither sets IsPermissionsAllow nor starts ads.
        Log.d("ZZZ", "Android_NewPermissionInit");
        CheckLocationPermission();
    }

    public static void Android_NewSDKInit() {
        Log.d("ZZZ", "Android_NewSDKInit");
        // The flag is set before the check below, so it is true even on calls that skip setup.
        isNewSDKInit = true;
        // GameApplication records whether setup already happened, so repeated calls from Unity, or
        // setup already done by the Application, skip the ad SDK init.
        if (!GameApplication.isInitSDKonApplication()) {
            // VivoAdManager.init is posted to the UI thread, so the Unity caller returns without
            // waiting and the result arrives later in the callback.
            m_pActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VivoAdManager.getInstance().init(GameApplication.application, "YOUR_VIVO_AD_APP_ID", new VInitCallback() {
                        @Override
                        public void suceess() {
                            Log.d("Android", "初始化vivo广告成功");
                            // Sets IsPermissionsAllow to true, but ads start only if
                            // Android_PermissionsRequestCallback(true) has already arrived, since
                            // Android_PermissionsAllow also needs IsAgainPermissions.
                            Android_PermissionsAllow("true");
                        }

                        @Override
                        public void failed(VivoAdError error) {
                            // A failure is only logged with its code and message; Unity gets no
                            // callback.
                            Log.d("Android", "初始化vivo广告失败：" + error.getCode() + " , " + error.getMsg());
                        }
                    });
                }
            });
            // The flag is set right after posting, before init has run or succeeded, so a failed
            // init is not retried by a later call.
            GameApplication.setInitSDKApplication();
            Log.d("ZZZ", "VivoUnionSDK init");
        }
        // Logged on every call, including those that skipped the branch above.
        Log.d("ZZZ", "VivoAdManager init");

    }


    public static void CheckLocationPermission() {
        // Toast.makeText needs a thread with a Looper, and Unity calls on a thread of its own.
        m_pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(m_pActivity, "正在调用权限检测...", Toast.LENGTH_SHORT).show();
            }
        });
        // Five permissions go out in one request, none of them about location.
        String[] per = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES};
        // The request is made on the calling thread without waiting for the toast; its outcome
        // returns to the Activity under request code 32100, not to this class.
        ActivityCompat.requestPermissions(m_pActivity, per, 32100);
    }
}
