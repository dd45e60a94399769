/*
 * Runs a single app through banner, interstitial, rewarded video, native and splash in turn. Each
 * type goes through the calls TopOn makes: consent, load, listener, show or prepare, a user click
 * and close, then destory. It asserts nothing and runs as a test only to get Robolectric's Android
 * environment. Because everything is printed to standard out, the Heard lines and the Dravivan log
 * lines appear in call order.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.dravivan.sdk.ad.FullScreenAd;
import com.dravivan.sdk.ad.nativead.NativeAdOptions;
import com.dravivan.sdk.ad.utils.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: does TopOn's part for each of the five adapters, and prints what TopOn hears (tag
 * TopOn) beside the Dravivan log (tags AdLog, DeveloperLog, AdsUtil).
 * Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Streams Robolectric's log lines to standard out as they happen, instead of keeping them
        // only in memory.
        ShadowLog.stream = System.out;
        Activity activity = Host.activity("example-app-key");
        // Sets personalized before any consent call, so each setUserDataConsent below hands
        // consent = true to the SDK.
        ATSDK.setGDPRUploadDataLevel(activity, ATSDK.PERSONALIZED);

        System.out.println("--- banner");
        CustomBannerAdapter banner = Host.adapter("BannerAdapter");
        // The banner gets its event listener before load; the interstitial, rewarded and splash
        // adapters get theirs only after load, just before show.
        banner.mImpressionEventListener = new Heard().as(CustomBannerEventListener.class);
        Map<String, Object> bannerExtras = new HashMap<>();
        // Must be a Boolean true, or no close control is added.
        bannerExtras.put("can_close_ad", true);
        load(banner, activity, "banner-home", bannerExtras);
        View bannerView = banner.getBannerView();
        activity.setContentView(bannerView);
        // First a click on the banner, then on child 0, its close control.
        bannerView.performClick();
        ((ViewGroup) bannerView).getChildAt(0).performClick();
        banner.destory();

        System.out.println("--- interstitial");
        CustomInterstitialAdapter interstitial = Host.adapter("InterstitialAdapter");
        load(interstitial, activity, "interstitial-level-end", null);
        // Prints true after a successful load; show makes it false again.
        System.out.println("isAdReady = " + interstitial.isAdReady());
        interstitial.mImpressListener = new Heard().as(CustomInterstitialEventListener.class);
        interstitial.show(activity);
        userClicksAndCloses();
        interstitial.destory();

        System.out.println("--- rewarded video");
        CustomRewardVideoAdapter rewarded = Host.adapter("RewardVideoAdapter");
        load(rewarded, activity, "rewarded-extra-life", null);
        rewarded.mImpressionListener = new Heard().as(CustomRewardedVideoEventListener.class);
        rewarded.show(activity);
        userClicksAndCloses();
        rewarded.destory();

        System.out.println("--- native");
        Map<String, Object> nativeExtras = new HashMap<>();
        // Asks for every native element.
        nativeExtras.put("required_elements", Arrays.asList(NativeAdOptions.AdElement.values()));
        // An AdSize here makes the native ad express.
        nativeExtras.put("ad_size", new AdSize());
        nativeExtras.put("ad_choices_placement", 1);
        nativeExtras.put("start_muted", false);
        ATBaseAdAdapter nativeAdapter = Host.adapter("NativeAdapter");
        // The native ad reaches TopOn only through onAdCacheLoaded, so it is taken from Heard.ad.
        CustomNativeAd nativeAd = (CustomNativeAd) load(nativeAdapter, activity, "native-feed", nativeExtras).ad;
        System.out.println("title = " + nativeAd.getTitle() + ", description = " + nativeAd.getDescriptionText()
                + ", call to action = " + nativeAd.getCallToActionText() + ", icon = " + nativeAd.getIconImageUrl()
                + ", express = " + nativeAd.isNativeExpress());
        ViewGroup container = nativeAd.getCustomAdContainer();
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        Button callToAction = new Button(activity);
        callToAction.setText(nativeAd.getCallToActionText());
        // The media view is fetched before prepare, since prepare registers nothing until it
        // exists.
        container.addView(nativeAd.getAdMediaView());
        container.addView(title);
        container.addView(callToAction);
        activity.setContentView(container);
        ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setTitleView(title);
        prepareInfo.setCtaView(callToAction);
        // Registers the title and call-to-action as click views inside the container passed as
        // root.
        nativeAd.prepare(container, prepareInfo);
        // This click is reported once; after destroy, further clicks report nothing.
        callToAction.performClick();
        // The ad is destroyed before its adapter, which clears its media view and click handling.
        nativeAd.destroy();
        nativeAdapter.destory();

        System.out.println("--- splash");
        CustomSplashAdapter splash = Host.adapter("SplashAdapter");
        load(splash, activity, "splash-launch", null);
        splash.mImpressionListener = new Heard().as(CustomSplashEventListener.class);
        FrameLayout splashContainer = new FrameLayout(activity);
        // Attached to the activity as an app would do, although show also accepts a detached
        // container.
        activity.setContentView(splashContainer);
        splash.show(activity, splashContainer);
        userClicksAndCloses();
        splash.destory();
    }

    private static Heard load(ATBaseAdAdapter adapter, Activity activity, String placementId, Map<String, Object> localExtras) {
        // Prints the adapter's result; the consent it passes on follows TopOn's level, not the two
        // true flags.
        System.out.println("setUserDataConsent = " + adapter.setUserDataConsent(activity, true, true));
        return Host.load(adapter, activity, placementId, localExtras);
    }

    /**
     * Clicks the showing full-screen ad, then closes it.
     */
    private static void userClicksAndCloses() {
        FullScreenAd.clickShowingAd();
        FullScreenAd.closeShowingAd();
    }
}
