// Stand-in for the Dravivan ad SDK: the full-screen ads (interstitial, rewarded video, splash),
// addressed by placement id. A shown ad stays on the screen until the user closes it.
package com.dravivan.sdk.ad;

import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FullScreenAd {
    private static final Map<String, FullScreenAdListener> listeners = new HashMap<>();
    private static final Map<String, Map<String, Object>> localExtras = new HashMap<>();
    private static final Set<String> ready = new HashSet<>();
    private static String showingId;

    public static void setAdListener(String placementId, FullScreenAdListener listener) {
        listeners.put(placementId, listener);
    }

    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
        localExtras.put(placementId, localExtra);
    }

    public static void loadAd(String placementId) {
        AdLog.getSingleton().LogD("[FullScreenAd] loadAd, placementId = " + placementId
                + ", localExtra = " + localExtras.get(placementId));
        FullScreenAdListener listener = listeners.get(placementId);
        if (!DravivanAds.isInitialized()) {
            if (listener != null) {
                listener.onAdLoadFailed(placementId, new Error(Error.CODE_NOT_INITIALIZED, "the SDK is not initialized"));
            }
            return;
        }
        ready.add(placementId);
        if (listener != null) {
            listener.onAdLoadSuccess(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void showAd(String placementId) {
        AdLog.getSingleton().LogD("[FullScreenAd] showAd, placementId = " + placementId);
        FullScreenAdListener listener = listeners.get(placementId);
        if (!ready.remove(placementId)) {
            if (listener != null) {
                listener.onAdDisplayFailed(placementId, new Error(Error.CODE_NOT_READY, "the ad is not ready"));
            }
            return;
        }
        showingId = placementId;
        if (listener != null) {
            listener.onAdDisplayed(placementId);
        }
    }

    public static void destroy(String placementId) {
        listeners.remove(placementId);
        localExtras.remove(placementId);
        ready.remove(placementId);
    }

    /** The user clicks the full-screen ad that is on the screen, if there is one. */
    public static void clickShowingAd() {
        FullScreenAdListener listener = listeners.get(showingId);
        if (listener != null) {
            listener.onAdClicked(showingId);
        }
    }

    /** The user closes the full-screen ad that is on the screen, if there is one. */
    public static void closeShowingAd() {
        FullScreenAdListener listener = listeners.get(showingId);
        if (listener != null) {
            listener.onAdClosed(showingId);
        }
        showingId = null;
    }
}
