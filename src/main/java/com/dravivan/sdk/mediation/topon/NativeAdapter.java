/*
 * Plugs the ad SDK's native ad into the mediation framework's custom native slot.
 * loadCustomNetworkAd checks the placement id and waits for SDK initialization; requestAd then
 * calls startLoadAd inside a try block, so any exception becomes a load error. startLoadAd turns
 * optional keys in localExtras into native and video options, attaches an anonymous load listener
 * and starts an AdLoader for the placement. A loaded ad is wrapped in ZDravivanNativeAd and handed
 * to the framework. Later display, click and display-failure events are only reported through
 * AdsUtil.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.dravivan.sdk.ad.nativead.AdLoader;
import com.dravivan.sdk.ad.nativead.NativeAd;
import com.dravivan.sdk.ad.nativead.NativeAdOptions;
import com.dravivan.sdk.ad.nativead.SimpleNativeAdListener;
import com.dravivan.sdk.ad.utils.AdSize;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.video.VideoOptions;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdapter extends CustomNativeAdapter {
    /**
     * Assigned at each load and read by every callback below. Those callbacks report under this
     * id, not the id the SDK passes back.
     */
    private String mPlacementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtras) {
        try {
            // A null serverExtra or a non-String value throws here and is caught below.
            mPlacementId = (String) serverExtra.get("placement_id");
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 4, "top_on");

            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);

            // A null or empty id ends the load here, without initializing the SDK.
            if (TextUtils.isEmpty(mPlacementId)) {
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on",
                        "loadCustomNetworkAd, PLACEMENT_ID is empty");
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "loadCustomNetworkAd, PLACEMENT_ID is empty");
                }
                return;
            }

            // The request starts only from the success callback. An init failure becomes a load
            // error, with an empty code and message if internalError is null.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd(context, localExtras);
                }

                @Override
                public void onError(com.dravivan.sdk.utils.error.InternalError internalError) {
                    String code = "";
                    String message = "";
                    if (internalError != null) {
                        code = internalError.getErrorCode() + "";
                        message = internalError.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on",
                            message);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, message);
                    }
                }
            });



        } catch (Exception e) {
            String msg = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on",
                    msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }

    }


    private void requestAd(Context context, Map<String, Object> localExtras) {
        try {
            // Any exception thrown while building the options or the loader is turned into a load
            // error here.
            startLoadAd(context, localExtras);
        } catch (Exception e) {
            String msg = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on",
                    msg);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", msg);
            }
        }
    }


    private void startLoadAd(Context context, Map<String, Object> map) {
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        // With no localExtras, every option builder keeps its defaults.
        if (map != null) {
            Object requiredElementsObj = map.get("required_elements");
            // Only a List is read, and within it only AdElement entries are kept. A list holding
            // one AdElement and one String yields a one-item list; a list with no AdElement still
            // sets an empty list.
            if (requiredElementsObj != null && (requiredElementsObj instanceof List)) {
                DeveloperLog.LogD("startLoadAd, requiredElementsObj = " + requiredElementsObj);
                List requiredElementsList = (List) requiredElementsObj;
                List<NativeAdOptions.AdElement> targetList = new ArrayList<>();

                for (Object o : requiredElementsList) {
                    if (o instanceof NativeAdOptions.AdElement) {
                        targetList.add((NativeAdOptions.AdElement) o);
                    }
                }

                adOptionsBuilder.setRequiredElements(targetList);
            }

            Object adSizeObj = map.get("ad_size");
            // A value of any other type under ad_size is ignored.
            if (adSizeObj != null && (adSizeObj instanceof AdSize)) {
                DeveloperLog.LogD("startLoadAd, adSizeObj = " + adSizeObj);
                adOptionsBuilder.setAdSize((AdSize) adSizeObj);
            }

            Object adChoicesPlacementObj = map.get("ad_choices_placement");
            // Must be an Integer; a Long or a String under ad_choices_placement is ignored.
            if (adChoicesPlacementObj != null && adChoicesPlacementObj instanceof Integer) {
                DeveloperLog.LogD("startLoadAd, adChoicesPlacement = " + adChoicesPlacementObj);
                adOptionsBuilder.setAdChoicesPlacement((int)adChoicesPlacementObj);
            }

        }

        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("mediation", "top_on");
        adOptionsBuilder.setLocalExtra(localExtra);

        // Anonymous and non-static, so it reads the adapter's mLoadListener and mPlacementId when
        // each callback fires, not when the listener is created.
        adOptionsBuilder.setLoadListener(new SimpleNativeAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId, NativeAd nativeAd) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 205, 4, "top_on");
                AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
                if (mLoadListener != null) {
                    // The SDK ad is passed on wrapped in ZDravivanNativeAd, built with the context
                    // captured from startLoadAd.
                    mLoadListener.onAdCacheLoaded(new ZDravivanNativeAd(context, nativeAd));
                }
            }

            @Override
            public void onAdLoadFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                String code = "";
                String message = "";
                // A null error gives an empty code and message. Otherwise the code becomes a
                // string, so 5 becomes "5".
                if (error != null) {
                    code = error.getCode() + "";
                    message = error.getMessage();
                }
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4, "top_on",
                        message);

                AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = " + placementId + " error = " + error);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }
            }


            @Override
            public void onAdDisplayed(String placementId) {
                // Display, display failure and click are only reported; this listener tells no
                // framework listener about them.
                AdsUtil.reportEventWithAdapter(mPlacementId, 207, 4, "top_on");
            }

            @Override
            public void onAdDisplayFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                String message = "";
                if (error != null) {
                    message = error.getMessage();
                }

                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 4, "top_on",
                        message);
            }

            @Override
            public void onAdClicked(String placementId) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 209, 4, "top_on");
            }


        });
        VideoOptions.Builder builder = new VideoOptions.Builder();
        if (map != null) {
            Object isStartWithMuteObj = map.get("start_muted");
            // Only a Boolean under start_muted changes muting; otherwise the video builder's
            // default stays.
            if (isStartWithMuteObj != null && (isStartWithMuteObj instanceof Boolean)) {
                DeveloperLog.LogD("startLoadAd, isStartWithMute = " + isStartWithMuteObj);
                builder.setStartMuted((Boolean) isStartWithMuteObj);
            }

        }

        // No video listener is attached, so video events are not forwarded.
        builder.setVideoAdListener(null);
        // Native and video options are built once and handed to a loader for this placement. The
        // outcome of loadAd arrives through the load listener set above.
        AdLoader adLoader = new AdLoader.Builder(context, mPlacementId).setNativeAdOptions(adOptionsBuilder.build()).setVideoOptions(builder.build()).build();
        adLoader.loadAd();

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
    public boolean setUserDataConsent(Context context, boolean gdprConsent, boolean ccpaConsent) {
        // the consent flags are not used; GDPR consent is always updated
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * The adapter keeps no ad reference, so there is nothing to release here.
     */
    @Override
    public void destory() {
    }

}
