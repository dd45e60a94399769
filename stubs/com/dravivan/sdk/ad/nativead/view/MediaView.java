// Stand-in for the Dravivan ad SDK: the view that plays a native ad's media; it shows the media's URL.
package com.dravivan.sdk.ad.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.nativead.NativeAd;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(NativeAd.Asset mediaContent) {
        setContentDescription(mediaContent == null ? null : mediaContent.getUrl());
    }
}
