// Stand-in for the Dravivan ad SDK: a native ad, made from its request. It carries the elements
// that the request requires (all when it names none), and a template view when it is express.
package com.dravivan.sdk.ad.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.nativead.NativeAdOptions.AdElement;
import com.dravivan.sdk.ad.nativead.view.MediaView;
import com.dravivan.sdk.utils.log.AdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeAd {
    private final String placementId;
    private final SimpleNativeAdListener listener;
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Asset icon;
    private final Asset mediaContent;
    private final View templateView;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId, NativeAdOptions options) {
        this.placementId = placementId;
        listener = options.getLoadListener();
        List<AdElement> elements = options.getRequiredElements() == null
                ? Arrays.asList(AdElement.values()) : options.getRequiredElements();
        String assets = "https://ads.example.com/" + placementId;
        headline = elements.contains(AdElement.HEADLINE) ? "Ad of " + placementId : null;
        body = elements.contains(AdElement.BODY) ? "Served for placement " + placementId : null;
        callToAction = elements.contains(AdElement.CALL_TO_ACTION) ? "Open" : null;
        icon = elements.contains(AdElement.ICON) ? new Asset(assets + "/icon.png") : null;
        mediaContent = elements.contains(AdElement.MEDIA) ? new Asset(assets + "/media.mp4") : null;
        templateView = options.getAdSize() == null ? null : new FrameLayout(context);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Asset getIcon() {
        return icon;
    }

    public Asset getMediaContent() {
        return mediaContent;
    }

    public View getTemplateView() {
        return templateView;
    }

    public void registerViewForInteraction(View root, MediaView mediaView, List<View> clickViews) {
        AdLog.getSingleton().LogD("[NativeAd] registerViewForInteraction, placementId = " + placementId
                + ", clickViews = " + clickViews.size());
        listener.onAdDisplayed(placementId);
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(placementId));
        }
        registeredViews.addAll(clickViews);
    }

    /** Takes the ad's click handling off the views that it was registered on. */
    public void destroy() {
        AdLog.getSingleton().LogD("[NativeAd] destroy, placementId = " + placementId);
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** An image or a video of the ad, at its URL. */
    public static class Asset {
        private final String url;

        public Asset(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
