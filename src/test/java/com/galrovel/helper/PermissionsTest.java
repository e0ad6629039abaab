/*
 * Walks the permission request and the ad SDK start that Unity triggers, then checks the ads'
 * effect on the game's layout. The first test makes the permission call from its own thread and
 * checks the toast and request code. It then grants the permission and starts the SDK twice, and
 * expects a single start, the banner and a loaded interstitial. The second test allows permissions
 * without a grant and expects no banner.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.galrovel.helper.ui.GamePlayerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the permission request, then the ad SDK's start, which starts the ads. */
public class PermissionsTest extends PluginTestBase {

    private static boolean adsStarted(Activity game) {
        // InitializationMediationAds adds the banner's container beside the game's view.
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount() == 2;
    }

    @Test
    public void theSdkStartsOnceAndItsSuccessStartsTheAds() throws InterruptedException {
        GamePlayerActivity game = launchGame();
        // Unity calls on a thread of its own.
        Thread unity = new Thread(U3dPlugin::Android_NewPermissionInit);
        unity.start();
        // Joining first means the call has returned before idle(0) runs whatever it left queued on
        // the main looper.
        unity.join();
        idle(0);
        assertEquals("正在调用权限检测...", ShadowToast.getTextOfLatestToast());
        // The request code is the one value checked on the request; its permission name is not.
        assertEquals(32100, shadowOf(game).getLastRequestedPermission().requestCode);

        U3dPlugin.Android_PermissionsRequestCallback(true);
        U3dPlugin.Android_NewSDKInit();
        // The repeated start must be ignored: the single success line checked below would
        // otherwise appear twice.
        U3dPlugin.Android_NewSDKInit();
        // The interstitial loads 500 ms after loadVideoAd is called, so 2000 ms is enough for it
        // to be ready.
        idle(2000);
        // The SDK start itself sends nothing to Unity; only the debug message and the permission
        // answer arrive.
        assertEquals(List.of("Unity_SetDebugCallBack(true)", "Unity_PermissionsRequestCallback(true)"), unity());
        assertEquals(List.of("初始化vivo广告成功"), logs("Android"));
        assertTrue(adsStarted(game));
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
    }

    @Test
    public void withoutTheGrantedPermissionTheAdsDoNotStart() {
        GamePlayerActivity game = launchGame();
        // Unlike startAds, no PermissionsRequestCallback(true) comes first.
        U3dPlugin.Android_PermissionsAllow("true");
        idle(2000);
        assertFalse(adsStarted(game));
    }
}
