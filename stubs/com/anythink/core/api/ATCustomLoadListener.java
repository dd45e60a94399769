// Stand-in for the TopOn SDK: the load listener that TopOn hands to a custom-network adapter.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(Object... ads);

    void onAdLoadError(String code, String message);
}
