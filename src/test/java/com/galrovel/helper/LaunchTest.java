/*
 * Robolectric tests of GameSplashActivity's privacy consent dialog: agreeing, refusing, and the
 * two linked policy titles. Each test builds the activity, taps a text through Play.tap, then
 * checks the stored choice, whether the activity is finishing, and the intents the application
 * started.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.WindowManager;

import com.galrovel.helper.Ads.GalrovelSplashAds;
import com.galrovel.helper.ui.GamePlayerActivity;
import com.galrovel.helper.ui.GameSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 1 and 2, and job 3 on a first launch: the privacy consent and its policy links. */
public class LaunchTest extends PluginTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the consent dialog is
     * already shown when it returns.
     */
    private static GameSplashActivity launch() {
        return Robolectric.buildActivity(GameSplashActivity.class).setup().get();
    }

    /**
     * Pops the next started intent. An explicit intent yields its target class name and a view
     * intent yields its URL, so both kinds compare as plain strings.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    @Test
    public void agreeingStoresTheChoiceAndGoesThroughTheSplashAdToTheGame() {
        GameSplashActivity splash = launch();
        // The splash window must carry the fullscreen flag.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(Play.tap(splash, "同意"));
        assertTrue(GameSplashActivity.getPrivacyPolicyAgreed(app));
        assertTrue(splash.isFinishing());
        assertEquals(GalrovelSplashAds.class.getName(), nextStarted());
        // First launch: the ad SDK has not started, so the splash ad fails and the game opens at once.
        GalrovelSplashAds ads = Robolectric.buildActivity(GalrovelSplashAds.class).setup().get();
        idle(0);
        assertEquals(GamePlayerActivity.class.getName(), nextStarted());
        assertTrue(ads.isFinishing());

        launch();
        // Still only one dialog overall: the stored choice makes the second launch skip the dialog
        // and go straight to the splash ad.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(GalrovelSplashAds.class.getName(), nextStarted());
    }

    @Test
    public void disagreeingEndsTheProcessAndTheDialogComesAgain() {
        GameSplashActivity splash = launch();
        assertTrue(Play.tap(splash, "不同意"));
        assertTrue(splash.isFinishing());
        // ShadowProcess records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(GameSplashActivity.getPrivacyPolicyAgreed(app));

        launch();
        // Two dialogs in total: the refusal stored nothing, so the next launch asks again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLinkedTitlesOpenTheirPages() {
        GameSplashActivity splash = launch();
        // Each linked title starts a view intent, so nextStarted returns the page address it
        // opens.
        assertTrue(Play.tap(splash, "《隐私政策》"));
        assertEquals("https://www.game-studio.example/zh/privacy-policy-2/", nextStarted());
        assertTrue(Play.tap(splash, "《服务协议》"));
        assertEquals("https://www.game-studio.example/zh/terms-of-service-2/", nextStarted());
    }
}
