/*
 * Checks the splash ad on a launch after consent was stored. The first splash opens the game only
 * once SHOW_MILLIS has passed, then finishes. The second one opens the game as soon as 跳过 is
 * tapped, with no idling.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galrovel.helper.Ads.GalrovelSplashAds;
import com.galrovel.helper.ui.GamePlayerActivity;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3 on a launch after agreeing: the splash ad shows, then the game opens. */
public class SplashAdTest extends PluginTestBase {

    @Test
    public void theSplashAdShowsThenOpensTheGameOnTimeOutOrSkip() {
        agreedEarlier();
        GalrovelSplashAds ads = Robolectric.buildActivity(GalrovelSplashAds.class).setup().get();
        // Before the show time passes, nothing has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(UnifiedVivoSplashAd.SHOW_MILLIS);
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // second launch.
        assertEquals(GamePlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ads.isFinishing());

        ads = Robolectric.buildActivity(GalrovelSplashAds.class).setup().get();
        assertTrue(Play.tap(ads, "跳过"));
        assertEquals(GamePlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ads.isFinishing());
    }
}
