/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): a splash ad is a blue placeholder view
 * with a 跳过 control; unless skipped, it times out after SHOW_MILLIS.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, AdParams adParams, UnifiedVivoSplashAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.load(() -> {
            final View view = StandInAd.placeholder(activity, "开屏广告", 0xFF1565C0, "跳过",
                    listener::onAdClick, listener::onAdSkip);
            listener.onAdReady(view);
            listener.onAdShow();
            StandInAd.main.postDelayed(() -> {
                if (view.getVisibility() == View.VISIBLE) listener.onAdTimeOver();
            }, SHOW_MILLIS);
        }, listener::onAdFailed);
    }
}
