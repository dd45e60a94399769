// Stand-in for the Dravivan ad SDK: its event reports, written to android.util.Log under the tag
// AdsUtil instead of being sent.
package com.dravivan.sdk.ad.utils;

import android.util.Log;

public class AdsUtil {
    public static void reportEventWithAdapter(String placementId, int eventId, int adType, String mediation) {
        Log.d("AdsUtil", "event " + eventId + ", adType = " + adType + ", placementId = " + placementId
                + ", mediation = " + mediation);
    }

    public static void reportErrorEventWithAdapter(String placementId, int eventId, int adType, String mediation, String message) {
        Log.d("AdsUtil", "event " + eventId + ", adType = " + adType + ", placementId = " + placementId
                + ", mediation = " + mediation + ", message = " + message);
    }

    public static void reportInitEventWithAdapter(int eventId, String mediation, String appKey, String message) {
        Log.d("AdsUtil", "event " + eventId + ", appKey = " + appKey + ", mediation = " + mediation
                + ", message = " + message);
    }
}
