/*
 * Stand-in for the UPLTV ad SDK's banner wrapper for a game engine: it keeps the banner at the top
 * (position 0) and at the bottom (1), shown, hidden or removed, and tells the engine's callback.
 */
package com.up.ads.wrapper.banner;

import android.app.Activity;

import com.up.ads.tool.___2;
import com.up.ads.unity.AdProxy;
import com.up.ads.unity.PolyProxyCallback;

public class UPGameEasyBannerWrapper extends AdProxy {

    public static boolean isAppFocus = false;

    private static UPGameEasyBannerWrapper sInstance = null;

    /** The placement at each position, and whether it shows. */
    private final String[] mBanners = new String[2];
    private final boolean[] mVisible = new boolean[2];
    private int mTopPadding = 0;

    public static UPGameEasyBannerWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new UPGameEasyBannerWrapper();
        }
        return sInstance;
    }

    public void setGameActivity(Activity act) {
        setActivity(act);
    }

    public void setPolyProxyCallback(PolyProxyCallback callback) {
        setCallback(callback);
    }

    public void onApplicationFocus(boolean hasFocus) {
        isAppFocus = hasFocus;
        ___2._＿("banner focus " + hasFocus);
    }

    public void showBanner(String placementId, int position) {
        mBanners[position] = placementId;
        mVisible[position] = true;
        ___2._＿("banner " + placementId + " at " + position + (position == 0 ? " padding " + mTopPadding : ""));
        tell("banner_didshow", placementId);
    }

    public void hideBanner(int position) {
        if (mVisible[position]) {
            mVisible[position] = false;
            tell("banner_didhide", mBanners[position]);
        }
    }

    public void removeBanner(String placementId) {
        for (int i = 0; i < mBanners.length; i++) {
            if (placementId.equals(mBanners[i])) {
                mBanners[i] = null;
                mVisible[i] = false;
                tell("banner_didremove", placementId);
            }
        }
    }

    public void setTopBannerTopPadding(int topDP) {
        mTopPadding = topDP;
        ___2._＿("top banner padding " + topDP);
    }
}
