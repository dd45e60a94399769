// Stand-in for the Dravivan ad SDK: its entry point. It initializes for any app key that is not
// empty and serves no real ads.
package com.dravivan.sdk.core;

import android.text.TextUtils;

import com.dravivan.sdk.InitConfiguration;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;

public class DravivanAds {
    public static final int ERROR_CODE_INIT = 101;

    private static boolean initialized;
    private static boolean gdprConsent;

    public static void init(InitConfiguration configuration, InitCallback callback) {
        AdLog.getSingleton().LogD("[DravivanAds] init, appKey = " + configuration.getAppKey()
                + ", logEnable = " + configuration.isLogEnable() + ", localExtra = " + configuration.getLocalExtra());
        if (TextUtils.isEmpty(configuration.getAppKey())) {
            callback.onError(new InternalError(ERROR_CODE_INIT, "init failed: the app key is empty"));
            return;
        }
        initialized = true;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getSDKName() {
        return "DravivanAds stand-in";
    }

    public static String getSDKVersion() {
        return "0.0.1-stand-in";
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
        AdLog.getSingleton().LogD("[DravivanAds] setGDPRConsent, consent = " + gdprConsent);
    }
}
