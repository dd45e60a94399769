// Stand-in for the TopOn SDK: the native ad that an adapter hands to TopOn.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

public abstract class CustomNativeAd {
    public abstract String getIconImageUrl();

    public abstract String getTitle();

    public abstract String getDescriptionText();

    public abstract String getCallToActionText();

    public abstract boolean isNativeExpress();

    public abstract ViewGroup getCustomAdContainer();

    public abstract View getAdMediaView(Object... objects);

    public abstract void prepare(View view, ATNativePrepareInfo nativePrepareInfo);

    /** TopOn's own click tracking is not part of this stand-in: nothing is registered. */
    public void registerListener(View view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
    }

    /** This stand-in holds nothing for an ad, so there is nothing to release. */
    public void destroy() {
    }
}
