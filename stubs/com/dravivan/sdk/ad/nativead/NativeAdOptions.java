// Stand-in for the Dravivan ad SDK: what a native ad is requested with.
package com.dravivan.sdk.ad.nativead;

import com.dravivan.sdk.ad.utils.AdSize;

import java.util.List;
import java.util.Map;

public class NativeAdOptions {
    public enum AdElement {
        HEADLINE, BODY, CALL_TO_ACTION, ICON, MEDIA
    }

    private final List<AdElement> requiredElements;
    private final AdSize adSize;
    private final int adChoicesPlacement;
    private final Map<String, Object> localExtra;
    private final SimpleNativeAdListener loadListener;

    private NativeAdOptions(Builder builder) {
        requiredElements = builder.requiredElements;
        adSize = builder.adSize;
        adChoicesPlacement = builder.adChoicesPlacement;
        localExtra = builder.localExtra;
        loadListener = builder.loadListener;
    }

    /** Null when the request asks for every element. */
    public List<AdElement> getRequiredElements() {
        return requiredElements;
    }

    /** Null for an ad that is not express. */
    public AdSize getAdSize() {
        return adSize;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public SimpleNativeAdListener getLoadListener() {
        return loadListener;
    }

    public static class Builder {
        private List<AdElement> requiredElements;
        private AdSize adSize;
        private int adChoicesPlacement;
        private Map<String, Object> localExtra;
        private SimpleNativeAdListener loadListener;

        public Builder setRequiredElements(List<AdElement> requiredElements) {
            this.requiredElements = requiredElements;
            return this;
        }

        public Builder setAdSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setLocalExtra(Map<String, Object> localExtra) {
            this.localExtra = localExtra;
            return this;
        }

        public Builder setLoadListener(SimpleNativeAdListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
