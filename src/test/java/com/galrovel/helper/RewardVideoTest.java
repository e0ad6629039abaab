/*
 * Checks that the reward video sends its finished callback only when the video plays through.
 * After consent and startAds it shows once, waits PLAY_MILLIS and closes: this gives finished and
 * close. After a 1000 ms reload it shows again and closes after 1000 ms, then waits out
 * PLAY_MILLIS. That gives only a second close, so the late timer grants nothing.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrovel.helper.ui.GamePlayerActivity;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.util.List;

import org.junit.Test;

/** Job 9: the reward video; the reward reaches Unity only when the video was watched through. */
public class RewardVideoTest extends PluginTestBase {

    @Test
    public void watchedThroughRewardsAndClosedEarlyOnlyCloses() {
        agreedEarlier();
        GamePlayerActivity game = launchGame();
        startAds();
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
        U3dPlugin.Android_ShowRewardVideoAds();
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS);
        assertTrue(Play.tap(game, "关闭"));
        // Right after closing, no video is ready until the next load finishes.
        assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());

        idle(1000);
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
        U3dPlugin.Android_ShowRewardVideoAds();
        idle(1000);
        assertTrue(Play.tap(game, "关闭"));
        // Idling after the early close shows that the playback timer does not reward once the
        // video has closed.
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS);
        assertEquals(List.of("Unity_SetDebugCallBack(true)", "Unity_PermissionsRequestCallback(true)",
                "Unity_RewardVideoFinishedAdsCallBack(true)", "Unity_RewardVideoCloseFinishedAdsCallBack(true)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), unity());
    }
}
