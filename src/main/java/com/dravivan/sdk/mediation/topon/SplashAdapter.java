/*
 * Adapts a TopOn custom splash slot onto the static SplashAd API, which is keyed by placement id.
 * A load validates the server placement id and waits on the shared ZDravivanInitManager. Then
 * requestAd registers one ZDravivanSplashAdListener carrying the TopOn load listener and starts
 * the load. show attaches the impression listener to the listener object registered during
 * requestAd and then shows the ad. Load-start, show-call, loaded, displayed and clicked events are
 * reported alongside the 206 and 208 failures.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.dravivan.sdk.ad.splash.SplashAd;
import com.dravivan.sdk.ad.splash.SplashAdListener;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges TopOn's custom splash slot to the Dravivan SplashAd, following the same load and show
 * flow as the rewarded adapter but reporting ad type 6.
 */
public class SplashAdapter extends CustomSplashAdapter {

    /**
     * Taken from the server extras on each load. It is null before any load, and isAdReady reports
     * that as not ready.
     */
    private String mPlacementId;
    /**
     * Registered with SplashAd in requestAd. show changes this same object, so later display
     * callbacks reach the impression listener set there.
     */
    private ZDravivanSplashAdListener splashAdListener;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtraMap, Map<String, Object> localExtraMap) {
        try {
            // A missing key gives null, which the empty check catches. A non-String value throws,
            // and the outer catch handles it.
            mPlacementId = (String) serverExtraMap.get("placement_id");
            // Reported before validation, so an empty id yields 201 then 206.
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 6, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);

            if (TextUtils.isEmpty(mPlacementId)) {
                String msg = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, "top_on", msg);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", msg);
                }
                return;
            }

            // requestAd runs only from onSuccess. If init has already succeeded, the manager calls
            // it synchronously within this call.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd();
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    // A null error leaves both strings empty, so TopOn still receives non-null
                    // arguments.
                    String code = "";
                    String msg = "";
                    if (internalError != null) {
                        code = "" + internalError.getErrorCode();
                        msg = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, "top_on", msg);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, msg);
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while reading extras or starting init, such as the placement cast,
            // and reports them as a 206 with an empty code.
            String errorMsg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, "top_on", errorMsg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", errorMsg);
            }
        }
    }

    private void requestAd() {
        try {
            // A fresh listener per load; its impression listener stays null until show sets it.
            splashAdListener = new ZDravivanSplashAdListener();
            splashAdListener.mLoadListener = mLoadListener;

            // Extras and listener are registered before loadAd so the load's callbacks reach this
            // listener.
            Map<String, Object> extras = new HashMap<>();
            extras.put("mediation", "top_on");
            SplashAd.setLocalExtra(mPlacementId, extras);
            SplashAd.setAdListener(mPlacementId, splashAdListener);
            SplashAd.loadAd(mPlacementId);
        } catch (Exception e) {
            String errorMsg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 6, "top_on", errorMsg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", errorMsg);
            }
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // The show-call event comes first, so a failed show yields 202 followed by 208.
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 6, "top_on");
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);

        // Not ready includes the case where no load has set a placement id yet.
        if (!isAdReady()) {
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 6, "top_on", "not ready");
            if (mImpressionListener != null) {
                // TopOn's show-fail callback gets null rather than an error object, both here and
                // in onAdDisplayFailed.
                mImpressionListener.onSplashAdShowFail(null);
            }
            return;
        }
        // Set before showAd so the display, click and dismiss callbacks can reach TopOn.
        splashAdListener.mImpressionListener = mImpressionListener;
        SplashAd.showAd(mPlacementId);
    }

    @Override
    public void destory() {
        // Releases the SDK placement; mPlacementId is kept for getNetworkPlacementId.
        SplashAd.destroy(mPlacementId);
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return DravivanAds.getSDKName();
    }

    @Override
    public boolean isAdReady() {
        if (TextUtils.isEmpty(mPlacementId)) {
            return false;
        }
        return SplashAd.isReady(mPlacementId);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean personalized, boolean limitedIAd) {
        // The flags are ignored; consent comes from the context through TopOnConstant, and true is
        // always returned.
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    private static class ZDravivanSplashAdListener extends SplashAdListener {
        /**
         * Both listeners are checked on every use: the load listener is whatever TopOn held at
         * requestAd time, and the impression listener stays null until show.
         */
        private ATCustomLoadListener mLoadListener;
        private CustomSplashEventListener mImpressionListener;

        @Override
        public void onAdLoadSuccess(String placementId) {
            // Uses the placement id passed back by the SDK for the 205 report.
            AdsUtil.reportEventWithAdapter(placementId, 205, 6, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            String code = "";
            String msg = "";
            if (error != null) {
                code = "" + error.getCode();
                msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 6, "top_on", msg);
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, msg);
            }
        }

        @Override
        public void onAdDisplayed(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 6, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        @Override
        public void onAdDisplayFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            // Only the message is extracted. It goes into the 208 report, while TopOn receives no
            // error detail.
            String msg = "";
            if (error != null) {
                msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 6, "top_on", msg);
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShowFail(null);
            }
        }

        @Override
        public void onAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 6, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        @Override
        public void onAdClosed(String placementId) {
            // Closing reports no event; it only maps to TopOn's dismiss callback.
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }
    }
}
