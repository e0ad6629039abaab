/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): an interstitial video shows as a
 * dialog with an orange placeholder; tapping it is a click, its 关闭 control closes it.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadVideoAd() {
        StandInAd.load(listener::onAdReady, listener::onAdFailed);
    }

    public void showVideoAd(Activity activity) {
        StandInAd.showDialog(activity, "插屏广告", 0xFFE65100, listener::onAdClick, listener::onAdClose);
        listener.onAdShow();
    }
}
