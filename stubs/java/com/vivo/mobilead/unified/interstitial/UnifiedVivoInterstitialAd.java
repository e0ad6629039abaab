/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): an interstitial video takes half a
 * second to load, shows only once loaded, as a dialog with an orange placeholder; tapping it is a
 * click, its 关闭 control closes it.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean loaded = false;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadVideoAd() {
        StandInAd.main.postDelayed(() -> StandInAd.load(() -> {
            loaded = true;
            listener.onAdReady();
        }, listener::onAdFailed), 500);
    }

    public void showVideoAd(Activity activity) {
        if (!loaded) return;
        StandInAd.showDialog(activity, "插屏广告", 0xFFE65100, listener::onAdClick, listener::onAdClose);
        listener.onAdShow();
    }
}
