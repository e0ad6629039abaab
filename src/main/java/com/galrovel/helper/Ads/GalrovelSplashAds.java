/*
 * Builds the splash screen in code rather than from a layout. onCreate makes the window full
 * screen, sets a bare FrameLayout as the content and requests the ad with a listener that fills
 * that container. Three listener events hand over to the game through intoGame. The show and click
 * events only write to the log.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.galrovel.helper.GalrovelLogger;
import com.galrovel.helper.ui.GamePlayerActivity;

/**
 * Shows a splash ad full screen, then opens the game's activity; on failure, skip or time-out it
 * opens the game at once.
 */
public class GalrovelSplashAds extends Activity {

    private static String TAG = "Galrovel Ads GalrovelSplashAds >";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Made before the load and declared final so that the listener's ready callback can add
        // the ad's view to it.
        final FrameLayout splashContainer = new FrameLayout(this);
        setContentView(splashContainer);

        AdParams adParams = new AdParams.Builder("YOUR_SPLASH_POSITION_ID").build();
        new UnifiedVivoSplashAd(this, adParams, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                GalrovelLogger.LogDebug(TAG, "开屏广告加载成功");
                // The ad's view is the only thing on screen; before it is added, the container
                // shows nothing.
                splashContainer.addView(view);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                GalrovelLogger.LogWarning(TAG, "开屏广告加载失败：" + vivoAdError);
                // Failure goes to the game as well, so a missing ad never blocks the launch.
                intoGame();
            }

            @Override
            public void onAdShow() {
                GalrovelLogger.LogDebug(TAG, "开屏广告展示");
            }

            @Override
            public void onAdClick() {
                GalrovelLogger.LogDebug(TAG, "开屏广告被点击");
            }

            @Override
            public void onAdSkip() {
                GalrovelLogger.LogDebug(TAG, "开屏广告跳过");
                intoGame();
            }

            @Override
            public void onAdTimeOver() {
                GalrovelLogger.LogDebug(TAG, "开屏广告倒计时结束");
                intoGame();
            }
        }).loadAd();
    }

    private void intoGame() {
        // Finishing after the start leaves the game as the only activity, so pressing back in the
        // game does not return here.
        startActivity(new Intent(GalrovelSplashAds.this, GamePlayerActivity.class));
        GalrovelSplashAds.this.finish();
    }
}
