/*
 * Static bridge that a game engine calls to drive an ad SDK: banner, interstitial, rewarded video
 * and icon ads, A/B-test config, and event reports. bindSDKWithPolyProxyCallback must run first.
 * It stores the activity, initializes the SDK for a region, and hands the same activity and
 * callback to the banner wrapper and the three ad proxies. The later show, hide and report methods
 * delegate to those objects. The activity is held weakly in shared static state, and
 * rewarded-video and plugin reports are sent only when the SDK's reporting flag is on.
 */
package com.up.ads.unity;

import android.app.Activity;

import com.up.ads.UPAdsSdk;
import com.up.ads.UPInterstitialAd;
import com.up.ads.UPRewardVideoAd;
import com.up.ads._u2c9.__.uff3fuff3f;
import com.up.ads.wrapper.banner.UPGameEasyBannerWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseProxy {
    public static final String Function_Access_Privacy_Info_Defined = "define_access_privacy_information";
    public static final String Function_Access_Privacy_Info_Accepted = "accepte_access_privacy_information";
    public static final String Function_Access_Privacy_Info_Failed = "fail_access_privacy_information";
    public static final String Function_User_Is_European_User = "user_is_european_union";
    public static final String Function_User_IsNot_European_User = "user_not_is_european_union";

    /**
     * Used as the prefix for unityLogi messages; unityLogi joins tag and message with no
     * separator, so the arrow ends up directly before the text.
     */
    public static final String TAG = "PolyProxy ===>";
    /**
     * Held weakly so a destroyed activity can still be collected; getActivity returns null both
     * before setActivity is called and after the referent is gone.
     */
    public static WeakReference<Activity> sActivity = null;
    private static int sGameEngineType = 0;
    /**
     * Stays -1 until bindSDKWithPolyProxyCallback records the activity's
     * Configuration.orientation.
     */
    public static int sActivityOrentation = -1;

    public static void unityLogi(String tag, String msg) {
        com.up.ads.tool.___2._＿(tag + msg);
    }

    public static Activity getActivity() {
        if (sActivity == null) {
            return null;
        }
        return sActivity.get();
    }
    //存储UnityActivity
    public static void setActivity(Activity act) {
        // A null argument is ignored, so a stored activity is not replaced by null.
        if(act == null){
            return;
        }
        if(sActivity == null){
            sActivity = new WeakReference<Activity>(act);
            return;
        }
        // A different live activity replaces the stored one, while the same activity leaves it
        // untouched. Clearing makes get() return null, so the next check creates a new reference;
        // that check also covers a referent that has already been collected.
        if(sActivity.get()!=null && sActivity.get()!=act){
            sActivity.clear();
        }
        if(sActivity.get()==null) {
            sActivity = new WeakReference<Activity>(act);
        }
    }

    public static void setCustomerId(String cid) {
        UPAdsSdk.setCustomerId(cid);
    }


    public static int getGameEngineType() {
        return sGameEngineType;
    }

    public static void setGameEngineType(int gameEngineType) {
        BaseProxy.sGameEngineType = gameEngineType;
    }

    public static void printToken(){
    }

    public static void bindSDKWithPolyProxyCallback(Activity currentActivity, int theZone, PolyProxyCallback callback) {
        // A null activity makes the whole call a no-op, with no SDK init and no callbacks bound.
        if (currentActivity != null) {
            BaseProxy.setActivity(currentActivity);
            // Zone mapping: 0 gives Foreign, 1 gives Domestic, and any other value (for example 2
            // or -1) keeps Auto.
            UPAdsSdk.UPAdsGlobalZone globalZone = UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneAuto;
            if (theZone == 0) {
                globalZone = UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign;
            } else if (theZone == 1) {
                globalZone = UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneDomestic;
            }
            UPAdsSdk.init(currentActivity, globalZone);

            UPGameEasyBannerWrapper.getInstance().setGameActivity(currentActivity);
            UPGameEasyBannerWrapper.getInstance().setPolyProxyCallback(callback);
            InterstitialProxy.getInstance().setActivity(currentActivity);
            InterstitialProxy.getInstance().setCallback(callback);
            RewardVideoProxy.getInstance().setActivity(currentActivity);
            RewardVideoProxy.getInstance().setCallback(callback);
            IconAdProxy.getInstance().setActivity(currentActivity);
            IconAdProxy.getInstance().setCallback(callback);
            // Banner focus starts as true without any real focus event; onApplicationFocus updates
            // it later.
            BaseProxy.setApplicationDefaultFoucus(true);
            sActivityOrentation = currentActivity.getResources().getConfiguration().orientation;
        }
    }

    //传入isDebug,mode,dpi,networkType,appVersion
    public static void initAbtConfigJson(String sdkVer, boolean isDebug, int mode, String dpi, String networkType, int appVersion, String valuesStr) {
        // values stays null for a null or empty string, a missing or empty "array" key, or any
        // parse error. For example, {"array":["a","b"]} gives {"a","b"}.
        String[] values = null;
        if (valuesStr != null && valuesStr.length() > 0) {
            try {
                JSONObject valuesObj = new JSONObject(valuesStr);
                JSONArray array = valuesObj.optJSONArray("array");
                if (array != null) {
                    int count = array.length();
                    if (count > 0) {
                        values = new String[count];
                        for (int i = 0; i < count; i++) {
                            values[i] = array.getString(i);
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // A partly filled array is discarded, so the SDK receives either every value or
                // null.
                values = null;
            }
        }
        UPAdsSdk.initAbtConfigJson(sdkVer, isDebug, mode, dpi, networkType, appVersion, values);
    }

    public static String getAbtConfig(String gDid) {
        JSONObject objJson = UPAdsSdk.getAbtConfig(gDid);
        // Returns "{}" instead of null when the SDK has no config, so the result still parses as a
        // JSON object.
        String returnValue = "{}";
        if (objJson != null) {
            returnValue = objJson.toString();
        }
        return returnValue;
    }

    public static void showInterstitialDebugActivity() {
        Activity currentActivity = BaseProxy.getActivity();
        if (currentActivity != null) {
            UPInterstitialAd.showInterstitialDebugActivity(currentActivity);
        }
    }

    public static void showVideoDebugActivity() {
        Activity currentActivity = BaseProxy.getActivity();
        if (currentActivity != null) {
            // The returned instance is discarded; getInstance is called with this activity before
            // the debug screen is opened.
            UPRewardVideoAd.getInstance(currentActivity);
            UPRewardVideoAd.showVideoDebugActivity(currentActivity);
        } else {
            unityLogi(TAG, "fail to showVideoDebugActivity, sGameActivity is null.");
        }
    }


    public static void onApplicationFocus(boolean hasFocus) {
        // Focus is passed on in this order: the banner wrapper, an extra SDK call made only when
        // focus is gained, then the reward video proxy and the interstitial proxy.
        UPGameEasyBannerWrapper.getInstance().onApplicationFocus(hasFocus);
        if (hasFocus) {
            uff3fuff3f.___4().ˉ_();
        }
        RewardVideoProxy.getInstance().onApplicationFocus(hasFocus);
        InterstitialProxy.getInstance().onApplicationFocus(hasFocus);
    }

    public static void setApplicationDefaultFoucus(boolean hasFocus) {
        UPGameEasyBannerWrapper.getInstance();
        UPGameEasyBannerWrapper.isAppFocus = hasFocus;
    }

    public static void loadAnroidAdsByManual() {
        uff3fuff3f.___4().＿_();

    }

    public static void showRewardVideo(String placementID) {
        RewardVideoProxy.getInstance().showVideo(placementID);
    }

    public static boolean isRewardReady() {
        return RewardVideoProxy.getInstance().isReady();
    }

    /**
     * Banner position code: 0 is the top banner and 1 the bottom, for both show and hide.
     */
    public static void hideTopBanner() {
        UPGameEasyBannerWrapper.getInstance().hideBanner(0);
    }

    public static void hideBottomBanner() {
        UPGameEasyBannerWrapper.getInstance().hideBanner(1);
    }

    public static void showTopBanner(String placementID) {
        UPGameEasyBannerWrapper.getInstance().showBanner(placementID, 0);
    }

    public static void showBottomBanner(String placementID) {
        UPGameEasyBannerWrapper.getInstance().showBanner(placementID, 1);
    }

    public static void showIconAd(double lt, double topDP, double wDP, double hDP, double offsetDP, String palcementID) {
        // The casts truncate toward zero, so 12.9 becomes 12 and -3.7 becomes -3 before the int
        // overload runs.
        showIconAd((int) lt, (int) topDP, (int) wDP, (int) hDP, (int) offsetDP, palcementID);
    }

    public static void showIconAd(int lt, int topDP, int wDP, int hDP, int offsetDP, String palcementID) {
        IconAdProxy.getInstance().showIconAd(lt, topDP, wDP, hDP, offsetDP, palcementID);
    }

    public static void removeIconAd(String placementID) {
        IconAdProxy.getInstance().removeIconAd(placementID);
    }

    public static boolean isInterstitialReady(String placementID) {
        return InterstitialProxy.getInstance().isReady(placementID);
    }

    public static void showInterstitial(String placementID) {
        InterstitialProxy.getInstance().show(placementID);
    }

    public static void setInterstitialCallbackAt(String placementID) {
        InterstitialProxy.getInstance().setCallbackAt(placementID);
    }

    public static void setRewardVideoLoadCallback() {
        RewardVideoProxy.getInstance().setLoadCallback();
    }


    public static void setTopBannerTopPadding(int topDP) {
        UPGameEasyBannerWrapper.getInstance().setTopBannerTopPadding(topDP);
    }

    public static void removeBanner(String placementID) {
        UPGameEasyBannerWrapper.getInstance().removeBanner(placementID);
    }

    public static void exitAndroidApp() {
        // Kills this process immediately, so no activity lifecycle callbacks run before it exits.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean isReportOnlineEnable() {
        return com.up.ads.uff3fuff3f.__.___6();
    }

    public static void reportILShowDid(String placementID, String extInfo) {
        // Interstitial reports go straight to the proxy here, unlike the reward-video reports
        // below, which first check the same flag that isReportOnlineEnable returns.
        InterstitialProxy.getInstance().reportShowDid(placementID ,extInfo );
    }

    public static void reportILClick(String placementID, String extInfo) {
        InterstitialProxy.getInstance().reportClick(placementID ,extInfo );
    }

    public static void reportILClose(String placementID, String extInfo) {
        InterstitialProxy.getInstance().reportClose(placementID ,extInfo );
    }



    public static void reportRDShowDid(String placementID) {
        // Reads the flag that isReportOnlineEnable exposes; when the flag is off, the event is
        // dropped.
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            RewardVideoProxy.getInstance().reportShowDid(placementID);
        }
    }

    public static void reportRDRewardGiven(String placementID) {
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            RewardVideoProxy.getInstance().reportRewardGiven(placementID);
        }
    }

    public static void reportRDRewardCancel(String placementID) {
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            RewardVideoProxy.getInstance().reportRewardCancel(placementID);
        }
    }

    public static void reportRDRewardClick(String placementID) {
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            RewardVideoProxy.getInstance().reportRewardClick(placementID);
        }
    }

    public static void reportRDRewardClose(String placementID) {
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            RewardVideoProxy.getInstance().reportRewardClose(placementID);
        }
    }

    public static void reportIvokePluginMethodReceive(String extInfo) {
        // Uses the same gate; plugin-method receive and send events go to two different SDK calls.
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            com.up.ads.uff3fuff3f.uff3f._＿(extInfo);
        }
    }

    public static void reportIvokePluginMethodSend(String extInfo) {
        boolean reportOn = com.up.ads.uff3fuff3f.__.___6();
        if (reportOn) {
            com.up.ads.uff3fuff3f.uff3f.__(extInfo);
        }
    }

    /**
     * Finds a foreground activity without needing a stored reference, by reading ActivityThread's
     * private activity records through reflection.
     */
    public static Activity getCurrentActivity()
    {
        try {
            //获取ActivityThread实例对象
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at = activityThread.getMethod("currentActivityThread").invoke(null);
            //获取ActivityThread里面原本的 mActivities 变量
            java.lang.reflect.Field mActivitiesField = activityThread.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            //获取Android内存中所有存活的 Activity 的列表
            Map mActivities = (Map) mActivitiesField.get(at);
            // Returns the activity of the first record whose paused flag is false, in the map's
            // iteration order. If every record is paused or the map is empty, the loop ends and
            // null is returned.
            for (Object activityRecord : mActivities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                //获取Activity里面的是否暂停的变量
                java.lang.reflect.Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                //通过是否暂停的变量的值，判断 Activity 是否在前台
                if (!pausedField.getBoolean(activityRecord)) {
                    //获取 Activity 对象
                    java.lang.reflect.Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    //返回当前的Activity
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
