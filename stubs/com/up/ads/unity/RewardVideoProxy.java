/*
 * Stand-in for the UPLTV ad SDK's rewarded video proxy for a game engine: it plays the SDK's
 * UPRewardVideoAd and tells the engine's callback each event.
 */
package com.up.ads.unity;

import com.up.ads.UPRewardVideoAd;
import com.up.ads.tool.___2;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;

/**
 * Forwards the engine's video requests to the shared UPRewardVideoAd and turns each listener call
 * into a reward_ event for the engine's callback; showVideo sends reward_didfail instead when the
 * video is not ready, and the report and focus methods only log.
 */
public class RewardVideoProxy extends AdProxy {

    private static RewardVideoProxy sInstance = null;

    public static RewardVideoProxy getInstance() {
        if (sInstance == null) {
            sInstance = new RewardVideoProxy();
        }
        return sInstance;
    }

    public boolean isReady() {
        return UPRewardVideoAd.getInstance(mActivity).isReady();
    }

    public void showVideo(final String placementId) {
        UPRewardVideoAd ad = UPRewardVideoAd.getInstance(mActivity);
        if (!ad.isReady()) {
            tell("reward_didfail", placementId);
            return;
        }
        ad.setUpVideoAdListener(new UPRewardVideoAdListener() {
            @Override
            public void onVideoAdDisplayed() {
                tell("reward_didshow", placementId);
            }

            @Override
            public void onVideoAdClosed() {
                tell("reward_didclose", placementId);
            }

            @Override
            public void onVideoAdReward() {
                tell("reward_didgiven", placementId);
            }

            @Override
            public void onVideoAdDontReward(String reward_name) {
                tell("reward_didabandon", placementId);
            }

            @Override
            public void onVideoAdClicked() {
                tell("reward_didclick", placementId);
            }
        });
        ad.show(placementId);
    }

    /** Tells the callback whether a video is loaded. */
    public void setLoadCallback() {
        tell(isReady() ? "reward_didload" : "reward_didloadfail", null);
    }

    public void onApplicationFocus(boolean hasFocus) {
        ___2._＿("reward video focus " + hasFocus);
    }

    public void reportShowDid(String placementId) {
        ___2._＿("report reward show " + placementId);
    }

    public void reportRewardGiven(String placementId) {
        ___2._＿("report reward given " + placementId);
    }

    public void reportRewardCancel(String placementId) {
        ___2._＿("report reward cancel " + placementId);
    }

    public void reportRewardClick(String placementId) {
        ___2._＿("report reward click " + placementId);
    }

    public void reportRewardClose(String placementId) {
        ___2._＿("report reward close " + placementId);
    }
}
