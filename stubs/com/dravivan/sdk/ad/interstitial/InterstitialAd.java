// Stand-in for the Dravivan ad SDK: interstitial ads, which work as every full-screen ad does.
package com.dravivan.sdk.ad.interstitial;

import com.dravivan.sdk.ad.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
}
