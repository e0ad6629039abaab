/*
 * Builds and shows the non-cancellable privacy dialog from resources looked up by name. It fills
 * the description with the fixed notice text and turns the two bracketed titles in it into links
 * that open the terms and privacy pages. The agree and disagree buttons report to the given
 * callback, which may be null, and privacyPolicyShown fires right after show.
 */
package com.galrovel.helper.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class PrivacyDialogBuilder {
  private static boolean hasPrivacyDialogShowing = false;
  private static final String TAG = "PrivacyDialogBuilder";
  /**
   * The span offsets below index into this text: characters 58 to 63 are 《隐私政策》 and 65 to 70 are
   * 《服务协议》. Editing the text before them shifts both link ranges.
   */
  private static final String data = "　　感谢您使用由示例互动娱乐数字科技开发运营总工作室运营的游戏。在您开始接受我们的服务前，请您务必审慎阅读、充分理解《隐私政策》和《服务协议》全部条款，以帮助您充分了解我们收集、使用、存储和共享个人信息的情况。\n" +
    "　　我们的游戏会在复活、获取代币等场景中为您提供广告服务，为了给您提供更精准的广告推送，我们合作的第三方广告SDK会需要：\n" +
    "　　手机/电话权限\n" +
    "　　设备安卓ID\n" +
    "　　存储权限\n" +
    "　　游戏将以弹窗的形式向您请求权限，您可以选择授予或拒绝权限。授予或拒绝权限后，您可以随时在手机的设置界面进行修改。\n" +
    "　　此外，您还能了解到您所享有的相关权利和实现途径，以及我们为保护好您的个人信息所采用的安全技术。如您已详细阅读并同意，请点击下方的按钮开始接受我们的服务。";

  public static void showPrivacyDialog(final Activity mActivity, final GalrovelPrivacyPolicyCallback callback) {
    final Dialog galrovelPrivacyDialog = new Dialog(mActivity, IdentifierGetter.getStyleIdentifier(mActivity, "galrovelDialogWindow"));
    // The back key cannot dismiss the dialog, so the user must choose one of the two buttons.
    galrovelPrivacyDialog.setCancelable(false);

    final View dialogView = LayoutInflater.from(mActivity).inflate(IdentifierGetter.getLayoutIdentifier(mActivity, "galrovel_game_privacy_dialog"), null);

    TextView agreeTv = dialogView.findViewById(IdentifierGetter.getIdentifier(mActivity, "agree_tv", "id"));
    agreeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses first, so the dialog is gone before the caller moves on.
        galrovelPrivacyDialog.dismiss();
        if (callback != null) {
          callback.userAgreesToPrivacyPolicy();
        }
      }
    });


    TextView disagreeTv = dialogView.findViewById(IdentifierGetter.getIdentifier(mActivity, "disagree_tv", "id"));
    disagreeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Unlike agree, this leaves the dialog open, so closing it is up to the callback.
        if (callback!=null){
          callback.userDisagreesWithPrivacyPolicy();
        }
      }
    });

    TextView descriptionTv=dialogView.findViewById(IdentifierGetter.getIdentifier(mActivity, "description", "id"));
    SpannableStringBuilder style=new SpannableStringBuilder(data);
    // A scale of 1.00 leaves the size unchanged.
    style.setSpan(new RelativeSizeSpan(1.00f),0,data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan termsColorSpan = new ForegroundColorSpan(Color.parseColor("#0099CC"));
    // End offsets are exclusive, so 65 to 71 colours the six characters of 《服务协议》, both brackets
    // included.
    style.setSpan(termsColorSpan, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan termsClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        GalrovelWebPageLauncher.launch(
          mActivity, "https://www.game-studio.example/zh/terms-of-service-2/");
      }

      // Sets the colour again and turns the underline off, because ClickableSpan's default drawing
      // underlines the text in the link colour.
      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#0099CC"));

        //underLine
        ds.setUnderlineText(false);
      }
    };
    // Uses the same range as the colour span, so the coloured title is also the tap target.
    style.setSpan(termsClickableSpan, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#0099CC"));
    style.setSpan(privacyColorSpan, 58, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan privacyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        GalrovelWebPageLauncher.launch(
          mActivity, "https://www.game-studio.example/zh/privacy-policy-2/");
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#0099CC"));

        //underLine
        ds.setUnderlineText(false);
      }
    };
    style.setSpan(privacyClickableSpan, 58, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
    // links would not open.
    descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
    descriptionTv.setText(style);
    galrovelPrivacyDialog.setContentView(dialogView);
    galrovelPrivacyDialog.show();
    if(callback!=null){
      callback.privacyPolicyShown();
    }
  }

}
