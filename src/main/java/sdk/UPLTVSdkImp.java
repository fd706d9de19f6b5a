/*
 * Drives a rewarded-video ad library and reports its outcomes to the JavaScript side through
 * JSBridge.CallBackToJS under the name "showADSVideo". initSDKImp sets the customer id,
 * initializes the library, keeps the one reward-video object in mVideoAd and installs a listener;
 * showADSVideo then either shows an ad or answers at once. Each callback object carries "code",
 * which is 1 for a reward and 0 for a close or an ad that is not ready, plus the "ads_type" added
 * by CommonParam.
 */
package sdk;

import android.app.Activity;
import android.util.Log;

import com.up.ads.UPAdsSdk;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;

import demo.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UPLTVSdkImp {
    private static final String TAG = "UPLTVSdkImp";
    private static volatile UPLTVSdkImp instance = null;

    private UPLTVSdkImp() {

    }

    public static UPLTVSdkImp getInstance() {
        if (instance == null) {
            synchronized (UPLTVSdkImp.class) {
                if (instance == null) {
                    instance = new UPLTVSdkImp();
                }
            }
        }
        return instance;
    }

    private Activity act;
    UPRewardVideoAd mVideoAd;

    public void initSDKImp(final Activity act) {
        this.act = act;

        String uid = MainActivity.GetAndroid(act);
        UPAdsSdk.setCustomerId(uid);
        //国内环境，第二个参数传 UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneDomestic
        UPAdsSdk.init(act, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneDomestic);
        UPAdsSdk.setDebuggable(true);
        // mVideoAd is assigned only here, so showADSVideo must not be called before this method;
        // onDestroy checks for null instead.
        mVideoAd = UPRewardVideoAd.getInstance(act);
        mVideoAd.setUpVideoAdListener(new UPRewardVideoAdListener() {
            @Override
            public void onVideoAdDisplayed() {

            }

            @Override
            public void onVideoAdClosed() {
                Log.d(TAG, "onVideoAdClosed");

                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", 0);
                    // If adding ads_type fails, the object is still sent with the fields already
                    // set, here just "code".
                    CommonParam(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                demo.JSBridge.CallBackToJS("showADSVideo", obj);//回调给JS
            }

            @Override
            public void onVideoAdReward() {
                Log.d(TAG, "onVideoAdReward");

                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", 1);
                    CommonParam(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                demo.JSBridge.CallBackToJS("showADSVideo", obj);//回调给JS
            }

            @Override
            public void onVideoAdDontReward(String reward_name) {
                //未获得视频奖励
            }

            @Override
            public void onVideoAdClicked() {

            }
        });
    }

    public void onDestroy() {
        if (mVideoAd != null) {
            mVideoAd.destroy(); //在 activity OnDestroy 中进行调用
        }
    }

    /**
     * A missing "adsID" throws JSONException to the caller; when the ad is ready, the result
     * arrives later through the listener rather than from this method.
     */
    public void showADSVideo(JSONObject obj) throws JSONException {
        if (mVideoAd.isReady()) {
            //传入视频广告ID，sdk根据ID拉取相应广告
            Log.d(TAG, "isReady");
            mVideoAd.show(obj.getString("adsID"));
        }else {
            Log.d(TAG, "isn't Ready");

            // When no ad is ready, JS gets code 0 at once, the same answer as a close without
            // reward, so it does not wait for a listener event.
            JSONObject obj1 = new JSONObject();
            try {
                obj1.put("code", 0);
                CommonParam(obj1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            demo.JSBridge.CallBackToJS("showADSVideo", obj1);//回调给JS
        }
    }

    public void CommonParam(JSONObject obj) throws JSONException {
        //广告类型
        obj.put("ads_type", ADSSdkImp.EADSType.E_ADS_UPLTV);
    }

    public void onApplicationResume() {
        UPAdsSdk.onApplicationResume();
    }

    public  void onApplicationPause() {
        UPAdsSdk.onApplicationPause();
    }
}
