/*
 * Stand-in for the UPLTV ad SDK's rewarded video listener.
 */
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdDisplayed();

    void onVideoAdClosed();

    void onVideoAdReward();

    void onVideoAdDontReward(String reward_name);

    void onVideoAdClicked();
}
