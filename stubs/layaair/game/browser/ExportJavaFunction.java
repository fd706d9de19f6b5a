/*
 * Stand-in for the LayaAir engine's bridge to the game's JavaScript, which is not here. The engine
 * hands the value to the JS function of that name; this writes both to the Android log instead,
 * so that a run can read what JS would get.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

	public static final String TAG = "ExportJavaFunction";

	public static void CallBackToJS(Class<?> caller, String functionName, String value) {
		Log.i(TAG, functionName + " " + value);
	}
}
