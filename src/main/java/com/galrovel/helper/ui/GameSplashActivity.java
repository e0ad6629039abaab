/*
 * Decides at launch whether to show the privacy dialog. If the agreement flag is stored, the user
 * goes straight on to GalrovelSplashAds. Otherwise a full-screen splash layout is shown with
 * PrivacyDialogBuilder's dialog. Agreeing stores the flag and then moves on, while disagreeing
 * finishes the activity and kills the process.
 */
package com.galrovel.helper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.R;
import com.galrovel.helper.Ads.GalrovelSplashAds;

/**
 * Launch gate: shows the privacy dialog until the user agrees once, then always forwards straight
 * to GalrovelSplashAds.
 */
public class GameSplashActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 隐藏标题栏
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    // The agreed path never calls setContentView, so none of this layout is drawn before
    // forwarding.
    if (getPrivacyPolicyAgreed(GameSplashActivity.this)) {
      intoGame();
    } else {
      // 全屏
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // 沉浸式
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Display cutout mode exists only from API 28 (P), hence the guard. Short-edge mode lets
        // the layout extend into the cutout area.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }

      setContentView(R.layout.galrovel_game_splash);
      afterShowSplash();
    }
  }

  private void afterShowSplash() {
    PrivacyDialogBuilder.showPrivacyDialog(this, new GalrovelPrivacyPolicyCallback() {
      @Override
      public void userAgreesToPrivacyPolicy() {
        setPrivacyPolicyAgreed(true);
        intoGame();
      }

      @Override
      public void userDisagreesWithPrivacyPolicy() {
        // Finishing and killing the process ends the app without recording a refusal, so the
        // dialog appears again on the next launch.
        GameSplashActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            GameSplashActivity.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
          }
        });
      }

      @Override
      public void privacyPolicyShown() {

      }
    });
  }

  /**
   * 记录用户是否同意隐私政策
   */
  public void setPrivacyPolicyAgreed(boolean flag) {
    // commit writes synchronously, so the flag is stored before intoGame finishes this activity.
    SharedPreferences sp = GameSplashActivity.this.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    // Stored as an int, 1 for agreed and 0 otherwise. The reader below treats a missing key as 0,
    // meaning not agreed.
    editor.putInt("IsPrivacyAgree", flag ? 1 : 0);
    editor.commit();
  }

  /**
   * 获取用户是否已同意隐私政策
   */
  public static boolean getPrivacyPolicyAgreed(Context context) {
    SharedPreferences sp = context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
    return sp.getInt("IsPrivacyAgree", 0) == 1;
  }

  /**
   * Finishing here removes the gate from the back stack, so Back from the ads screen does not
   * return to it.
   */
  private void intoGame() {
    Intent intent = new Intent(GameSplashActivity.this, GalrovelSplashAds.class);
    startActivity(intent);
    GameSplashActivity.this.finish();
  }

  private static String getPrefName() {
    return "PrivatePolicy";
  }

  private String getUnityPlayerPrefName() {
    return getPackageName() + ".v2.playerprefs";
  }

}
