package com.galrovel.helper.Application;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.galrovel.helper.ui.GameSplashActivity;

/**
 * The manifest's application. It starts vivo's union SDK, and the ad SDK once the privacy choice
 * is stored, so that a later launch's splash ad can load; U3dPlugin.Android_NewSDKInit reads the
 * once-per-process flag.
 */
public class GameApplication extends Application {
    public static Application application;
    private static boolean isInitSDK = false;

    public static boolean isInitSDKonApplication() {
        return isInitSDK;
    }

    public static void setInitSDKApplication() {
        isInitSDK = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
        if (GameSplashActivity.getPrivacyPolicyAgreed(this)) {
            VivoAdManager.getInstance().init(this, "YOUR_VIVO_AD_APP_ID", new VInitCallback() {
                @Override
                public void suceess() {
                    Log.d("Android", "初始化vivo广告成功");
                }

                @Override
                public void failed(VivoAdError error) {
                    Log.d("Android", "初始化vivo广告失败：" + error.getCode() + " , " + error.getMsg());
                }
            });
            setInitSDKApplication();
        }
    }
}
