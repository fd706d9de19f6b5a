/*
 * Wraps the MobclickAgent analytics calls behind a singleton. initUMSdkImp must run before the
 * event methods, because it initializes the library with the key and channel and stores the
 * activity those methods pass as context. Page tracking is switched to manual, so the caller
 * reports pages itself through onPageStart and onPageEnd, while onResume and onPause report
 * activity sessions.
 */
package sdk;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMSdkImp {

    private static final String APP_Key = "YOUR_UMENG_APP_KEY";
    private static final String APP_Channel = "sx_zd";
    public Activity m_activity = null;

    /** 类单例对象 **/
    private volatile static UMSdkImp instance = null;

    /** 私有构造方法 **/
    private UMSdkImp() {

    }

    /**
     * 获取单例成员函数
     */
    public static UMSdkImp getInstance() {
        if (instance == null) {
            synchronized (UMSdkImp.class) {
                if (instance == null) {
                    instance = new UMSdkImp();
                }
            }
        }
        return instance;
    }


    public void initUMSdkImp(Activity act) {
        m_activity = act;

        UMConfigure.init(act, UMSdkImp.APP_Key, UMSdkImp.APP_Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }


    public void onProfileSignIn(final String provider,final String uid) {
        // An empty provider uses the one-argument form, so only the user id is recorded; otherwise
        // the provider is sent alongside it.
        if (provider.isEmpty()) {
            MobclickAgent.onProfileSignIn(uid);
        } else {
            MobclickAgent.onProfileSignIn(provider, uid);
        }
    }

    public void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public void onPageStart(final String pagename){
        MobclickAgent.onPageStart(pagename);
    }

    public void onPageEnd(final String pagename){
        MobclickAgent.onPageEnd(pagename);
    }


    /**
     * mapjson is a JSON object whose key/value pairs are sent as the event's attributes.
     */
    public void onEventObj(final String eventID, final String mapjson) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // If mapjson does not parse, the constructor throws before any pair is copied, so the
            // exception is printed and the event is still sent with an empty attribute map.
            JSONObject obj = new JSONObject(mapjson);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep their parsed JSON types, so {"level":3} puts the Integer 3 under
                // "level".
                map.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MobclickAgent.onEventObject(m_activity,eventID,map);
    }
    /**
     * actType is sent as the event's "act_type" attribute.
     */
    public void onEventValue(final String eventID, final String actType ,final int du) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("act_type", actType);
        // du is passed as the event's numeric value.
        MobclickAgent.onEventValue(m_activity, eventID, map, du);
    }

    public void onResume(Activity act){
        MobclickAgent.onResume(act);
    }
    public void onPause(Activity act){
        MobclickAgent.onPause(act);
    }

}
