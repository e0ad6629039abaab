package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrovel.helper.ui.GamePlayerActivity;

import org.junit.Test;

/** Job 7: the banner. */
public class BannerTest extends PluginTestBase {

    @Test
    public void theBannerReloadsAfterFailureOrCloseReportsClicksAndHidesUntilShownAgain() {
        GamePlayerActivity game = launchGame();
        startAds();
        U3dPlugin.Android_ShowBannerAds();
        idle(0);
        // The ad SDK has not started: the load fails and is tried again 30 s later.
        U3dPlugin.Android_NewSDKInit();
        idle(29000);
        assertFalse(Play.tap(game, "横幅广告"));
        idle(1000);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
        assertTrue(Play.tap(game, "横幅广告"));
        assertEquals("Unity_BannerClickFinshedAdsCallBack(true)", unity().get(unity().size() - 1));

        assertTrue(Play.tap(game, "关闭"));
        idle(29000);
        assertFalse(Play.tap(game, "横幅广告"));
        idle(1000);
        assertTrue(Play.tap(game, "横幅广告"));

        // Hidden while a reload waits: it stays hidden until the game shows it again.
        assertTrue(Play.tap(game, "关闭"));
        U3dPlugin.Android_CloseBannerAds();
        idle(60000);
        assertFalse(Play.tap(game, "横幅广告"));
        U3dPlugin.Android_ShowBannerAds();
        idle(0);
        assertTrue(Play.tap(game, "横幅广告"));
    }
}
