// Stand-in for the TopOn SDK: the banner events that an adapter reports to TopOn.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
