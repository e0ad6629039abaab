/*
 * Checks sign-in, the openid lookup and the exit dialog. signIn launches the game, starts sign-in
 * and taps the given choice in the dialog that appears. Signing in gives the uid at once. The
 * openid arrives later from the account server on another thread, so the test polls for it and
 * then expects it in the Authenticated answer. Cancelling answers false. Exit asks first: only 退出
 * finishes the game and kills the process.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;
import com.galrovel.helper.ui.GamePlayerActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.server.AccountServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 13 and 14: sign-in with the openid request to the account server stand-in, and exit. */
public class SocialNetworksTest extends PluginTestBase {

    private GamePlayerActivity signIn(String choice) {
        GamePlayerActivity game = launchGame();
        U3dPlugin.Android_SocialNetworkingInitalizd();
        U3dPlugin.Android_SocialNetworkingSignIn("app_id");
        // idle(0) lets the sign-in dialog appear before the tap looks for its choice.
        idle(0);
        assertTrue(Play.tap(game, choice));
        idle(0);
        return game;
    }

    private String lastMessage() {
        // Throws if nothing has reached Unity yet.
        return unity().get(unity().size() - 1);
    }

    @Test
    public void signingInGivesTheUidAndTheOpenIdFromTheAccountServer() throws Exception {
        AccountServer.start();
        signIn("登录");
        assertEquals("Unity_SocialNetworkingSignInCallBack(true)", lastMessage());
        assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());
        assertEquals(VivoUnionSDK.STANDIN_UID, GalrovelSocialNetworks.GetUid());
        // Polls every 100 ms for at most 100 rounds, about 10 seconds, because the openid request
        // runs in real time off the main looper.
        for (int i = 0; i < 100 && GalrovelSocialNetworks.GetOpenId().isEmpty(); i++) {
            Thread.sleep(100);
        }
        String openId = GalrovelSocialNetworks.GetOpenId();
        // The openid must be 32 lowercase hex digits.
        assertTrue(openId.matches("[0-9a-f]{32}"));
        U3dPlugin.Android_Authenticated("app_id");
        // The answer embeds the same openid that was polled above.
        assertEquals("Unity_AuthenticatedCallBack(18," + openId + ",AuthenticatedSucceed)", lastMessage());
    }

    @Test
    public void cancellingTheSignInTellsUnityFalse() {
        signIn("取消");
        assertEquals("Unity_SocialNetworkingSignInCallBack(false)", lastMessage());
        assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
    }

    @Test
    public void exitAsksAndOnlyConfirmEndsTheGame() {
        GamePlayerActivity game = launchGame();
        // ExitGame returns true on both calls; only the tapped choice decides whether the game
        // ends.
        assertTrue(U3dPlugin.Android_ExitGame());
        assertTrue(Play.tap(game, "取消"));
        assertFalse(game.isFinishing());
        assertTrue(U3dPlugin.Android_ExitGame());
        assertTrue(Play.tap(game, "退出"));
        idle(0);
        assertTrue(game.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
