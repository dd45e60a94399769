// Stand-in for the Dravivan ad SDK: loads one native ad for a placement.
package com.dravivan.sdk.ad.nativead;

import android.content.Context;

import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.VideoOptions;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;

public class AdLoader {
    private final Context context;
    private final String placementId;
    private final NativeAdOptions nativeAdOptions;
    private final VideoOptions videoOptions;

    private AdLoader(Builder builder) {
        context = builder.context;
        placementId = builder.placementId;
        nativeAdOptions = builder.nativeAdOptions;
        videoOptions = builder.videoOptions;
    }

    public void loadAd() {
        AdLog.getSingleton().LogD("[AdLoader] loadAd, placementId = " + placementId
                + ", requiredElements = " + nativeAdOptions.getRequiredElements()
                + ", express = " + (nativeAdOptions.getAdSize() != null)
                + ", adChoicesPlacement = " + nativeAdOptions.getAdChoicesPlacement()
                + ", startMuted = " + videoOptions.isStartMuted()
                + ", localExtra = " + nativeAdOptions.getLocalExtra());
        SimpleNativeAdListener listener = nativeAdOptions.getLoadListener();
        if (listener == null) {
            return;
        }
        if (!DravivanAds.isInitialized()) {
            listener.onAdLoadFailed(placementId, new Error(Error.CODE_NOT_INITIALIZED, "the SDK is not initialized"));
        } else {
            listener.onAdLoadSuccess(placementId, new NativeAd(context, placementId, nativeAdOptions));
        }
    }

    public static class Builder {
        private final Context context;
        private final String placementId;
        private NativeAdOptions nativeAdOptions;
        private VideoOptions videoOptions;

        public Builder(Context context, String placementId) {
            this.context = context;
            this.placementId = placementId;
        }

        public Builder setNativeAdOptions(NativeAdOptions nativeAdOptions) {
            this.nativeAdOptions = nativeAdOptions;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
