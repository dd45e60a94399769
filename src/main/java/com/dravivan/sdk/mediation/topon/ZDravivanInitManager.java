/*
 * Guards SDK initialisation behind a static flag and replays success to later callers. On a call
 * while the flag is false, it looks up the app key through SdkUtil and builds an InitConfiguration
 * tagged with the mediation extra. The SDK callback records the outcome in the flag, reports event
 * 203 or 204 and then forwards to the caller's callback. After a success, later calls skip the SDK
 * and call onSuccess directly on the calling thread; after a failure the flag stays false, so the
 * next call tries again.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.dravivan.sdk.InitConfiguration;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.SdkUtil;
import com.dravivan.sdk.utils.log.AdLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A process-wide guard around DravivanAds.init, shared by all the TopOn adapters.
 */
public class ZDravivanInitManager {
    /**
     * Static, so every adapter instance shares the flag. It becomes true only inside the SDK's
     * success callback, not when init starts.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private ZDravivanInitManager() {
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class InnerHolder {
        public static final ZDravivanInitManager instance = new ZDravivanInitManager();
    }

    public static ZDravivanInitManager getInstance() {
        return ZDravivanInitManager.InnerHolder.instance;
    }

    public void init(final Context context, boolean logEnable, InitCallback callback) {
        AdLog.getSingleton().LogD("[TopOnAdapter] initialized, initialized = " + initialized.get());
        if (!initialized.get()) {
            String appKey = SdkUtil.retrieveAppKeyFromMetadata(context);
            AdLog.getSingleton().LogD("[TopOnAdapter] initialize, appKey = " + appKey);

            Map<String, Object> extras = new HashMap<>();
            extras.put("mediation", "top_on");

            // logEnable comes straight from the caller; the adapters shown always pass true.
            DravivanAds.init(new InitConfiguration.Builder().appKey(appKey).logEnable(logEnable).localExtra(extras).build(), new InitCallback() {
                @Override
                public void onSuccess() {
                    // The flag is set before the caller is notified, so a load started from
                    // callback.onSuccess already sees init as done.
                    initialized.set(true);

                    // report
                    AdLog.getSingleton().LogD("[TopOnAdapter] initialize, onSuccess");
                    AdsUtil.reportInitEventWithAdapter(203, "top_on", appKey, "");

                    callback.onSuccess();
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError result) {
                    // Reset so the next load attempts initialisation again.
                    initialized.set(false);

                    // report
                    AdLog.getSingleton().LogD("[TopOnAdapter] initialize, result = " + result);
                    String msg = "";
                    if (result != null) {
                        // The error's full toString goes into the 204 report, not just its
                        // message.
                        msg = result.toString();
                    }
                    AdsUtil.reportInitEventWithAdapter(204, "top_on", appKey, msg);

                    callback.onError(result);
                }
            });
        } else {
            AdLog.getSingleton().LogD("[TopOnAdapter] initialized, callback success");
            // Called synchronously, so the adapter's requestAd runs inside its own
            // loadCustomNetworkAd call.
            callback.onSuccess();
        }
    }
}
