// Stand-in for the TopOn SDK: the rewarded video events that an adapter reports to TopOn.
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayFailed(String code, String message);

    void onRewardedVideoAdAgainPlayEnd();

    void onReward();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdClosed();
}
