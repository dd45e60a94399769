// Stand-in for the Dravivan ad SDK: splash ads, which work as every full-screen ad does.
package com.dravivan.sdk.ad.splash;

import com.dravivan.sdk.ad.FullScreenAd;

public class SplashAd extends FullScreenAd {
}
