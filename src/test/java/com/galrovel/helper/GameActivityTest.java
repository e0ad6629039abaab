/*
 * Launches the game twice under each setting of the debug switch, then drives one activity through
 * focus, back and teardown. Checks are made against the logged lines, the calls that reached Unity
 * and the union SDK log.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galrovel.helper.ui.GamePlayerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 4 and 5: the game activity hands its lifecycle to U3dPlugin; the debug switch. */
public class GameActivityTest extends PluginTestBase {

    @Test
    public void theDebugSwitchReachesUnityAndTurnsLoggingOn() {
        // With the switch off before launch, the plugin's own call logging stays silent.
        GalrovelLogger.SetDebug(false);
        launchGame();
        U3dPlugin.Android_CloseNativeAds();
        assertTrue(logs("Galrovel U3dPlugin ").isEmpty());

        GalrovelLogger.SetDebug(true);
        launchGame();
        U3dPlugin.Android_CloseNativeAds();
        assertEquals(List.of("Android_CloseNativeAds"), logs("Galrovel U3dPlugin "));
        // Each launch reports the switch to Unity once, in the order the launches happened.
        assertEquals(List.of("Unity_SetDebugCallBack(false)", "Unity_SetDebugCallBack(true)"), unity());
        // The union SDK is started once for the process but hears the privacy agreement on each
        // launch.
        assertEquals(List.of("initSdk YOUR_VIVO_APP_ID", "onPrivacyAgreed", "onPrivacyAgreed"), logs("VivoUnionSDK"));
    }

    @Test
    public void focusBackAndDestroyAreHandedOn() {
        agreedEarlier();
        ActivityController<GamePlayerActivity> controller = Robolectric.buildActivity(GamePlayerActivity.class).setup();
        GamePlayerActivity game = controller.get();
        game.onWindowFocusChanged(true);
        // Masked, so other visibility flags on the decor view do not affect the check.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(immersive, game.getWindow().getDecorView().getSystemUiVisibility() & immersive);

        game.onBackPressed();
        assertFalse(game.isFinishing());

        startAds();
        U3dPlugin.Android_ShowBannerAds();
        idle(0);
        // The banner's container sits at index 1 of the content view, the same index that
        // BannerTest reads.
        ViewGroup banner = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(1, banner.getChildCount());
        // A full teardown through destroy, after which the plugin has emptied the banner
        // container.
        controller.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }
}
