// Stand-in for the TopOn SDK: what the five custom adapter types share.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    /** Set by TopOn before it loads the adapter. */
    public ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public abstract void destory();

    public abstract boolean setUserDataConsent(Context context, boolean gdprConsent, boolean ccpaConsent);
}
