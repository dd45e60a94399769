// Stand-in for the Dravivan ad SDK: what a native ad request tells its listener.
package com.dravivan.sdk.ad.nativead;

import com.dravivan.sdk.ad.utils.error.Error;

public abstract class SimpleNativeAdListener {
    public abstract void onAdLoadSuccess(String placementId, NativeAd nativeAd);

    public abstract void onAdLoadFailed(String placementId, Error error);

    public abstract void onAdDisplayed(String placementId);

    public abstract void onAdDisplayFailed(String placementId, Error error);

    public abstract void onAdClicked(String placementId);
}
