/*
 * Static entry points that the LayaAir game script calls into Java: splash-screen control, WeChat
 * login and sharing, UMSdkImp profile and event statistics, rewarded ads, and a path for calling
 * back into the script. Each method only posts a Runnable to a main-looper Handler, so the work
 * runs later on the UI thread and the caller returns at once. JSON arguments are parsed inside
 * that Runnable; a JSONException is printed and that call is dropped. The splash methods depend on
 * MainActivity.mSplashDialog being set before the Runnable runs.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.ADSSdkImp;
import sdk.UMSdkImp;
import sdk.WXSdkImp;

public class JSBridge {

	/**
	 * Bound to the main looper, so every posted Runnable runs on the UI thread no matter which
	 * thread the script calls from.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	public static Activity  mMainActivity = null;


	public static void hideSplash(){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	/**
	 * msg is not read; the dialog only records that login has been reached.
	 */
	public static void enterLogin(final String msg){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.enterLogin();
			}
		});
	}

	public static void setFontColor(final String color){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", as well as
				// named colors like "red".
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
			}
		});
	}

	public static void setTips(final JSONArray tips){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Copies the JSON array into a String[] for the dialog; the array is read on
					// the UI thread, after this method has already returned.
					String[] temp = new String[tips.length()];
					for(int i = 0; i<tips.length(); i++)
						temp[i] = tips.getString(i);

					MainActivity.mSplashDialog.setTips(temp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void bgColor(final String color){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
			}
		});
	}

	public static void loading(final double percent){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The cast truncates, so 99.9 becomes 99. The splash therefore counts as loaded
				// only once the script sends 100 or more.
				MainActivity.mSplashDialog.setPercent((int)percent);
			}
		});
	}

	public static void showTextInfo(final boolean models){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.showTextInfo(models);
			}
		});
	}


	/*
	 *播放激励广告
	 */
	public static void showADSVideo(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(json);
					Log.d("JSBridge", "java: " + obj.toString());
					ADSSdkImp.getInstance().showADSVideo(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/*
	 *微信SDK 登录接口
	 */
	public static void wxLogin(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
					// The json argument is not read; login is started with no parameters.
					WXSdkImp.getInstance().login();
			}
		});
	}



	/*
	 *友盟SDK 登录
	 */
	public static void UMProfileSignIn(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(json);
					Log.d("JSBridge", "UMProfileSignIn: " + obj.toString());
					// getString throws JSONException when a key is missing, so the sign-in is
					// skipped instead of being sent with a blank value.
					String provider = obj.getString("provider");
					String userid = obj.getString("id");
					UMSdkImp.getInstance().onProfileSignIn(provider, userid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/*
	 *微信SDK 分享接口
	 *{
	 * "strUrl":"",//分享地址
	 * "strTitle":"",// 分享标题
	 * "strDes":""//分享描述
	 *}
	 */
	public static void WXShareUrl(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(json);
					Log.d("JSBridge", "WXShareUrl: " + obj.toString());
					String strUrl = obj.getString("strUrl");
					String strTitle = obj.getString("strTitle");
					String strDes = obj.getString("strDes");
					WXSdkImp.getInstance().ShareUrl(strUrl, strTitle, strDes);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/*
	 *微信SDK 分享图片接口
	 */
	public static void WXShareImg(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				WXSdkImp.getInstance().ShareImage(json);
			}
		});
	}

	/*
	 *友盟SDK 登出
	 */
	public static void UMProfileSignOff(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				UMSdkImp.getInstance().onProfileSignOff();
			}
		});
	}

	/*
	 *友盟SDK 常规统计
	 * {
	 * "eventid":""
	 * "act_type":""
	 * "value":
	 *}
	 *
	 */
	public static void UMEventValue(final String json){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(json);
					Log.d("JSBridge", "UMEventVlue: " + obj.toString());
					String eventid = obj.getString("eventid");
					String act_type = obj.getString("act_type");
					// value must be numeric, and a missing key in any of the three fields drops
					// the whole event.
					int  value  = obj.getInt("value");
					UMSdkImp.getInstance().onEventValue(eventid, act_type, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}




	public static void CallBackToJS(final String functionName, final JSONObject obj){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				Log.d("CallBackToJS", "java: " + obj.toString());
				// obj is serialized on the UI thread, so changes made to it after this call but
				// before the Runnable runs are included in what the script receives.
				ExportJavaFunction.CallBackToJS(JSBridge.class, functionName, obj.toString());
			}
		});
	}


}
