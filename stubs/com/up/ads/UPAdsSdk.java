/*
 * Stand-in for the UPLTV ad SDK, which no registry serves: it keeps the SDK's state on this
 * machine and logs each call; it reaches no ad server and shows no real ad.
 */
package com.up.ads;

import android.content.Context;

import com.up.ads.tool.___2;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class UPAdsSdk {

    public enum UPAdsGlobalZone {
        UPAdsGlobalZoneAuto, UPAdsGlobalZoneForeign, UPAdsGlobalZoneDomestic
    }

    private static boolean sInited = false;
    private static String[] sAbtValues = null;

    public static void setCustomerId(String cid) {
        ___2._＿("customer id " + cid);
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
        sInited = true;
        ___2._＿("init " + zone);
    }

    /** Ads are ready once the SDK has been initialised. */
    public static boolean isInited() {
        return sInited;
    }

    public static void setDebuggable(boolean debuggable) {
        ___2._＿("debuggable " + debuggable);
    }

    public static void onApplicationResume() {
        ___2._＿("onApplicationResume");
    }

    public static void onApplicationPause() {
        ___2._＿("onApplicationPause");
    }

    public static void initAbtConfigJson(String sdkVer, boolean isDebug, int mode, String dpi, String networkType, int appVersion, String[] values) {
        sAbtValues = values;
        ___2._＿("abt config " + sdkVer + " " + Arrays.toString(values));
    }

    /** The A/B values last given to initAbtConfigJson, as {"array":[...]}; null when none. */
    public static JSONObject getAbtConfig(String gDid) {
        if (sAbtValues == null) {
            return null;
        }
        try {
            return new JSONObject().put("array", new JSONArray(Arrays.asList(sAbtValues)));
        } catch (Exception e) {
            return null;
        }
    }
}
