/*
 * Full-screen splash dialog that shows two logos in turn and closes only after three things
 * happen: the logo timer has run, loading has finished, and login has been entered. showSplash
 * starts the timer; 2 s later the second logo replaces the first and logoFinish is set.
 * dismissSplash or a percent of 100 sets finish, and enterLogin sets login. Each of these, like
 * the timer's second message, calls enterGame, which posts message 1 to dismiss the dialog once
 * all three flags are true.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.sytavio.wb.zd.R;

public class SplashDialog extends Dialog {


	private Context mContext;


	private ImageView mLogoView1;

	private ImageView mLogoView2;

	private View mLayout;

	private boolean finish = false;
	private boolean logoFinish = false;

	private boolean login  = false;

	private int mPercent = 0;

	public SplashDialog(Context c) {
		super(c,R.style.Splash);
		mContext = c;
	}


	public void setPercent(int percent) {
		// Clamped to the range 0..100: 150 becomes 100 and ends loading, while -5 becomes 0.
		this.mPercent = percent;

		if(mPercent > 100)
			mPercent = 100;

		if(mPercent < 0)
			mPercent = 0;

		if(mPercent == 100) {
			dismissSplash();
		}
	}


	public void setFontColor(int color) {
	}

	public void setTips(String[] tips) {
	}

	public void setBackgroundColor(int color) {
		// mLayout is assigned in onCreate, which runs on the first show(), so this needs
		// showSplash to have been called first.
		mLayout.setBackgroundColor(color);
	}

	public void showSplash() {
		show();
		mSplashHandler.sendEmptyMessageDelayed(0, 2000);
	}
	public void dismissSplash() {
		finish = true;
		enterGame();
	}

	public void enterLogin(){
		login = true;
		enterGame();
	}

	public void showTextInfo(boolean models){
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_dialog);

		mLogoView1 = findViewById(R.id.logoView1);
		mLogoView2 = findViewById(R.id.logoView2);
		mLogoView2.setVisibility(View.INVISIBLE);

		mLayout = findViewById(R.id.layout);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key is consumed so the user cannot close the splash early.
		if( event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}


	Handler mSplashHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				mSplashHandler.removeMessages(0);

				// At 2 s the second logo appears and logoFinish turns true. The 4 s message only
				// re-checks the other two flags.
				if(logoFinish)
					enterGame();
				else {
					logoFinish = true;

					mSplashHandler.sendEmptyMessageDelayed(0, 2000);

					mLogoView1.setVisibility(View.INVISIBLE);
					mLogoView2.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				mSplashHandler.removeMessages(0);
				mSplashHandler.removeMessages(1);
				dismiss();
				break;
			}
		}
	};


	private void enterGame(){
		if(finish && logoFinish && login){
			mSplashHandler.sendEmptyMessage(1);
		}
	}

}
