/*
 * Drives each adapter type through the calls TopOn makes: load, show, a user click and close, then
 * destory. It checks two things, the callbacks that reach TopOn's listeners as recorded by Heard,
 * and the report lines logged under AdsUtil and AdLog. Host provides the activity, reflective
 * adapter creation and the load with its placement_id server extra. FullScreenAd.clickShowingAd
 * and closeShowingAd play the user on a full-screen ad. Full-screen listeners are set only after
 * load, right before show, while the banner's is set before load.
 */
package com.dravivan.sdk.mediation.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.dravivan.sdk.ad.FullScreenAd;
import com.dravivan.sdk.ad.nativead.NativeAdOptions.AdElement;
import com.dravivan.sdk.ad.utils.AdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdTypesTest {
    /**
     * What a successful banner, interstitial, rewarded or splash load reports: onAdCacheLoaded
     * with an empty varargs array, which Arrays.deepToString renders as [[]]. Native loads differ
     * because they hand the ad on.
     */
    private static final List<String> LOADED = List.of("onAdCacheLoaded [[]]");

    private Activity activity;

    @Before
    public void setUp() {
        // A new activity for each test, whose manifest meta-data carries an app key so that the
        // first load can initialize the SDK.
        activity = Host.activity("key-ads");
    }

    @Test
    public void bannerLoadsShowsReportsClicksClosesAndIsReleased() throws Exception {
        CustomBannerAdapter adapter = Host.adapter("BannerAdapter");
        Heard events = new Heard();
        // Set before load so the show event, which the test expects once the view is in the
        // activity, is recorded.
        adapter.mImpressionEventListener = events.as(CustomBannerEventListener.class);
        // can_close_ad as a Boolean true asks for a close control, which becomes the banner view's
        // first child.
        assertEquals(LOADED, Host.load(adapter, activity, "ads-banner", Map.of("can_close_ad", true)).events);

        // Cast to ViewGroup because the close control sits inside the banner view.
        ViewGroup banner = (ViewGroup) adapter.getBannerView();
        activity.setContentView(banner);
        // A click on the banner itself is reported as a click, and a click on child 0, the close
        // control, as the close.
        banner.performClick();
        banner.getChildAt(0).performClick();
        assertEquals(List.of("onBannerAdShow", "onBannerAdClicked", "onBannerAdClose"), events.events);
        // Expects the click to leave an AdsUtil line with event 209, adType 1, the placement id
        // and mediation top_on.
        assertTrue(Host.logs("AdsUtil").contains("event 209, adType = 1, placementId = ads-banner, mediation = top_on"));

        // destory is called twice, so a second call must not throw; after it the view is detached
        // and the adapter hands out no view.
        adapter.destory();
        adapter.destory();
        assertNull(banner.getParent());
        assertNull(adapter.getBannerView());
    }

    @Test
    public void bannerCloseControlNeedsABooleanCanCloseAd() throws Exception {
        CustomBannerAdapter adapter = Host.adapter("BannerAdapter");
        // The string "true" is not a Boolean, so no close control is added and the banner view
        // ends up with no children.
        Host.load(adapter, activity, "ads-banner-string", Map.of("can_close_ad", "true"));
        assertEquals(0, ((ViewGroup) adapter.getBannerView()).getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndReportsDisplayClickAndClose() throws Exception {
        CustomInterstitialAdapter adapter = Host.adapter("InterstitialAdapter");
        // Null local extras must still load.
        assertEquals(LOADED, Host.load(adapter, activity, "ads-interstitial", null).events);
        assertTrue(adapter.isAdReady());

        Heard events = new Heard();
        adapter.mImpressListener = events.as(CustomInterstitialEventListener.class);
        // Show uses up the loaded ad, so isAdReady is false straight after it.
        adapter.show(activity);
        assertFalse(adapter.isAdReady());
        userClicksAndCloses();
        assertEquals(List.of("onInterstitialAdShow", "onInterstitialAdClicked", "onInterstitialAdClose"), events.events);
        adapter.destory();
    }

    @Test
    public void rewardedVideoPlaysToTheRewardAndReportsClickAndClose() throws Exception {
        CustomRewardVideoAdapter adapter = Host.adapter("RewardVideoAdapter");
        assertEquals(LOADED, Host.load(adapter, activity, "ads-rewarded", null).events);

        Heard events = new Heard();
        adapter.mImpressionListener = events.as(CustomRewardedVideoEventListener.class);
        adapter.show(activity);
        userClicksAndCloses();
        // The expected order puts play end and reward before the click, so any change in when the
        // adapter reports completion breaks this assertion.
        assertEquals(List.of("onRewardedVideoAdPlayStart", "onRewardedVideoAdAgainPlayEnd", "onReward",
                "onRewardedVideoAdPlayClicked", "onRewardedVideoAdClosed"), events.events);
        adapter.destory();
        // After destory no ad is ready.
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void splashShowsInItsContainerAndReportsClickAndDismiss() throws Exception {
        CustomSplashAdapter adapter = Host.adapter("SplashAdapter");
        assertEquals(LOADED, Host.load(adapter, activity, "ads-splash", null).events);

        Heard events = new Heard();
        adapter.mImpressionListener = events.as(CustomSplashEventListener.class);
        // A new container that is not attached to the activity is enough for show.
        adapter.show(activity, new FrameLayout(activity));
        userClicksAndCloses();
        assertEquals(List.of("onSplashAdShow", "onSplashAdClicked", "onSplashAdDismiss"), events.events);
        adapter.destory();
    }

    @Test
    public void fullScreenShowBeforeLoadFailsToTopOn() throws Exception {
        // One Heard collects all three show listeners, so the assertion checks the order across
        // types as well.
        Heard events = new Heard();
        CustomInterstitialAdapter interstitial = Host.adapter("InterstitialAdapter");
        interstitial.mImpressListener = events.as(CustomInterstitialEventListener.class);
        interstitial.show(activity);
        CustomRewardVideoAdapter rewarded = Host.adapter("RewardVideoAdapter");
        rewarded.mImpressionListener = events.as(CustomRewardedVideoEventListener.class);
        rewarded.show(activity);
        CustomSplashAdapter splash = Host.adapter("SplashAdapter");
        splash.mImpressionListener = events.as(CustomSplashEventListener.class);
        splash.show(activity, new FrameLayout(activity));

        // Interstitial and rewarded report an empty code with "ad is not ready"; splash's failure
        // callback takes one error, which is null here.
        assertEquals(List.of("onInterstitialAdVideoError [, ad is not ready]",
                "onRewardedVideoAdPlayFailed [, ad is not ready]", "onSplashAdShowFail [null]"), events.events);
        // Each failed show leaves one AdsUtil line starting with event 208, three in all.
        assertEquals(3, Host.logs("AdsUtil").stream().filter(line -> line.startsWith("event 208")).count());
    }

    @Test
    public void nativeAdCarriesItsAssetsReportsDisplayAndClickAndIsReleasedOnDestroy() throws Exception {
        // Every extra has the expected type, so all of them reach the native options and appear in
        // the AdLog line checked below.
        CustomNativeAd ad = loadNative("ads-native", Map.of("ad_size", new AdSize(), "ad_choices_placement", 2, "start_muted", false));
        // The served assets are built from the placement id.
        assertEquals("Ad of ads-native", ad.getTitle());
        assertEquals("Served for placement ads-native", ad.getDescriptionText());
        assertEquals("Open", ad.getCallToActionText());
        assertEquals("https://ads.example.com/ads-native/icon.png", ad.getIconImageUrl());
        // An AdSize under ad_size makes the ad express; the next test shows that a String does
        // not.
        assertTrue(ad.isNativeExpress());
        assertTrue(Host.logs("AdLog").stream().anyMatch(line -> line.contains("adChoicesPlacement = 2, startMuted = false")));

        ViewGroup container = ad.getCustomAdContainer();
        // Fetched before prepare: the last test shows that prepare registers nothing until the
        // media view exists.
        View media = ad.getAdMediaView();
        assertNotNull(media);
        TextView callToAction = new TextView(activity);
        // The call-to-action view has to sit inside the container that is passed to prepare.
        container.addView(callToAction);
        ATNativePrepareInfo info = new ATNativePrepareInfo();
        info.setCtaView(callToAction);
        ad.prepare(container, info);
        callToAction.performClick();

        List<String> reports = Host.logs("AdsUtil");
        // After prepare and one click, expects one line with event 207 and one with event 209,
        // both with adType 4.
        assertTrue(reports.contains("event 207, adType = 4, placementId = ads-native, mediation = top_on"));
        assertTrue(reports.contains("event 209, adType = 4, placementId = ads-native, mediation = top_on"));

        // After destroy the media view's content description is cleared and a further click adds
        // no event 209 line, so the count stays at one.
        ad.destroy();
        callToAction.performClick();
        assertNull(media.getContentDescription());
        assertEquals(1, Host.logs("AdsUtil").stream().filter(line -> line.startsWith("event 209")).count());
    }

    @Test
    public void nativeExtrasOfTheWrongTypeAreLeftOutAndLackingAssetsGiveNull() throws Exception {
        // Each extra has the wrong type: a String inside required_elements, a String size, a Long
        // placement and a String mute flag.
        CustomNativeAd ad = loadNative("ads-native-wrong", Map.of("required_elements", List.of(AdElement.HEADLINE, "ICON"),
                "ad_size", "320x50", "ad_choices_placement", 2L, "start_muted", "false"));
        assertEquals("Ad of ads-native-wrong", ad.getTitle());
        // Assets that this ad lacks come back as null, not as empty strings.
        assertNull(ad.getIconImageUrl());
        assertNull(ad.getCallToActionText());
        assertFalse(ad.isNativeExpress());
        // Wrong types fall back to defaults: only the HEADLINE enum is kept, express is false, the
        // placement is 0 and muted is true.
        assertTrue(Host.logs("AdLog").stream().anyMatch(line -> line.contains(
                "requiredElements = [HEADLINE], express = false, adChoicesPlacement = 0, startMuted = true")));
    }

    @Test
    public void nativePrepareWithoutRootOrMediaViewRegistersNothing() throws Exception {
        // Null local extras, so every native option takes its default.
        CustomNativeAd ad = loadNative("ads-native-early", null);
        ViewGroup container = ad.getCustomAdContainer();
        TextView title = new TextView(activity);
        container.addView(title);
        ATNativePrepareInfo info = new ATNativePrepareInfo();
        info.setTitleView(title);

        // A prepare before getAdMediaView, and one with a null root after it, must both register
        // nothing, so the title click below gives neither event 207 nor event 209.
        ad.prepare(container, info);
        ad.getAdMediaView();
        ad.prepare(null, info);
        title.performClick();
        assertTrue(Host.logs("AdsUtil").stream().noneMatch(line -> line.startsWith("event 207") || line.startsWith("event 209")));
    }

    /**
     * Loads through the native adapter and returns the ad TopOn received in onAdCacheLoaded.
     */
    private CustomNativeAd loadNative(String placementId, Map<String, Object> localExtras) throws Exception {
        ATBaseAdAdapter adapter = Host.adapter("NativeAdapter");
        Heard heard = Host.load(adapter, activity, placementId, localExtras);
        // The failure message is the whole event list, which shows what arrived instead of a
        // ZDravivanNativeAd.
        assertTrue(heard.events.toString(), heard.events.get(0).startsWith("onAdCacheLoaded [[com.dravivan.sdk.mediation.topon.ZDravivanNativeAd"));
        return (CustomNativeAd) heard.ad;
    }

    /**
     * Acts as the user on the full-screen ad that is showing: a click, then the close that ends
     * the show.
     */
    private static void userClicksAndCloses() {
        FullScreenAd.clickShowingAd();
        FullScreenAd.closeShowingAd();
    }
}
