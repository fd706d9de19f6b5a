package com.up.ads.unity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Process;

import com.up.ads.wrapper.banner.UPGameEasyBannerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The ad SDK's engine bridge, called as a game engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class BaseProxyTest {

    /** What the engine's callback heard. */
    private final List<String> events = new ArrayList<String>();

    /**
     * setup takes the Activity through create, start and resume. The callback turns each event
     * into "event placementId", for example "reward_didshow r1".
     */
    private Activity bind(int zone) {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        BaseProxy.bindSDKWithPolyProxyCallback(act, zone, (event, placementId) -> events.add(event + " " + placementId));
        return act;
    }

    /**
     * Matches by prefix, not whole message, so "report " also counts "report interstitial show i1
     * x". Exact counts catch calls that happen twice or not at all.
     */
    private static int logged(String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UPAds")) {
            count += item.msg.startsWith(start) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void bindKeepsActivityZoneAndEngineSettings() {
        // Binds with zones 1, 0 and 7, then with all nulls. Exactly one init line is expected for
        // each of Domestic, Foreign and Auto.
        Activity act = bind(1);
        bind(0);
        bind(7);
        BaseProxy.bindSDKWithPolyProxyCallback(null, 0, null);
        assertEquals(1, logged("init UPAdsGlobalZoneDomestic"));
        assertEquals(1, logged("init UPAdsGlobalZoneForeign"));
        assertEquals(1, logged("init UPAdsGlobalZoneAuto"));
        // setActivity(null) after setActivity(act) must leave act in place, so a null activity is
        // not stored.
        BaseProxy.setActivity(act);
        BaseProxy.setActivity(null);
        assertSame(act, BaseProxy.getActivity());
        // Binding is expected to mark the app as focused and to record the portrait orientation of
        // the Robolectric Activity.
        assertTrue(UPGameEasyBannerWrapper.isAppFocus);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, BaseProxy.sActivityOrentation);

        // Customer id and engine type are passed on unchanged. unityLogi joins its two arguments
        // with nothing between them: "T:" and "m" give "T:m".
        BaseProxy.setCustomerId("c1");
        BaseProxy.setGameEngineType(2);
        BaseProxy.unityLogi("T:", "m");
        assertEquals(2, BaseProxy.getGameEngineType());
        assertEquals(1, logged("customer id c1"));
        assertEquals(1, logged("T:m"));
    }

    @Test
    public void abtConfigReadsBackTheArrayOrEmpty() {
        // The JSON string's "array" of strings is read back as the same JSON.
        BaseProxy.initAbtConfigJson("1.0", false, 0, "480", "wifi", 1, "{\"array\":[\"a\",\"b\"]}");
        assertEquals("{\"array\":[\"a\",\"b\"]}", BaseProxy.getAbtConfig("d1"));
        // Truncated JSON must not throw. The result is "{}", so the earlier array is not kept
        // either.
        BaseProxy.initAbtConfigJson("1.0", false, 0, "480", "wifi", 1, "{\"array\":");
        assertEquals("{}", BaseProxy.getAbtConfig("d1"));
    }

    @Test
    public void rewardVideoPlaysAndTellsTheEngine() {
        bind(1);
        assertTrue(BaseProxy.isRewardReady());
        BaseProxy.showRewardVideo("r1");
        // Reports a load with no placement, which is why the last event ends in "null".
        BaseProxy.setRewardVideoLoadCallback();
        BaseProxy.showVideoDebugActivity();
        // One show plays the whole video at once: shown, reward given, closed, all for r1 and in
        // that order.
        assertEquals(asList("reward_didshow r1", "reward_didgiven r1", "reward_didclose r1", "reward_didload null"), events);
        assertEquals(1, logged("video debug activity"));
    }

    @Test
    public void interstitialShowsAndTellsTheEngine() {
        bind(1);
        assertTrue(BaseProxy.isInterstitialReady("i1"));
        // Asking for the placement's callback reports didload before the show, which then gives
        // didshow and didclose.
        BaseProxy.setInterstitialCallbackAt("i1");
        BaseProxy.showInterstitial("i1");
        BaseProxy.showInterstitialDebugActivity();
        assertEquals(asList("interstitial_didload i1", "interstitial_didshow i1", "interstitial_didclose i1"), events);
        assertEquals(1, logged("interstitial debug activity"));
    }

    @Test
    public void bannersShowHideAndRemoveByPosition() {
        bind(1);
        // The padding is set before the banner is shown, so the show's log line carries it.
        BaseProxy.setTopBannerTopPadding(20);
        BaseProxy.showTopBanner("t1");
        BaseProxy.showBottomBanner("b1");
        // The second hide of an already hidden top banner adds no event. Hiding the bottom banner
        // after b1 was removed adds none either.
        BaseProxy.hideTopBanner();
        BaseProxy.hideTopBanner();
        BaseProxy.removeBanner("b1");
        BaseProxy.hideBottomBanner();
        assertEquals(asList("banner_didshow t1", "banner_didshow b1", "banner_didhide t1", "banner_didremove b1"), events);
        assertEquals(1, logged("banner t1 at 0 padding 20"));
    }

    @Test
    public void iconAdShowsWhereToldAndIsRemovedOnce() {
        bind(1);
        // Double positions and sizes are cut toward zero: 10.9 becomes 10 and -3.7 becomes -3, as
        // the log line checked below shows.
        BaseProxy.showIconAd(10.9, 20.0, 64.0, 64.0, -3.7, "i1");
        BaseProxy.removeIconAd("i1");
        // Removing an icon that is no longer shown tells the engine nothing, so only one didremove
        // is expected.
        BaseProxy.removeIconAd("i1");
        assertEquals(asList("icon_didshow i1", "icon_didremove i1"), events);
        assertEquals(1, logged("icon i1 at 10,20 size 64x64 offset -3"));
    }

    @Test
    public void focusAndManualLoading() {
        bind(1);
        // Losing focus clears the banner focus flag and must not start the loader's focus-gained
        // step.
        BaseProxy.onApplicationFocus(false);
        assertFalse(UPGameEasyBannerWrapper.isAppFocus);
        assertEquals(0, logged("ads focus gained"));
        // Regaining focus sets the flag back and informs the loader, the reward video and the
        // interstitial once each.
        BaseProxy.onApplicationFocus(true);
        assertTrue(UPGameEasyBannerWrapper.isAppFocus);
        assertEquals(1, logged("ads focus gained"));
        assertEquals(1, logged("reward video focus true"));
        assertEquals(1, logged("interstitial focus true"));
        // The default-focus setter also writes the banner focus flag.
        BaseProxy.setApplicationDefaultFoucus(false);
        assertFalse(UPGameEasyBannerWrapper.isAppFocus);
        BaseProxy.loadAnroidAdsByManual();
        assertEquals(1, logged("ads loaded by hand"));
    }

    /**
     * Ten report calls: three interstitial, five reward video and two plugin-method reports.
     */
    private static void reportAll() {
        BaseProxy.reportILShowDid("i1", "x");
        BaseProxy.reportILClick("i1", "x");
        BaseProxy.reportILClose("i1", "x");
        BaseProxy.reportRDShowDid("r1");
        BaseProxy.reportRDRewardGiven("r1");
        BaseProxy.reportRDRewardCancel("r1");
        BaseProxy.reportRDRewardClick("r1");
        BaseProxy.reportRDRewardClose("r1");
        BaseProxy.reportIvokePluginMethodReceive("x");
        BaseProxy.reportIvokePluginMethodSend("x");
    }

    @Test
    public void reportsFollowTheSwitchButInterstitialOnes() {
        assertTrue(BaseProxy.isReportOnlineEnable());
        reportAll();
        assertEquals(10, logged("report "));
        // With the switch off, only the three interstitial reports still log. The other seven are
        // dropped.
        com.up.ads.uff3fuff3f.__.reportOnline = false;
        try {
            // Clears the first round's lines so the counts below cover only the calls made with
            // the switch off.
            ShadowLog.clear();
            assertFalse(BaseProxy.isReportOnlineEnable());
            reportAll();
            assertEquals(3, logged("report interstitial "));
            assertEquals(3, logged("report "));
        } finally {
            com.up.ads.uff3fuff3f.__.reportOnline = true;
        }
    }

    @Test
    public void currentActivityIsTheResumedOne() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // No bind is needed: the Activity just resumed under Robolectric is the current one.
        assertSame(act, BaseProxy.getCurrentActivity());
    }

    @Test
    public void exitKillsTheProcess() {
        BaseProxy.exitAndroidApp();
        // Robolectric's process shadow records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
