// Stand-in for the TopOn SDK: the interstitial events that an adapter reports to TopOn.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdVideoError(String code, String message);

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
