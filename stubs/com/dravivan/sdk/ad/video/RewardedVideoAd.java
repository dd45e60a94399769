// Stand-in for the Dravivan ad SDK: rewarded video ads, which work as every full-screen ad does.
package com.dravivan.sdk.ad.video;

import com.dravivan.sdk.ad.FullScreenAd;

public class RewardedVideoAd extends FullScreenAd {
}
