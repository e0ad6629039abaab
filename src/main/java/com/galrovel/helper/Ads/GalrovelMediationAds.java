/*
 * Loads and shows one vivo rewarded video at a time and passes its results to Unity through
 * U3dPlugin. onCreate must run first: it sets the log tag and builds the one listener that every
 * later load hands to a new ad object. The listener drives the cycle. Ready sets the flag, and a
 * failure reloads after 10 s. A close clears the flag, tells Unity and preloads after 1 s. A
 * verified reward tells Unity to grant it. ShowRewardVideo shows the ad only when one is ready;
 * otherwise it schedules another load.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelMediationAds {

    private static String TAG;
    private static UnifiedVivoRewardVideoAd unifiedVivoRewardVideoAd;
    /**
     * Built once by SetRewardVideoListener and passed to every ad object that LoadRewardVideoAd
     * creates, so it has to be set before the first load.
     */
    private static UnifiedVivoRewardVideoAdListener unifiedVivoRewardVideoAdListener;

    /**
     * Becomes true in onAdReady and false in onAdClose; a failed load leaves it unchanged.
     */
    private static boolean rewardVideoReady = false;
    /**
     * Retry delay after a failed load, or after a show request with nothing ready: 10*1000 = 10000
     * ms.
     */
    private static long delayMillisTime = 10 * 1000;
    /**
     * A 1000 ms delay, used for the first load and for the preload after a close.
     */
    private static long delayMillisCloseTime = 1 * 1000;


    public static void onCreate(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TAG = "Galrovel Ads GalrovelMediationAds >";
                // The listener is built first so that the static field is non-null when the
                // delayed load constructs the ad.
                SetRewardVideoListener(activity);
                LoadRewardVideoAd(activity, delayMillisCloseTime);
            }
        });
    }


    private static void LoadRewardVideoAd(final Activity activity, long delaymillisTime) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A Handler made with no argument binds to the current thread's looper, which is
                // the UI thread here because of runOnUiThread, so the delayed load also runs
                // there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdParams adParams = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID").build();
                        // Each load builds a fresh ad object and replaces the previous one in the
                        // static field.
                        unifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, unifiedVivoRewardVideoAdListener);
                        unifiedVivoRewardVideoAd.loadAd();
                    }
                }, delaymillisTime);
            }
        });
    }


    private static void SetRewardVideoListener(final Activity activity) {

        unifiedVivoRewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdReady() {
                GalrovelLogger.LogDebug(TAG, "激励视频加载完毕");
                rewardVideoReady = true;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                GalrovelLogger.LogWarning(TAG, "激励视频加载失败：" + vivoAdError.getCode() + " , " + vivoAdError.getMsg());
                // Retries after delayMillisTime with no cap on attempts, so a placement that keeps
                // failing is tried again every 10 s.
                LoadRewardVideoAd(activity, delayMillisTime);
            }

            @Override
            public void onAdClick() {
                GalrovelLogger.LogDebug(TAG, "激励视频点击了");
            }

            @Override
            public void onAdShow() {
                GalrovelLogger.LogDebug(TAG, "激励视频展示");
            }

            @Override
            public void onAdClose() {
                GalrovelLogger.LogDebug(TAG, "激励视频关闭");
                // Cleared before the callbacks, so RewardVideoIsAvailable stays false until the
                // next ad reports ready.
                rewardVideoReady = false;
                // The close is reported to Unity separately from onRewardVerify and always carries
                // true, whether or not a reward was granted.
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                LoadRewardVideoAd(activity, delayMillisCloseTime);
            }

            @Override
            public void onRewardVerify() {
                GalrovelLogger.LogDebug(TAG, "激励视频奖励发放");
                U3dPlugin.Android_RewardVideoFinishedAdsCallBack(true);
            }
        };
    }

    public static void ShowRewardVideo(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (RewardVideoIsAvailable()) {

                    unifiedVivoRewardVideoAd.showAd(activity);

                } else {

                    // With nothing ready, showAd is not called and Unity gets no callback for this
                    // request; a new load is only scheduled, 10 s later.
                    LoadRewardVideoAd(activity, delayMillisTime);
                }
            }
        });
    }


    public static boolean RewardVideoIsAvailable() {
        // Both checks are needed: the object exists from the first load onward, while the flag
        // tells whether its content has arrived.
        return unifiedVivoRewardVideoAd != null && rewardVideoReady;
    }


    public static void onDestroy() {



    }
}
