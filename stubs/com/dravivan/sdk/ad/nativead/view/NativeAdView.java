// Stand-in for the Dravivan ad SDK: the view that holds a native ad; it shows the ad's headline.
package com.dravivan.sdk.ad.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.nativead.NativeAd;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setContentDescription(nativeAd == null ? null : nativeAd.getHeadline());
    }
}
