/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): a reward video shows as a dialog with
 * a purple placeholder. The reward is granted once it has played PLAY_MILLIS; closing earlier
 * gives none.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoRewardVideoAd {
    public static final long PLAY_MILLIS = 5000;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        final Dialog dialog = StandInAd.showDialog(activity, "激励视频", 0xFF6A1B9A, listener::onAdClick, listener::onAdClose);
        listener.onAdShow();
        StandInAd.main.postDelayed(() -> {
            if (dialog.isShowing()) listener.onRewardVerify();
        }, PLAY_MILLIS);
    }
}
