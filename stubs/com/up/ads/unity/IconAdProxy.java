/*
 * Stand-in for the UPLTV ad SDK's icon ad proxy for a game engine: it keeps which icons are shown
 * and tells the engine's callback, with the place and size in the log.
 */
package com.up.ads.unity;

import com.up.ads.tool.___2;

import java.util.HashSet;
import java.util.Set;

public class IconAdProxy extends AdProxy {

    private static IconAdProxy sInstance = null;

    private final Set<String> mShown = new HashSet<String>();

    public static IconAdProxy getInstance() {
        if (sInstance == null) {
            sInstance = new IconAdProxy();
        }
        return sInstance;
    }

    public void showIconAd(int lt, int topDP, int wDP, int hDP, int offsetDP, String placementId) {
        mShown.add(placementId);
        ___2._＿("icon " + placementId + " at " + lt + "," + topDP + " size " + wDP + "x" + hDP + " offset " + offsetDP);
        tell("icon_didshow", placementId);
    }

    public void removeIconAd(String placementId) {
        if (mShown.remove(placementId)) {
            tell("icon_didremove", placementId);
        }
    }
}
