/*
 * Routes ad requests and app lifecycle events to the single ad backend, UPLTVSdkImp, through a
 * lazily created singleton. initSDKImp must run first, because it sets up the backend that
 * showADSVideo, onDestroy and the resume and pause hooks then drive.
 */
package sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSSdkImp {

    public Activity m_activity = null;
    private static final String TAG = "ADSSdkImp";
    /** 类单例对象 **/
    private volatile static ADSSdkImp instance = null;

    /** 私有构造方法 **/
    private ADSSdkImp() {

    }

    /**
     * 获取单例成员函数
     */
    public static ADSSdkImp getInstance() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built instance, and the second check keeps two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (ADSSdkImp.class) {
                if (instance == null) {
                    instance = new ADSSdkImp();
                }
            }
        }
        return instance;
    }


    //初始化Sdk
    public void initSDKImp(Activity act){
        UPLTVSdkImp.getInstance().initSDKImp(act);
        this.m_activity = act;
    }
    public void onDestroy(){
        UPLTVSdkImp.getInstance().onDestroy();
    }

    //展示广告 // 1 LTV
    public void showADSVideo(JSONObject obj) throws JSONException {

        // A missing "ads_type" throws JSONException to the caller; any value other than
        // E_ADS_UPLTV is ignored and produces no callback.
        int adstype = obj.getInt("ads_type");
        if(adstype == EADSType.E_ADS_UPLTV) {
            UPLTVSdkImp.getInstance().showADSVideo(obj);
        }
    }
    public void onApplicationResume(){
        UPLTVSdkImp.getInstance().onApplicationResume();
    }
    public void onApplicationPause(){
        UPLTVSdkImp.getInstance().onApplicationPause();
    }

    //广告平台类型
    public interface EADSType {
        /**
         * The "ads_type" value; UPLTVSdkImp.CommonParam also puts it into its callbacks.
         */
        int E_ADS_UPLTV    = 1;//LTV
    }
}
