// Stand-in for the Dravivan ad SDK: what a splash ad tells its listener.
package com.dravivan.sdk.ad.splash;

import com.dravivan.sdk.ad.FullScreenAdListener;

public abstract class SplashAdListener extends FullScreenAdListener {
}
