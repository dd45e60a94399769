// Stand-in for the Dravivan ad SDK: what a banner ad tells its listener.
package com.dravivan.sdk.ad.banner;

import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

public abstract class BannerAdListener {
    public abstract void onBannerAdReady(String placementId, View view);

    public abstract void onBannerAdFailed(String placementId, Error error);

    public abstract void onBannerAdClicked(String placementId);

    public abstract void onBannerAdShow(String placementId);

    public abstract void onBannerAdShowFailed(String placementId, Error error);

    public abstract void onBannerAdClosed(String placementId);
}
