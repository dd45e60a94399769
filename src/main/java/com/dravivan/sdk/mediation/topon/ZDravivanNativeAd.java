/*
 * Wraps one loaded NativeAd so TopOn can read its text and icon assets and build its views.
 * getCustomAdContainer and getAdMediaView each create a new SDK view from the wrapped ad and keep
 * it in a field. prepare later registers TopOn's root view, that media view and the asset views
 * TopOn supplied, so clicks on them reach the ad. destroy clears both views' content and then
 * destroys the wrapped ad.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dravivan.sdk.ad.nativead.NativeAd;
import com.dravivan.sdk.ad.nativead.view.MediaView;
import com.dravivan.sdk.ad.nativead.view.NativeAdView;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes a loaded Dravivan NativeAd as TopOn's CustomNativeAd. An asset getter returns null when
 * the underlying call throws, for example if the icon is missing.
 */
public class ZDravivanNativeAd extends CustomNativeAd {

    /**
     * Created by getCustomAdContainer; destroy detaches the ad from it.
     */
    private NativeAdView nativeAdView;
    /**
     * Holds the most recent media view; prepare needs it to be non-null before it registers
     * interaction.
     */
    private MediaView mediaView;
    private NativeAd nativeAd;
    private Context context;

    public ZDravivanNativeAd(Context context, NativeAd nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;
    }

    @Override
    public String getIconImageUrl() {
        try {
            // getIcon returning null throws here, and the catch turns that into a null URL.
            return nativeAd.getIcon().getUrl();
        } catch (Exception e) {
            DeveloperLog.LogD("getIconImageUrl, Exception = " + e);
        }
        return null;
    }

    @Override
    public String getTitle() {
        try {
            return nativeAd.getHeadline();
        } catch (Exception e) {
            DeveloperLog.LogD("getTitle, Exception = " + e);
        }
        return null;
    }

    @Override
    public String getDescriptionText() {
        try {
            return nativeAd.getBody();
        } catch (Exception e) {
            DeveloperLog.LogD("getBody, Exception = " + e);
        }
        return null;
    }

    @Override
    public String getCallToActionText() {
        try {
            return nativeAd.getCallToAction();
        } catch (Exception e) {
            DeveloperLog.LogD("getCallToActionText, Exception = " + e);
        }
        return null;
    }

    @Override
    public boolean isNativeExpress() {
        // Reported as express whenever the SDK provides a template view.
        return nativeAd.getTemplateView() != null;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        try {
            // Each call builds a new container and overwrites the field, so destroy only clears
            // the last one.
            nativeAdView = new NativeAdView(context);
            nativeAdView.setNativeAd(nativeAd);
            return nativeAdView;
        } catch (Exception e) {
            DeveloperLog.LogD("getCallToActionText, Exception = " + e);
        }
        return null;
    }

    @Override
    public View getAdMediaView(Object... objects) {
        try {
            // A previous media view is detached from the content before a new one is made, so only
            // the newest view holds the media.
            if (mediaView != null) {
                mediaView.setMediaContent(null);
            }
            mediaView = new MediaView(context);
            mediaView.setMediaContent(nativeAd.getMediaContent());

            return mediaView;
        } catch (Exception e) {
            DeveloperLog.LogD("getAdMediaView, Exception = " + e);
        }
        return null;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        if (view == null) {
            return;
        }

        // Only asset views TopOn actually supplied are collected. An empty list still registers
        // the root view and the media view.
        List<View> clickViews = new ArrayList<>();
        if (nativePrepareInfo.getIconView() != null) {
            clickViews.add(nativePrepareInfo.getIconView());
        }
        if (nativePrepareInfo.getTitleView() != null) {
            clickViews.add(nativePrepareInfo.getTitleView());
        }
        if (nativePrepareInfo.getDescView() != null) {
            clickViews.add(nativePrepareInfo.getDescView());
        }
        if (nativePrepareInfo.getCtaView() != null) {
            clickViews.add(nativePrepareInfo.getCtaView());
        }

        // Interaction is only registered once getAdMediaView() has created the media view
        if (mediaView != null) {
            nativeAd.registerViewForInteraction(view, mediaView, clickViews);
        }
    }

    @Override
    public void registerListener(View view, List<View> list, FrameLayout.LayoutParams layoutParams) {
        super.registerListener(view, list, layoutParams);
    }

    @Override
    public void destroy() {
        // super.destroy runs first. Each view then drops its ad reference and its field is set to
        // null, so a repeated destroy skips them, while nativeAd.destroy runs on every call.
        super.destroy();
        if (mediaView != null) {
            mediaView.setMediaContent(null);
            mediaView = null;
        }
        if (nativeAdView != null) {
            nativeAdView.setNativeAd(null);
            nativeAdView = null;
        }
        nativeAd.destroy();
    }
}
