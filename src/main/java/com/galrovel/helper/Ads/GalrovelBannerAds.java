/*
 * Shows one Vivo banner pinned to the bottom of the activity and keeps it coming back. onCreate
 * must run first: it builds the shared listener and the container that ShowBanner clears without a
 * null check and that onAdReady fills. ShowBanner destroys any previous ad, hides the container
 * and starts a new load. The listener shows the returned view, and after a failure or a close it
 * schedules another ShowBanner 30 s later. HideBanner and onDestroy destroy the ad and set
 * isClose, which stops those scheduled reloads. All state is static, so at most one banner ad
 * object is held at a time.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelBannerAds {

    /**
     * Current ad; each ShowBanner replaces it, and HideBanner and onDestroy set it to null.
     */
    private static UnifiedVivoBannerAd vivoBannerAd;
    /**
     * Built once in onCreate and passed to every ad ShowBanner creates, so onCreate must have run
     * before ShowBanner.
     */
    private static UnifiedVivoBannerAdListener mAdListener;

    private static FrameLayout bannerContainer;

    private static String TAG;

    /**
     * 30 * 1000 = 30000 ms, the wait before a reload after a failure or a close.
     */
    private static long delayMillisTime = 30*1000;

    /**
     * Once set, the reload after a failure or close is skipped. Only HideBanner and onDestroy set
     * it; the game's next ShowBanner clears it.
     */
    private static boolean isClose = false;


    public static void onCreate(final Activity activity) {

        // Creating the layout and calling addContentView touch the view hierarchy, so they are
        // posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TAG is assigned only here, so log calls made before this runnable runs get no
                // tag value.
                TAG = "Galrovel Ads GalrovelBannerAds > ";

                SetBannerListener( activity);

                // The container is layered over the activity's content: full width, as tall as the
                // banner, anchored bottom-center.
                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                activity.addContentView(bannerContainer, params);
            }
        });
    }


    /**
     * The listener captures the activity so that its failure and close callbacks can call
     * ShowBanner again with it.
     */
    private static void SetBannerListener( final Activity activity) {

        mAdListener = new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                GalrovelLogger.LogDebug(TAG,"Bannel展示成功");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                GalrovelLogger.LogWarning(TAG,"Bannel加载失败 ："+vivoAdError);
                // The retry goes through FailedAndCloseLoadShowBanner, so its isClose check also
                // ends this loop.
                FailedAndCloseLoadShowBanner(activity,delayMillisTime);
            }

            @Override
            public void onAdReady(View view) {
                GalrovelLogger.LogDebug(TAG,"Bannel加载成功");
                // Clearing before adding keeps at most one banner view in the container; it was
                // left GONE by ShowBanner, so it becomes visible only here.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.VISIBLE);
                    if (view != null) {
                        bannerContainer.addView(view);
                    }
                }
            }

            @Override
            public void onAdClick() {
                GalrovelLogger.LogDebug(TAG,"Bannel被点击");
                // Tells the game a banner was clicked, always passing true.
                U3dPlugin.Android_BannerClickFinshedAdsCallBack(true);
            }

            @Override
            public void onAdClose() {
                GalrovelLogger.LogDebug(TAG,"Bannel关闭");
                FailedAndCloseLoadShowBanner(activity,delayMillisTime);
            }
        };
    }


    private static void FailedAndCloseLoadShowBanner(final Activity activity,long delayMillisTime) {

        // new Handler() binds to the Looper of the thread calling this method, and the delayed
        // ShowBanner is posted there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isClose is read when the delay ends, not when it is scheduled, so a HideBanner
                // within the 30 s still cancels the reload.
                if (!isClose) ShowBanner(activity);
            }
        }, delayMillisTime);
    }

    public static void ShowBanner(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                GalrovelLogger.LogDebug(TAG,"准备展示Banner");

                // The game asks for the banner again, so a hidden banner's reloads resume.
                isClose = false;
                // Releases the previous ad before a new one takes its place in vivoBannerAd.
                if(vivoBannerAd != null){
                    vivoBannerAd.destroy();
                }
                // The container stays empty and GONE until onAdReady delivers a view.
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);

                AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
                builder.setRefreshIntervalSeconds(30);
                AdParams adParams = builder.build();
                vivoBannerAd = new UnifiedVivoBannerAd(activity,adParams,mAdListener);
                vivoBannerAd.loadAd();
            }
        });
    }


    public static void HideBanner(Activity activity) {

        GalrovelLogger.LogDebug(TAG,"隐藏:");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no ad is held, such as before the first ShowBanner or after an
                // earlier hide.
                if (vivoBannerAd!=null && bannerContainer != null) {
                    isClose = true;
                    bannerContainer.removeAllViews();
                    vivoBannerAd.destroy();
                    vivoBannerAd = null;
                }
            }
        });
    }


    /**
     * Runs on the caller's thread rather than being posted; bannerContainer is non-null whenever
     * an ad exists, because ShowBanner uses it before creating one.
     */
    public static void onDestroy() {
        if(vivoBannerAd != null){
            isClose = true;
            bannerContainer.removeAllViews();
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
    }
}
