// Stand-in for the TopOn SDK: the splash events that an adapter reports to TopOn.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    /** The error may be null. */
    void onSplashAdShowFail(String error);

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
