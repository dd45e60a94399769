/*
 * Plugs the ad SDK's banner ad into the mediation framework's custom banner slot. The framework
 * calls loadCustomNetworkAd, which reads and checks the placement id and waits for SDK
 * initialization through ZDravivanInitManager. On success, requestAd builds a BannerAd and starts
 * loading it. A static nested listener turns the SDK's banner callbacks into the framework's load
 * and impression callbacks and reports each step through AdsUtil. The placement id and the banner
 * view are kept in fields shared by these steps: getBannerView returns a view only after requestAd
 * has run, and destory releases it.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.dravivan.sdk.ad.banner.BannerAd;
import com.dravivan.sdk.ad.banner.BannerAdListener;
import com.dravivan.sdk.ad.banner.BannerAdOptions;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

public class BannerAdapter extends CustomBannerAdapter {
    /**
     * Assigned at the start of each load from serverExtra and read later by the init callbacks,
     * requestAd and getNetworkPlacementId, so it is null before the first load.
     */
    private String mPlacementId;
    /**
     * Created in requestAd and cleared by destory; getBannerView returns null outside that window.
     */
    private BannerAd adView;

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras) {
        try {
            // A missing serverExtra map or a non-String value throws here. The catch below handles
            // it and reports the error to the framework's load listener.
            mPlacementId = (String) serverExtra.get("placement_id");
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 1, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // TextUtils.isEmpty is true for both null and "", so a missing key fails the load at
            // once, before SDK initialization is started.
            if (TextUtils.isEmpty(mPlacementId)) {
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on",
                        "loadCustomNetworkAd, PLACEMENT_ID is empty");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "loadCustomNetworkAd, PLACEMENT_ID is empty");
                }
                return;
            }

            // The ad is requested only from the success callback, so loading waits for SDK
            // initialization. The anonymous callback captures context and localExtras for that
            // later call.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd(context, localExtras);
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    // A null internalError still produces a load error, with an empty code and
                    // message. Otherwise the numeric code is turned into a string, so 3 becomes
                    // "3".
                    String code = "";
                    String message = "";
                    if (internalError != null) {
                        code = internalError.getErrorCode() + "";
                        message = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on",
                            message);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, message);
                    }

                }
            });


        } catch (Exception e) {
            String msg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on",
                    msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }

    }


    private void requestAd(Context context, Map<String, Object> localExtras) {
        try {
            // Defaults to false. Only a Boolean stored under can_close_ad changes it; a value of
            // any other type is ignored.
            boolean canClose = false;

            if (localExtras != null) {
                Object obj = localExtras.get("can_close_ad");
                if (obj != null && obj instanceof Boolean) {
                    canClose = (boolean) obj;
                }
            }

            BannerAdOptions bannerAdOptions = new BannerAdOptions.Builder(mPlacementId).setCanCloseAd(canClose).build();
            adView = new BannerAd(context, bannerAdOptions);
            // The listener copies mLoadListener and mImpressionEventListener as they are at this
            // moment, so values assigned to those fields later do not reach it.
            adView.setAdListener(new ZDravivanBannerAdListener(mLoadListener, mImpressionEventListener));
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("mediation", "top_on");
            adView.setLocalExtra(localExtra);
            adView.loadAd();
        } catch (Exception e) {
            String msg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1, "top_on",
                    msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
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
    public void destory() {
        // Guards against destory running before any load. Nulling the field makes a second call a
        // no-op and makes getBannerView return null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean gdprConsent, boolean ccpaConsent) {
        // the consent flags are not used; GDPR consent is always updated
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Static, so it holds no reference to the adapter and sees only the two listeners passed to
     * its constructor.
     */
    private static class ZDravivanBannerAdListener extends BannerAdListener {
        private ATCustomLoadListener mLoadListener;
        private CustomBannerEventListener mImpressionEventListener;

        public ZDravivanBannerAdListener(ATCustomLoadListener mLoadListener, CustomBannerEventListener mImpressionEventListener) {
            this.mLoadListener = mLoadListener;
            this.mImpressionEventListener = mImpressionEventListener;
        }

        @Override
        public void onBannerAdReady(String placementId, View view) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 1, "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdReady, placementId = " + placementId);
            // Signals success without arguments. The view parameter is unused here; the adapter
            // exposes its own adView through getBannerView instead.
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }

        }

        @Override
        public void onBannerAdFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            String code = "";
            String message = "";
            if (error != null) {
                code = error.getCode() + "";
                message = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 1, "top_on",
                    message);

            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdFailed, placementId = " + placementId + " error = " + error);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }

        }

        @Override
        public void onBannerAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 1, "top_on");

            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }
        }

        @Override
        public void onBannerAdShow(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 1, "top_on");

            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onBannerAdShowFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
            // Show failures are only reported through AdsUtil; no framework listener is told about
            // them.
            String message = "";
            if (error != null) {
                message = error.getMessage();
            }

            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 1, "top_on",
                    message);
        }

        @Override
        public void onBannerAdClosed(String placementId) {
            // Closing is forwarded without an AdsUtil report, unlike the other events in this
            // listener.
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }
    }
}
