/*
 * Keeps one vivo interstitial video ad for the whole process in static state: it loads the ad,
 * reports whether it is ready and shows it. onCreate must run first, because it builds the shared
 * listener and then schedules the first load one second later. The listener's callbacks keep a
 * load loop going. A failed load schedules a retry after ten seconds, and a closed ad clears the
 * ready flag, notifies U3dPlugin and schedules the next load after one second. ShowInterstitial
 * shows the stored ad if it is ready and otherwise schedules a load after ten seconds.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelInterstitialAds {

    private static String TAG;
    private static UnifiedVivoInterstitialAd unifiedVivoInterstitialAd;
    private static UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener;

    /**
     * Set by the listener when the video finishes loading and cleared when it closes; it is only
     * read together with a non-null ad.
     */
    private static boolean interstitialVideoReady = false;
    private static boolean interstitialReady = false;
    /**
     * Delay before retrying after a failed load or after a show request that found no ready ad: 10
     * * 1000 = 10000 ms.
     */
    private static long delayMillisTime = 10 * 1000;
    /**
     * Delay before the first load and before reloading after an ad closes: 1 * 1000 = 1000 ms.
     */
    private static long delayMillisCloseTime = 1 * 1000;


    public static void onCreate(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TAG = "Galrovel Ads GalrovelInterstitialAds >";
                // The listener is built first so that the delayed load hands a non-null listener
                // to the new ad.
                SetInterstitialListener(activity);
                LoadInterstitialVideoAd(activity,delayMillisCloseTime);
            }
        });
    }


    /**
     * Each call schedules its own load on the UI thread. When it fires, a new ad object replaces
     * the stored one, unless that one is ready.
     */
    private static void LoadInterstitialVideoAd(final Activity activity,long delaymillisTime) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A no-argument Handler uses the current thread's looper, here the UI thread, so
                // the delayed load also runs there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A failure retry and a show request can each leave a load pending, so
                        // more than one may fire.
                        if (InterstitialVideoAdReady()) return;
                        AdParams adParams = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID").build();
                        unifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, unifiedVivoInterstitialAdListener);
                        unifiedVivoInterstitialAd.loadVideoAd();
                    }
                }, delaymillisTime);
            }
        });
    }


    private static void SetInterstitialListener(final Activity activity) {

        unifiedVivoInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {


            @Override
            public void onAdReady() {
                GalrovelLogger.LogDebug(TAG, "插屏视频加载完毕");
                interstitialVideoReady = true;

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {

                GalrovelLogger.LogWarning(TAG, "插屏视频加载失败："+vivoAdError.getCode()+" , "+vivoAdError.getMsg());

                LoadInterstitialVideoAd(activity,delayMillisTime);
            }

            @Override
            public void onAdClick() {

                GalrovelLogger.LogDebug(TAG, "插屏视频点击了");
            }

            @Override
            public void onAdShow() {

                GalrovelLogger.LogDebug(TAG, "插屏视频展示");
            }

            @Override
            public void onAdClose() {

                GalrovelLogger.LogDebug(TAG, "插屏视频关闭");

                // Cleared before scheduling the reload, or the readiness check in the load would
                // return early and the closed ad would never be replaced.
                interstitialVideoReady = false;
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(true);
                LoadInterstitialVideoAd(activity,delayMillisCloseTime);

            }
        };
    }

    public static void ShowInterstitial(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (InterstitialVideoAdReady()) {

                    unifiedVivoInterstitialAd.showVideoAd(activity);

                } else {

                    LoadInterstitialVideoAd(activity,delayMillisTime);
                }
            }
        });
    }


    public static boolean InterstitialAdAvilable() {

        return InterstitialAdReady() || InterstitialVideoAdReady();
    }


    private static boolean InterstitialAdReady() {

        return interstitialReady;
    }

    private static boolean InterstitialVideoAdReady() {
        // False until a load has created the ad and its listener has reported it ready.
        return unifiedVivoInterstitialAd != null && interstitialVideoReady;
    }


    public static void onBackPressed() {



    }


    public static void onDestroy() {



    }
}
