package demo;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import sdk.ADSSdkImp;
import sdk.UMSdkImp;
import sdk.WXSdkImp;

/**
 * The launcher: shows the splash and starts the SDK wrappers. The game view belongs to the
 * LayaAir engine.
 */
public class MainActivity extends Activity {

	public static SplashDialog mSplashDialog = null;

	/**
	 * The device's Android id; the ad SDK gets it as customer id.
	 */
	public static String GetAndroid(Activity act) {
		return Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSBridge.mMainActivity = this;

		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();

		ADSSdkImp.getInstance().initSDKImp(this);
		WXSdkImp.getInstance().initSDKImp(this);
		UMSdkImp.getInstance().initUMSdkImp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMSdkImp.getInstance().onResume(this);
		ADSSdkImp.getInstance().onApplicationResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMSdkImp.getInstance().onPause(this);
		ADSSdkImp.getInstance().onApplicationPause();
	}

	@Override
	protected void onDestroy() {
		ADSSdkImp.getInstance().onDestroy();
		super.onDestroy();
	}
}
