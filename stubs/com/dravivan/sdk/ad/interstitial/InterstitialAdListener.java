// Stand-in for the Dravivan ad SDK: what an interstitial ad tells its listener.
package com.dravivan.sdk.ad.interstitial;

import com.dravivan.sdk.ad.FullScreenAdListener;

public abstract class InterstitialAdListener extends FullScreenAdListener {
}
