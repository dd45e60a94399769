/*
 * Reads the GDPR data level the app set in TopOn for this context and passes the Dravivan SDK a
 * plain yes-or-no consent, logging the value it passes.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;

/**
 * What the adapters read from TopOn.
 */
public class TopOnConstant {

    /**
     * Hands the GDPR consent that the app gave TopOn for this context to the Dravivan SDK: only a
     * personalized data level counts as consent.
     */
    public static void updateGDPRConsent(Context context) {
        boolean consent = ATSDK.getGDPRDataLevel(context) == ATSDK.PERSONALIZED;
        AdLog.getSingleton().LogD("[TopOnAdapter] updateGDPRConsent, consent = " + consent);
        DravivanAds.setGDPRConsent(consent);
    }
}
