/*
 * Calls each U3dPlugin analytics entry point once and judges the result by two things: the debug
 * lines under the "Galrovel Analytics" tag, and the event list kept by the TCAgent used in tests.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.junit.Test;

/** Job 11: analytics events reach Flurry, AppsFlyer and the TalkingData replacement. */
public class AnalyticsTest extends PluginTestBase {

    @Test
    public void eventsOfEachFormReachTheirSdk() {
        launchGame();
        U3dPlugin.Android_AnalyticeInitializeFlurry("FLURRY_KEY");
        U3dPlugin.Android_AnalyticeInitializeAppflyer("AF_KEY", "app_id");
        U3dPlugin.Android_AnalyticeInitializTalkingData("TD_KEY", "vivo");
        U3dPlugin.Android_AnalyticeFlurryEvent("level_start");
        U3dPlugin.Android_AnalyticeFlurryEvent("level_time", true);
        U3dPlugin.Android_AnalyticeFlurryEvent("level_end", "{\"level\":3}");
        U3dPlugin.Android_AnalyticeFlurryEvent("boss_time", "{\"boss\":\"dragon\"}", true);
        U3dPlugin.Android_AnalyticFlurryEndEventTimed("level_time");
        U3dPlugin.Android_AnalyticFlurryEndEventTimed("boss_time", "{\"won\":true}");
        U3dPlugin.Android_AnalyticAppFlyerEvent("af_purchase", "{\"af_revenue\":6}");
        U3dPlugin.Android_AnalyticTalkingDataEvent("shop_open");
        U3dPlugin.Android_AnalyticTalkingDataEvent("shop_buy", "{\"item\":\"sword\"}");
        U3dPlugin.Android_AnalyticTalkingDataEvent("shop_buy", "{\"item\":\"shield\"}", "vip");

        // containsAll rather than equals, so extra lines from the AppsFlyer request listeners, and
        // their order, do not matter. The map texts show values turned to text, as in {won=true}.
        assertTrue(logs("Galrovel Analytics").containsAll(List.of("Flurry初始化 > FLURRY_KEY",
                "Flurry事件 > level_start > kFlurryEventRecorded", "Flurry事件 > level_time > kFlurryEventRecorded",
                "Flurry事件 > level_end > kFlurryEventRecorded", "Flurry事件 > boss_time > kFlurryEventRecorded",
                "Flurry结束计时事件 > level_time", "Flurry结束计时事件 > boss_time > {won=true}",
                "AppsFlyer事件 > af_purchase > {af_revenue=6}")));
        // Entries read "name,label,params", with null printed for whatever was not sent, and they
        // keep the order of the calls.
        assertEquals(List.of("shop_open,null,null", "shop_buy,null,{item=sword}", "shop_buy,vip,{item=shield}"), TCAgent.events);
    }

    @Test
    public void aParamThatIsNotAJsonObjectIsRefusedWithAWarning() {
        launchGame();
        // The count is taken first because the list may already hold events from before this test.
        int sent = TCAgent.events.size();
        U3dPlugin.Android_AnalyticeFlurryEvent("level_end", "[3]");
        U3dPlugin.Android_AnalyticTalkingDataEvent("shop_buy", "sword");
        // An exact match: apart from the two warnings, the rejected Flurry event produces no
        // status line.
        assertEquals(List.of("事件参数不是JSON对象，事件未发送 > [3]", "事件参数不是JSON对象，事件未发送 > sword"), logs("Galrovel Analytics"));
        // Neither rejected event reached TalkingData.
        assertEquals(sent, TCAgent.events.size());
    }
}
