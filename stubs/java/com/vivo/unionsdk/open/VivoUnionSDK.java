/*
 * Stand-in for vivo's union SDK (sign-in and billing services are not rebuilt). initSdk comes
 * first. login and exit show plain dialogs; login signs in a stand-in account with a fresh token.
 * A payment always answers unpaid; only a test may set paid, and a paid order stays missed until
 * it is reported complete. Callbacks come on the main thread.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Payment state lives in statics shared by every caller: payV2 queues paid orders,
 * registerMissOrderEventHandler posts a copy of that queue, and reportOrderComplete drops matching
 * trans numbers. A login dialog answer calls accountCallback, which is null until registered.
 */
public class VivoUnionSDK {
    private static final String STANDIN_USER = "vivo_standin";
    public static final String STANDIN_UID = "standin_uid_10001";
    private static final String TAG = "VivoUnionSDK";
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<OrderResultInfo> missedOrders = new ArrayList<>();
    private static boolean inited = false;
    private static boolean paid = false;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        inited = true;
        Log.i(TAG, "initSdk " + appId);
    }

    public static void onPrivacyAgreed(Context context) {
        Log.i(TAG, "onPrivacyAgreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        checkInit();
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        checkInit();
        ask(activity, "使用vivo账号登录", "登录",
                () -> accountCallback.onVivoAccountLogin(STANDIN_USER, STANDIN_UID, UUID.randomUUID().toString()),
                () -> accountCallback.onVivoAccountLoginCancel());
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        checkInit();
        ask(activity, "确定要退出游戏吗？", "退出", callback::onExitConfirm, callback::onExitCancel);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, final VivoPayCallback callback) {
        checkInit();
        final OrderResultInfo order = new OrderResultInfo(UUID.randomUUID().toString(), payInfo.extInfo);
        Log.i(TAG, "payV2 " + payInfo.productName + " " + payInfo.productPrice + (paid ? " 已支付" : " 未支付"));
        if (paid) missedOrders.add(order);
        // paid is read again when this runnable runs, not when payV2 was called.
        main.post(() -> callback.onVivoPayResult(paid ? 0 : -1, order));
    }

    public static void registerMissOrderEventHandler(Context context, final MissOrderEventHandler handler) {
        checkInit();
        final List<OrderResultInfo> orders = new ArrayList<>(missedOrders);
        main.post(() -> handler.process(orders));
    }

    public static void reportOrderComplete(List<String> transNos) {
        missedOrders.removeIf(order -> transNos.contains(order.getTransNo()));
    }

    private static void checkInit() {
        if (!inited) throw new IllegalStateException("VivoUnionSDK.initSdk has not been called");
    }

    private static void ask(Activity activity, String message, String yes, Runnable onYes, Runnable onNo) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(yes, (dialog, which) -> onYes.run())
                .setNegativeButton("取消", (dialog, which) -> onNo.run())
                .show();
    }
}
