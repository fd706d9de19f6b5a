/*
 * Stand-in for the UPLTV ad SDK's rewarded video: ready once the SDK is initialised and until
 * destroy; show plays it at once, telling the listener displayed, reward, closed.
 */
package com.up.ads;

import android.app.Activity;

import com.up.ads.tool.___2;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;

/**
 * Keeps one shared video that is ready while UPAdsSdk is initialised and this object is not
 * destroyed; show calls displayed, reward and closed at once, and destroy lets getInstance build a
 * new one.
 */
public class UPRewardVideoAd {

    private static UPRewardVideoAd sInstance = null;

    private UPRewardVideoAdListener mListener = null;
    private boolean mDestroyed = false;

    public static UPRewardVideoAd getInstance(Activity act) {
        if (sInstance == null) {
            sInstance = new UPRewardVideoAd();
        }
        return sInstance;
    }

    public static void showVideoDebugActivity(Activity act) {
        ___2._＿("video debug activity for " + act.getClass().getName());
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        mListener = listener;
    }

    public boolean isReady() {
        return UPAdsSdk.isInited() && !mDestroyed;
    }

    public void show(String placementId) {
        if (!isReady()) {
            ___2._＿("reward video " + placementId + " is not ready");
            return;
        }
        ___2._＿("reward video " + placementId + " shown");
        if (mListener != null) {
            mListener.onVideoAdDisplayed();
            mListener.onVideoAdReward();
            mListener.onVideoAdClosed();
        }
    }

    public void destroy() {
        mDestroyed = true;
        if (sInstance == this) {
            sInstance = null;
        }
        ___2._＿("reward video destroyed");
    }
}
