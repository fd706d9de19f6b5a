/*
 * Launches MainActivity under Robolectric and prints two snapshots of its splash dialog: whether
 * it is showing and which logo is visible. The first snapshot is taken at once, the second after
 * the main looper's simulated clock moves on two seconds.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sytavio.wb.zd.R;

import demo.MainActivity;
import demo.SplashDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: Robolectric, the Android host here, launches demo.MainActivity;
 * the log, printed, shows the splash's logos and the SDKs starting.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Set before setup so that the log lines written while the SDKs start also reach standard
        // output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        printSplash("at start");
        // Runs every main-looper task due within two seconds of simulated time, which is when logo
        // 2 is expected to replace logo 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        printSplash("2 s later");
    }

    private static void printSplash(String when) {
        SplashDialog splash = MainActivity.mSplashDialog;
        // Only VISIBLE counts as logo 2; INVISIBLE or GONE prints 1.
        boolean logo2 = splash.findViewById(R.id.logoView2).getVisibility() == View.VISIBLE;
        System.out.println(when + ": splash showing " + splash.isShowing() + ", logo " + (logo2 ? 2 : 1));
    }
}
