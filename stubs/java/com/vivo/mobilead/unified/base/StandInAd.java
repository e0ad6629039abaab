/*
 * Part of the stand-in for vivo's ad SDK (an ad service is not rebuilt): what the ad stand-ins
 * share. Loads answer on the main thread; an ad shows as a solid placeholder with a word, and a
 * small control beside it closes it.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public class StandInAd {
    public static final Handler main = new Handler(Looper.getMainLooper());
    /** Set once VivoAdManager.init has succeeded. */
    public static boolean sdkStarted = false;

    public static void load(final Runnable ready, final Consumer<VivoAdError> failed) {
        main.post(() -> {
            if (sdkStarted) {
                ready.run();
            } else {
                failed.accept(new VivoAdError(40002, "广告SDK未初始化"));
            }
        });
    }

    public static View placeholder(Context context, String word, int color, String closeWord,
                                   final Runnable click, final Runnable close) {
        final LinearLayout ad = new LinearLayout(context);
        TextView body = label(context, word, color);
        body.setOnClickListener(v -> click.run());
        ad.addView(body, new LinearLayout.LayoutParams(0, 150, 1));
        TextView closeView = label(context, closeWord, Color.DKGRAY);
        closeView.setOnClickListener(v -> {
            ad.setVisibility(View.GONE);
            close.run();
        });
        ad.addView(closeView, new LinearLayout.LayoutParams(150, 150));
        return ad;
    }

    public static Dialog showDialog(Activity activity, String word, int color, Runnable click, final Runnable close) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(placeholder(activity, word, color, "关闭", click, () -> {
            dialog.dismiss();
            close.run();
        }));
        dialog.show();
        return dialog;
    }

    private static TextView label(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
