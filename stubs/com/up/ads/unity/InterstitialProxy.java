/*
 * Stand-in for the UPLTV ad SDK's interstitial proxy for a game engine: an interstitial is ready
 * once the SDK is initialised and is shown, then closed, on request.
 */
package com.up.ads.unity;

import com.up.ads.UPAdsSdk;
import com.up.ads.tool.___2;

public class InterstitialProxy extends AdProxy {

    private static InterstitialProxy sInstance = null;

    public static InterstitialProxy getInstance() {
        if (sInstance == null) {
            sInstance = new InterstitialProxy();
        }
        return sInstance;
    }

    public boolean isReady(String placementId) {
        return UPAdsSdk.isInited();
    }

    public void show(String placementId) {
        if (!isReady(placementId)) {
            tell("interstitial_didfail", placementId);
            return;
        }
        tell("interstitial_didshow", placementId);
        tell("interstitial_didclose", placementId);
    }

    /** Tells the callback whether the placement's interstitial is loaded. */
    public void setCallbackAt(String placementId) {
        tell(isReady(placementId) ? "interstitial_didload" : "interstitial_didloadfail", placementId);
    }

    public void onApplicationFocus(boolean hasFocus) {
        ___2._＿("interstitial focus " + hasFocus);
    }

    public void reportShowDid(String placementId, String extInfo) {
        ___2._＿("report interstitial show " + placementId + " " + extInfo);
    }

    public void reportClick(String placementId, String extInfo) {
        ___2._＿("report interstitial click " + placementId + " " + extInfo);
    }

    public void reportClose(String placementId, String extInfo) {
        ___2._＿("report interstitial close " + placementId + " " + extInfo);
    }
}
