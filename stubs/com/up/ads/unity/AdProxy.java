/*
 * Stand-in for what the UPLTV ad SDK's engine proxies share: the game's Activity and the engine's
 * callback, which hears each ad event.
 */
package com.up.ads.unity;

import android.app.Activity;

import com.up.ads.tool.___2;

public abstract class AdProxy {

    protected Activity mActivity = null;
    private PolyProxyCallback mCallback = null;

    public void setActivity(Activity act) {
        mActivity = act;
    }

    public void setCallback(PolyProxyCallback callback) {
        mCallback = callback;
    }

    protected void tell(String event, String placementId) {
        ___2._＿(event + " " + placementId);
        if (mCallback != null) {
            mCallback.onAdEvent(event, placementId);
        }
    }
}
