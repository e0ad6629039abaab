package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrovel.helper.ui.GamePlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share. Each test class runs in a JVM of its own (surefire's reuseForks=false), as
 * the plug-in keeps its state in statics for the life of the process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void debugOn() {
        GalrovelLogger.SetDebug(true);
    }

    protected static GamePlayerActivity launchGame() {
        return Robolectric.buildActivity(GamePlayerActivity.class).setup().get();
    }

    /** The application's start after the privacy choice was stored: it starts the ad SDK. */
    protected void agreedEarlier() {
        app.getSharedPreferences("PrivatePolicy", 0).edit().putInt("IsPrivacyAgree", 1).commit();
        app.onCreate();
    }

    /** Unity's part in starting the ads: permission granted, then allowed. */
    protected static void startAds() {
        U3dPlugin.Android_PermissionsRequestCallback(true);
        U3dPlugin.Android_PermissionsAllow("true");
        idle(2000);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages that reached Unity, as "method(text)". */
    protected static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg.substring("UnityHelper.".length()));
        }
        return messages;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
