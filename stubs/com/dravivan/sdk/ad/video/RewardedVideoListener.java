// Stand-in for the Dravivan ad SDK: what a rewarded video ad tells its listener, named for
// rewarded video.
package com.dravivan.sdk.ad.video;

import com.dravivan.sdk.ad.FullScreenAdListener;
import com.dravivan.sdk.ad.utils.error.Error;

public abstract class RewardedVideoListener extends FullScreenAdListener {
    public abstract void onRewardedVideoAdLoadSuccess(String adUnitId);

    public abstract void onRewardedVideoAdLoadFailed(String adUnitId, Error error);

    public abstract void onRewardedVideoAdStarted(String adUnitId);

    public abstract void onRewardedVideoAdShowed(String adUnitId);

    public abstract void onRewardedVideoAdShowFailed(String adUnitId, Error error);

    public abstract void onRewardedVideoAdCompleted(String adUnitId);

    public abstract void onRewardedVideoAdRewarded(String adUnitId);

    public abstract void onRewardedVideoAdClicked(String adUnitId);

    public abstract void onRewardedVideoAdClosed(String adUnitId);

    @Override
    public void onAdLoadSuccess(String placementId) {
        onRewardedVideoAdLoadSuccess(placementId);
    }

    @Override
    public void onAdLoadFailed(String placementId, Error error) {
        onRewardedVideoAdLoadFailed(placementId, error);
    }

    /** The whole video plays, and earns its reward, before the user can close it. */
    @Override
    public void onAdDisplayed(String placementId) {
        onRewardedVideoAdShowed(placementId);
        onRewardedVideoAdStarted(placementId);
        onRewardedVideoAdCompleted(placementId);
        onRewardedVideoAdRewarded(placementId);
    }

    @Override
    public void onAdDisplayFailed(String placementId, Error error) {
        onRewardedVideoAdShowFailed(placementId, error);
    }

    @Override
    public void onAdClicked(String placementId) {
        onRewardedVideoAdClicked(placementId);
    }

    @Override
    public void onAdClosed(String placementId) {
        onRewardedVideoAdClosed(placementId);
    }
}
