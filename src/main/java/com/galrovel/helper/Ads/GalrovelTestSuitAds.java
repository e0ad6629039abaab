/*
 * Lets a tester read on the device whether the interstitial and the reward video are ready, in a
 * long toast that is also written to the log.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.widget.Toast;

import com.galrovel.helper.GalrovelLogger;

public class GalrovelTestSuitAds {

    private static String TAG = "Galrovel Ads GalrovelTestSuitAds >";

    /**
     * Shows the tester whether the interstitial and the reward video are ready.
     */
    public static void ShowTestSuitAds(final Activity activity) {

        // Toasts must be made on the UI thread, so the call works from whichever thread Unity
        // uses.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Reads both availability checks at the moment of the call and starts no load.
                String states = "插屏广告：" + (GalrovelInterstitialAds.InterstitialAdAvilable() ? "已就绪" : "未就绪")
                        + "\n激励视频：" + (GalrovelMediationAds.RewardVideoIsAvailable() ? "已就绪" : "未就绪");
                GalrovelLogger.LogDebug(TAG, states);
                Toast.makeText(activity, states, Toast.LENGTH_LONG).show();
            }
        });
    }
}
