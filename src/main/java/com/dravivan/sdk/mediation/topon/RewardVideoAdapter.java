/*
 * Adapts a TopOn custom rewarded-video slot onto the static RewardedVideoAd API, which is keyed by
 * placement id. A load reads the placement id from the server extras and waits for the shared
 * ZDravivanInitManager. Then requestAd builds a ZDravivanRewardedVideoListener holding TopOn's
 * load listener, tags the request with mediation extras and starts the load. show adds TopOn's
 * impression listener to that same object and registers it again before showing, so load and play
 * callbacks both pass through one listener. Each error path ends in a TopOn load or play failure
 * callback when a listener is present.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.video.RewardedVideoAd;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges TopOn's custom rewarded-video slot to the Dravivan RewardedVideoAd, keyed by the
 * server-supplied placement id. Every report from this class uses ad type 3 and the mediation tag
 * "top_on". Load failures report 206 and show failures report 208.
 */
public class RewardVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Set on every load from the server extras and used as the key for every static
     * RewardedVideoAd call. It is null until the first load, and isAdReady treats that as not
     * ready.
     */
    private String mPlacementId;
    /**
     * Created anew on each requestAd and shared by the load phase and show, which adds the
     * impression listener to it.
     */
    private ZDravivanRewardedVideoListener videoListener;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtraMap, Map<String, Object> localExtraMap) {
        try {
            // A missing key yields null, which the empty check below catches. A non-String value
            // or a null map throws, and the outer catch handles it.
            mPlacementId = (String) serverExtraMap.get("placement_id");
            // Reported before validation, so an empty placement id still produces the 201 event
            // followed by a 206.
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 3, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);

            if (TextUtils.isEmpty(mPlacementId)) {
                String msg = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", msg);
                }
                return;
            }

            // The second argument turns on SDK logging. requestAd runs only from onSuccess, so the
            // load starts after init succeeds; once init has succeeded, the manager calls back
            // synchronously.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd();
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    // A null error leaves code and message as empty strings; otherwise the numeric
                    // code is turned into text, so 5 becomes "5".
                    String code = "";
                    String msg = "";
                    if (internalError != null) {
                        code = "" + internalError.getErrorCode();
                        msg = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", msg);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, msg);
                    }
                }
            });
        } catch (Exception e) {
            // Catches anything thrown while reading extras or starting init, including a
            // ClassCastException from the placement cast, and reports it as a 206 with an empty
            // code.
            String errorMsg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", errorMsg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "Unkown exception:" + e.getMessage());
            }
        }
    }

    private void requestAd() {
        try {
            // Each request gets a new listener that carries the current TopOn load listener; the
            // impression listener is only added later, in show.
            videoListener = new ZDravivanRewardedVideoListener();
            videoListener.mLoadListener = mLoadListener;

            // Extras and listener are registered before loadAd so they are in place when the load
            // starts and its callbacks fire.
            Map<String, Object> extras = new HashMap<>();
            extras.put("mediation", "top_on");
            RewardedVideoAd.setLocalExtra(mPlacementId, extras);
            RewardedVideoAd.setAdListener(mPlacementId, videoListener);
            RewardedVideoAd.loadAd(mPlacementId);
        } catch (Exception e) {
            String errorMsg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 3, "top_on", errorMsg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", errorMsg);
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // The 202 event comes before the readiness check, so a failed show yields 202 followed by
        // 208.
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 3, "top_on");
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);

        // Not ready covers an empty placement id (no load yet) as well as a placement whose ad has
        // not finished loading.
        if (!isAdReady()) {
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 3, "top_on", "not ready");
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "ad is not ready");
            }
            return;
        }

        // TopOn supplies the impression listener only at show time, so it is attached here. The
        // listener is then registered again under the same placement id before showAd.
        videoListener.mImpressionListener = mImpressionListener;
        RewardedVideoAd.setAdListener(mPlacementId, videoListener);
        RewardedVideoAd.showAd(mPlacementId);
    }

    @Override
    public void destory() {
        // Releases the placement in the SDK but keeps mPlacementId, so getNetworkPlacementId still
        // returns it afterwards.
        RewardedVideoAd.destroy(mPlacementId);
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
        // Guards the static lookup against a null or empty key before any load has set one.
        if (TextUtils.isEmpty(mPlacementId)) {
            return false;
        }
        return RewardedVideoAd.isReady(mPlacementId);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean personalized, boolean limitedIAd) {
        // The personalized and limitedIAd flags are not read. Consent is taken from the context by
        // TopOnConstant, and true is always returned.
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Forwards Dravivan callbacks to TopOn. The load listener is set in requestAd and the
     * impression listener in show, so either may still be null and every forward is guarded.
     */
    private static class ZDravivanRewardedVideoListener extends RewardedVideoListener {
        protected CustomRewardedVideoEventListener mImpressionListener;
        protected ATCustomLoadListener mLoadListener;

        @Override
        public void onRewardedVideoAdLoadSuccess(String adUnitId) {
            // Reports with the unit id the SDK passes back rather than mPlacementId, then tells
            // TopOn the ad is cached.
            AdsUtil.reportEventWithAdapter(adUnitId, 205, 3, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + adUnitId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String adUnitId, com.dravivan.sdk.ad.utils.error.Error error) {
            // Same empty-string fallback as the init error path when the SDK gives a null error.
            String code = "";
            String msg = "";
            if (error != null) {
                code = "" + error.getCode();
                msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(adUnitId, 206, 3, "top_on", msg);
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + adUnitId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, msg);
            }
        }

        /**
         * Nothing is forwarded here; TopOn's play-start callback is driven by
         * onRewardedVideoAdShowed instead.
         */
        @Override
        public void onRewardedVideoAdStarted(String adUnitId) {
        }

        @Override
        public void onRewardedVideoAdShowed(String adUnitId) {
            AdsUtil.reportEventWithAdapter(adUnitId, 207, 3, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String adUnitId, com.dravivan.sdk.ad.utils.error.Error error) {
            String code = "";
            String msg = "";
            if (error != null) {
                code = "" + error.getCode();
                msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(adUnitId, 208, 3, "top_on", msg);
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed(code, msg);
            }
        }

        /**
         * Completion, reward and close report no event of their own; they only notify the TopOn
         * listener.
         */
        @Override
        public void onRewardedVideoAdCompleted(String adUnitId) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdAgainPlayEnd();
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String adUnitId) {
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onRewardedVideoAdClicked(String adUnitId) {
            // Clicks report event 209 before they are forwarded.
            AdsUtil.reportEventWithAdapter(adUnitId, 209, 3, "top_on");
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String adUnitId) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }
    }
}
