/*
 * Stand-in for vivo's ad SDK (an ad service is not rebuilt): init succeeds for a non-empty app id,
 * and until it has, every ad load fails.
 */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appId, VInitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.failed(new VivoAdError(40001, "appId为空"));
            return;
        }
        StandInAd.sdkStarted = true;
        callback.suceess();
    }
}
