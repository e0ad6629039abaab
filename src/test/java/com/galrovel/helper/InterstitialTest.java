package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrovel.helper.ui.GamePlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 and 10: the interstitial, and the test suite that shows what is ready. */
public class InterstitialTest extends PluginTestBase {

    @Test
    public void theInterstitialRetriesAfterFailureShowsPreloadsAfterCloseAndKeepsAReadyAd() {
        GamePlayerActivity game = launchGame();
        startAds();
        U3dPlugin.Android_ShowTestSuitAds();
        idle(0);
        assertEquals("插屏广告：未就绪\n激励视频：未就绪", ShadowToast.getTextOfLatestToast());
        // The ad SDK had not started: the load at 1 s failed at 1.5 s and is tried again at 11.5 s.
        U3dPlugin.Android_NewSDKInit();
        idle(9000);
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        idle(1000);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
        U3dPlugin.Android_ShowTestSuitAds();
        idle(0);
        assertEquals("插屏广告：已就绪\n激励视频：已就绪", ShadowToast.getTextOfLatestToast());

        U3dPlugin.Android_ShowInterstitialAds();
        idle(0);
        assertTrue(Play.tap(game, "关闭"));
        assertEquals("Unity_InterstitialFinishedAdsCallBack(true)", unity().get(unity().size() - 1));
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        // A show while the next ad loads queues one more load, at 10 s; it keeps the ready ad.
        U3dPlugin.Android_ShowInterstitialAds();
        idle(1500);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
        idle(8500);
        U3dPlugin.Android_ShowInterstitialAds();
        idle(0);
        assertTrue(Play.tap(game, "关闭"));
    }
}
