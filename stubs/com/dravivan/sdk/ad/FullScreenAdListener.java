// Stand-in for the Dravivan ad SDK: what a full-screen ad tells its listener.
package com.dravivan.sdk.ad;

import com.dravivan.sdk.ad.utils.error.Error;

public abstract class FullScreenAdListener {
    public abstract void onAdLoadSuccess(String placementId);

    public abstract void onAdLoadFailed(String placementId, Error error);

    /** Everything that happens while the ad plays, up to the user's click or close. */
    public abstract void onAdDisplayed(String placementId);

    public abstract void onAdDisplayFailed(String placementId, Error error);

    public abstract void onAdClicked(String placementId);

    public abstract void onAdClosed(String placementId);
}
