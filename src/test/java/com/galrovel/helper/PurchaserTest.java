/*
 * Checks the purchase calls Unity makes and the callbacks they send back. The first test runs with
 * the payment unpaid. A known id gets a price pair, an unknown one an empty array and false, a buy
 * fails with -1, and a restore finds nothing. The second test sets the payment's private static
 * paid flag by reflection, buys once through the plug-in and once straight through payV2, then
 * restores twice. Only the missed order comes back, and only the first time.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrovel.helper.ui.GamePlayerActivity;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/** Job 12: purchases through the union SDK's payment stand-in, which answers unpaid. */
public class PurchaserTest extends PluginTestBase {

    private List<String> purchaseMessages() {
        List<String> messages = unity();
        // Keeps only Unity_Purchase messages, so the debug and permission messages do not break
        // the exact list comparisons.
        messages.removeIf(message -> !message.startsWith("Unity_Purchase"));
        return messages;
    }

    @Test
    public void eachPurchaseCallAnswersUnity() {
        launchGame();
        U3dPlugin.Android_PurchasrInitalizd();
        assertArrayEquals(new String[]{"6.00", "CNY"}, U3dPlugin.Android_PurchaserPrice("gems_60"));
        assertArrayEquals(new String[]{"30.00", "CNY"}, U3dPlugin.Android_PurchaserPrice("gems_300"));
        // An unknown id yields an empty array rather than null.
        assertEquals(0, U3dPlugin.Android_PurchaserPrice("gems_999").length);
        assertTrue(U3dPlugin.Android_PurchaserBuyId("gems_300"));
        // The unknown id is refused at once and sends no callback; the expected list holds only
        // the gems_300 failure.
        assertFalse(U3dPlugin.Android_PurchaserBuyId("gems_999"));
        idle(0);
        U3dPlugin.Android_PurchaserRestore();
        idle(0);
        // The right code answers true with the product it grants, gems_60; a wrong code answers
        // false and echoes the code.
        U3dPlugin.Android_PurchaserConvertCode("GALROVEL2026");
        U3dPlugin.Android_PurchaserConvertCode("WRONG");
        assertEquals(List.of("Unity_PurchaseInitializedCallBack(true)", "Unity_PurchaseFailedCallBack(gems_300,-1)",
                "Unity_PurchaseRestoreStartCallback(0)", "Unity_PurchaseConvertCallBack(true,gems_60)",
                "Unity_PurchaseConvertCallBack(false,WRONG)"), purchaseMessages());
    }

    @Test
    public void paidOrdersSucceedAndMissedOnesAreRestoredOnce() throws Exception {
        GamePlayerActivity game = launchGame();
        Field paid = VivoUnionSDK.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // Once paid is true, payments answer as paid until the finally block clears it.
        paid.set(null, true);
        try {
            assertTrue(U3dPlugin.Android_PurchaserBuyId("gems_300"));
            idle(0);
            // paid, but the game never heard of it
            VivoUnionSDK.payV2(game, new VivoPayInfo.Builder().setExtInfo("gems_60").build(), (code, order) -> { });
            idle(0);
        } finally {
            // Resetting the flag keeps the unpaid path for the other test, since tests in one
            // class share the statics.
            paid.set(null, false);
        }
        U3dPlugin.Android_PurchaserRestore();
        idle(0);
        U3dPlugin.Android_PurchaserRestore();
        idle(0);
        List<String> messages = purchaseMessages();
        // Expected order: the direct purchase succeeds, the first restore reports one order and
        // delivers gems_60, and the second restore reports none.
        assertEquals(4, messages.size());
        // Only the prefix is checked; the rest of the message is not fixed here.
        assertTrue(messages.get(0).startsWith("Unity_PurchaseSucceededCallBack(gems_300,"));
        assertEquals("Unity_PurchaseRestoreStartCallback(1)", messages.get(1));
        assertTrue(messages.get(2).startsWith("Unity_PurchaseSucceededCallBack(gems_60,"));
        assertEquals("Unity_PurchaseRestoreStartCallback(0)", messages.get(3));
    }
}
