import android.app.Activity;

import com.up.ads.unity.BaseProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example of BaseProxy: it does a game engine's part, under Robolectric, and prints
 * what the engine's callback gets.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseProxyExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseProxy.bindSDKWithPolyProxyCallback(activity, 1,
                (event, placementId) -> System.out.println("engine got " + event + " " + placementId));
        BaseProxy.showRewardVideo("reward1");
        BaseProxy.showTopBanner("banner1");
        BaseProxy.showIconAd(10, 20, 64, 64, 0, "icon1");
        BaseProxy.showInterstitial("interstitial1");
    }
}
