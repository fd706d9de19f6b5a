/*
 * Stand-in for the UPLTV ad SDK's interstitial; InterstitialProxy holds the ads' state.
 */
package com.up.ads;

import android.app.Activity;

import com.up.ads.tool.___2;

public class UPInterstitialAd {

    public static void showInterstitialDebugActivity(Activity act) {
        ___2._＿("interstitial debug activity for " + act.getClass().getName());
    }
}
