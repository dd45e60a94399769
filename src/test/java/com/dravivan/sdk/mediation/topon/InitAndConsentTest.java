/*
 * Checks the SDK initialization and consent handling that all five adapters share. The first load
 * initializes once from the manifest app key, and a failed init fails that load and is tried again
 * on the next. A bad placement id fails before init is reached, and setUserDataConsent follows
 * TopOn's GDPR level, not its own arguments. Each test first clears the static init guard, so the
 * order the tests run in does not matter.
 */
package com.dravivan.sdk.mediation.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitAndConsentTest {
    /**
     * Simple class names that Host.adapter looks up in this package.
     */
    private static final String[] ADAPTERS = {"BannerAdapter", "InterstitialAdapter", "RewardVideoAdapter", "NativeAdapter", "SplashAdapter"};

    @Before
    public void forgetInit() throws Exception {
        // The init flag is static and outlives a single test, so it is cleared so that each test's
        // first load initializes again.
        Host.forgetInit();
    }

    @Test
    public void firstLoadInitializesOnceWithTheManifestAppKey() throws Exception {
        Activity activity = Host.activity("key-once");
        // Two different adapter types load for the same app; only the first of them initializes.
        Heard first = Host.load(Host.adapter("BannerAdapter"), activity, "init-banner", null);
        Heard second = Host.load(Host.adapter("InterstitialAdapter"), activity, "init-interstitial", null);

        assertEquals(List.of("onAdCacheLoaded [[]]"), first.events);
        assertEquals(List.of("onAdCacheLoaded [[]]"), second.events);
        // Exactly one init report with event 203, appKey key-once and an empty message, plus one
        // SDK init log line, shows that the second load did not initialize again.
        assertEquals(1, Collections.frequency(Host.logs("AdsUtil"), "event 203, appKey = key-once, mediation = top_on, message = "));
        assertEquals(1, Host.logs("AdLog").stream().filter(line -> line.startsWith("[DravivanAds] init")).count());
    }

    @Test
    public void failedInitFailsTheLoadAndIsTriedAgainOnTheNext() throws Exception {
        // An activity without an app key makes init fail.
        Heard failed = Host.load(Host.adapter("SplashAdapter"), Host.activity(null), "init-splash", null);

        // TopOn gets code 101 and the init failure text as the load error.
        assertEquals(List.of("onAdLoadError [101, init failed: the app key is empty]"), failed.events);
        // Both the init failure (event 204, with the InternalError) and the splash load failure
        // (event 206, adType 6) are reported.
        assertTrue(Host.logs("AdsUtil").contains("event 204, appKey = null, mediation = top_on, "
                + "message = InternalError{code=101, message=init failed: the app key is empty}"));
        assertTrue(Host.logs("AdsUtil").contains("event 206, adType = 6, placementId = init-splash, "
                + "mediation = top_on, message = init failed: the app key is empty"));

        // A later load with a key initializes afresh, so a failed init does not stick.
        Heard next = Host.load(Host.adapter("SplashAdapter"), Host.activity("key-later"), "init-splash", null);
        assertEquals(List.of("onAdCacheLoaded [[]]"), next.events);
        assertTrue(Host.logs("AdsUtil").contains("event 203, appKey = key-later, mediation = top_on, message = "));
    }

    @Test
    public void missingEmptyOrNonStringPlacementIdFailsAtOnceWithoutInit() throws Exception {
        Activity activity = Host.activity("key-unused");
        for (String name : ADAPTERS) {
            // null and "" count as empty; 42 fails on the cast to String instead and is reported
            // as an unknown exception.
            for (Object placementId : new Object[]{null, "", 42}) {
                Heard heard = Host.load(Host.adapter(name), activity, placementId, null);
                String expected = placementId == null || placementId.equals("")
                        ? "onAdLoadError [, loadCustomNetworkAd, PLACEMENT_ID is empty]"
                        : "onAdLoadError [, Unkown exception:class java.lang.Integer cannot be cast";
                // Exactly one callback per load, so nothing follows the error.
                assertEquals(name + " " + placementId, 1, heard.events.size());
                assertTrue(name + " " + heard.events, heard.events.get(0).startsWith(expected));
            }
        }
        // Five adapters times three ids give 15 load-failure reports.
        assertEquals(15, Host.logs("AdsUtil").stream().filter(line -> line.startsWith("event 206")).count());
        // A bad placement id never starts the initialize step.
        assertTrue(Host.logs("AdLog").stream().noneMatch(line -> line.startsWith("[TopOnAdapter] initialize")));
    }

    @Test
    public void setUserDataConsentHandsTopOnsGdprLevelToTheSdk() throws Exception {
        Activity activity = Host.activity("key-consent");
        for (String name : ADAPTERS) {
            ATBaseAdAdapter adapter = Host.adapter(name);
            for (boolean consent : new boolean[]{true, false}) {
                // Sets TopOn's level for this app, then the call passes the opposite flags.
                ATSDK.setGDPRUploadDataLevel(activity, consent ? ATSDK.PERSONALIZED : ATSDK.NONPERSONALIZED);
                // the flags passed in do not count, only TopOn's level does
                assertTrue(adapter.setUserDataConsent(activity, !consent, !consent));
                List<String> log = Host.logs("AdLog");
                // The last AdLog line must be the SDK's setGDPRConsent carrying TopOn's value.
                assertEquals(name, "[DravivanAds] setGDPRConsent, consent = " + consent, log.get(log.size() - 1));
            }
        }
    }
}
