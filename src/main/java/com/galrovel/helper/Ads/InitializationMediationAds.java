/*
 * Entry point the game calls for every ad type, forwarding each request to the banner,
 * interstitial, reward-video and test-suite classes. onCreate must run before any show call,
 * because it initializes the banner, interstitial and mediation classes on the UI thread. The
 * Activity argument is ignored by both availability queries.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

public class InitializationMediationAds {

    public static void onCreate(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Initializes banner, then interstitial, then reward-video handling, in that
                // order, within one UI-thread runnable.
                GalrovelBannerAds.onCreate(activity);
                GalrovelInterstitialAds.onCreate(activity);
                GalrovelMediationAds.onCreate(activity);
            }
        });
    }

    public static void ShowBannerAds(Activity activity) {
        GalrovelBannerAds.ShowBanner(activity);
    }

    public static void HideBanner(Activity activity) {
        GalrovelBannerAds.HideBanner(activity);
    }

    public static void ShowInterstitialAds(Activity activity) {
        GalrovelInterstitialAds.ShowInterstitial(activity);
    }

    public static boolean InterstitialAdAvilable(Activity activity) {
        return GalrovelInterstitialAds.InterstitialAdAvilable();
    }

    public static void ShowRewardVideoAds(Activity activity) {
        GalrovelMediationAds.ShowRewardVideo(activity);
    }

    public static boolean RewardVideoIsAvailable(Activity activity) {
        return GalrovelMediationAds.RewardVideoIsAvailable();
    }

    public static void ShowTestSuitAds(final Activity activity) {
        GalrovelTestSuitAds.ShowTestSuitAds(activity);
    }

    /**
     * Runs on the caller's thread; each class's onDestroy decides for itself whether to touch
     * views.
     */
    public static void onDestroy() {
        GalrovelBannerAds.onDestroy();
        GalrovelInterstitialAds.onDestroy();
        GalrovelMediationAds.onDestroy();
    }

    public static void onBackPressed() {
        GalrovelInterstitialAds.onBackPressed();
    }
}
