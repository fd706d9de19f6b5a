/*
 * Stand-in for the UPLTV ad SDK's logger, under the name BaseProxy calls: every step of the ad
 * stand-ins is written to the Android log under the tag UPAds.
 */
package com.up.ads.tool;

import android.util.Log;

public class ___2 {

    public static final String TAG = "UPAds";

    public static void _＿(String msg) {
        Log.i(TAG, msg);
    }
}
