/*
 * Plugs the ad SDK's interstitial ad into the mediation framework's custom interstitial slot. The
 * SDK interstitial is driven through static InterstitialAd calls keyed by placement id, so this
 * adapter keeps only the id and one listener object. loadCustomNetworkAd checks the id and waits
 * for SDK initialization, requestAd registers the listener and starts the load, and show later
 * attaches the framework's impression listener to that same listener before showing. Load results
 * go to mLoadListener; display, click and close go to mImpressListener. Each step is reported
 * through AdsUtil.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.dravivan.sdk.ad.interstitial.InterstitialAd;
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdapter extends CustomInterstitialAdapter {
    private String mPlacementId;
    /**
     * Created for each load in requestAd. show reuses it, so show expects a load in this adapter
     * instance to have reached requestAd.
     */
    private ZDravivanInterstitialAdListener adListener;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // A null serverExtra or a non-String value throws here, and the catch block below
            // turns it into a load error.
            mPlacementId = (String) serverExtra.get("placement_id");
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 2, "top_on");

            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);

            // A missing or empty id fails the load before any SDK work starts.
            if (TextUtils.isEmpty(mPlacementId)) {
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2, "top_on",
                        "loadCustomNetworkAd, PLACEMENT_ID is empty");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "loadCustomNetworkAd, PLACEMENT_ID is empty");
                }
                return;
            }

            // requestAd runs only after initialization succeeds. An init failure is reported as a
            // load error with the SDK's code and message, or with empty strings if internalError
            // is null.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd();
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    String code = "";
                    String message = "";
                    if (internalError != null) {
                        code = internalError.getErrorCode() + "";
                        message = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2, "top_on",
                            message);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, message);
                    }
                }
            });



        } catch (Exception e) {
            String msg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2, "top_on",
                    msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }

    }


    private void requestAd() {
        try {
            // A fresh listener for each load drops any impression listener that an earlier show
            // attached.
            adListener = new ZDravivanInterstitialAdListener();
            // Only the load listener is known at this point; show adds the impression listener
            // later.
            adListener.mLoadListener = mLoadListener;
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", "top_on");
            // Extras and the listener are set for the placement before the load starts, so load
            // callbacks reach adListener.
            InterstitialAd.setLocalExtra(mPlacementId, localExtra);
            InterstitialAd.setAdListener(mPlacementId, adListener);
            InterstitialAd.loadAd(mPlacementId);
        } catch (Exception e) {
            String msg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2, "top_on",
                    msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // The show attempt is reported before readiness is checked, so it is counted even when the
        // ad then fails to show.
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 2, "top_on");
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);

        // isAdReady is also false when no placement id was ever set, so calling show before any
        // load ends here with a video error.
        if (!isAdReady()) {
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 2, "top_on",
                    "not ready");

            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "ad is not ready");
            }
            return;
        }

        // The framework's impression listener is known only at show time. It is copied into the
        // listener, and the listener is registered again for the placement before showing.
        adListener.mImpressListener = mImpressListener;
        InterstitialAd.setAdListener(mPlacementId, adListener);
        InterstitialAd.showAd(mPlacementId);

    }

    @Override
    public void destory() {
        // Skips cleanup when no load has set an id.
        if (!TextUtils.isEmpty(mPlacementId)) {
            InterstitialAd.destroy(mPlacementId);
        }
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
        // Before the first load the id is empty, and readiness is false without asking the SDK.
        if (TextUtils.isEmpty(mPlacementId)) {
            return false;
        }

        return InterstitialAd.isReady(mPlacementId);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean gdprConsent, boolean ccpaConsent) {
        // the consent flags are not used; GDPR consent is always updated
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Static and filled field by field: requestAd sets mLoadListener and show sets
     * mImpressListener. Display, click and close events therefore reach the framework only after
     * show has run.
     */
    private static class ZDravivanInterstitialAdListener extends InterstitialAdListener {
        private ATCustomLoadListener mLoadListener;
        private CustomInterstitialEventListener mImpressListener;

        @Override
        public void onAdLoadSuccess(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 2, "top_on");

            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            String code = "";
            String message = "";
            // A null error gives an empty code and message. Otherwise the numeric code becomes a
            // string, so 2 becomes "2".
            if (error != null) {
                code = error.getCode() + "";
                message = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 2, "top_on",
                    message);

            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }

        }

        @Override
        public void onAdDisplayed(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 2, "top_on");

            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdDisplayFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            String code = "";
            String message = "";
            if (error != null) {
                code = error.getCode() + "";
                message = error.getMessage();
            }

            // Display failures are both reported and forwarded as a video error, unlike the banner
            // adapter, which only reports them.
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 2, "top_on",
                    message);

            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(code, message);
            }

        }

        @Override
        public void onAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 2, "top_on");

            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdClosed(String placementId) {
            // Close is forwarded without an AdsUtil report.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }
    }
}
