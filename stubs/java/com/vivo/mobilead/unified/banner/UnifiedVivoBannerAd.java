/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): a banner is a green placeholder view;
 * tapping it is a click, its 关闭 control closes it.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed = false;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.load(() -> {
            if (destroyed) return;
            listener.onAdReady(StandInAd.placeholder(activity, "横幅广告", 0xFF2E7D32, "关闭",
                    listener::onAdClick, listener::onAdClose));
            listener.onAdShow();
        }, listener::onAdFailed);
    }

    public void destroy() {
        destroyed = true;
    }
}
