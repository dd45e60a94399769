// Stand-in for the TopOn SDK: the base of a custom-network banner adapter.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    /** Set by TopOn before it loads the adapter. */
    public CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();
}
