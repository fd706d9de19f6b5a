/*
 * Launches MainActivity under Robolectric and calls JSBridge's static methods as the game's
 * JavaScript would. Results are checked through the splash dialog's views, the Android log,
 * Umeng's shared preferences and two shadows. Answers meant for JavaScript appear as log lines
 * under ExportJavaFunction, so js() and logged() first drain the main looper to run posted work.
 * WeChat replies are simulated by starting WXEntryActivity and calling its onResp directly. Umeng
 * writes on a thread of its own, so checks on its preferences poll through await.
 */
package demo;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.sytavio.wb.zd.R;
import com.sytavio.wb.zd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.service.UMGlobalContext;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import sdk.UMSdkImp;
import sdk.WXSdkImp;

/** The app's jobs, from MainActivity as it starts, with the calls the JS makes. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Tag under which the WeChat SDK logs its calls. Tests look there for "sendReq" to see that a
     * request went out.
     */
    private static final String WX = "MicroMsg.SDK.WXApiImplV10";

    /**
     * setup runs create, start and resume, so MainActivity's splash, SDK start-up and first resume
     * all happen before the test continues.
     */
    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Moves the main looper's simulated clock forward and runs what falls due. No real time
     * passes.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What JS got, in order. */
    private static List<String> js() {
        // Posted answers are logged only once the looper runs them, so draining must come before
        // reading.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> got = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExportJavaFunction")) {
            got.add(item.msg);
        }
        return got;
    }

    private static boolean logged(String tag, String start) {
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** Umeng records on a thread of its own. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s). The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static SharedPreferences umeng(String name) {
        // Mode 0 is Context.MODE_PRIVATE. The context is the one Umeng keeps, and each caller
        // launches first so that Umeng is initialised.
        return UMGlobalContext.getAppContext().getSharedPreferences(name, 0);
    }

    /** WeChat's answer, handed to the entry screen as the SDK does. */
    private static WXEntryActivity answer(BaseResp resp) {
        // The entry screen is fully started before onResp, as the WeChat SDK would deliver a reply
        // to it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        return entry;
    }

    private static BaseResp shareAnswer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // 0 means success and BaseResp.ErrCode.ERR_USER_CANCEL (-2) a cancel. JS receives this
        // code as "code".
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void launchShowsLogo1ThenLogo2AndStartsSdks() {
        // Set before launch so that GetAndroid reads "a1b2c3" and the ad SDK logs it as customer
        // id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity act = launch().get();
        SplashDialog splash = MainActivity.mSplashDialog;
        ImageView logo1 = splash.findViewById(R.id.logoView1);
        ImageView logo2 = splash.findViewById(R.id.logoView2);
        assertSame(act, JSBridge.mMainActivity);
        assertTrue(splash.isShowing());
        assertNotNull(logo1.getDrawable());
        assertEquals(View.VISIBLE, logo1.getVisibility());
        // INVISIBLE rather than GONE, so logo 2's space in the layout is already taken.
        assertEquals(View.INVISIBLE, logo2.getVisibility());
        // By 2 s of simulated time the logos have swapped.
        idleFor(2);
        assertEquals(View.INVISIBLE, logo1.getVisibility());
        assertEquals(View.VISIBLE, logo2.getVisibility());

        assertTrue(logged("UPAds", "customer id a1b2c3"));
        assertTrue(logged("UPAds", "init UPAdsGlobalZoneDomestic"));
        assertTrue(logged("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = YOUR_WX_APP_ID"));
        assertTrue(UMConfigure.getInitStatus());
        assertSame(act, UMSdkImp.getInstance().m_activity);
    }

    @Test
    public void splashClosesOnlyWhenLoadedLoggedInAndLogo2Shown() throws Exception {
        launch();
        SplashDialog splash = MainActivity.mSplashDialog;
        // Colours, tips, text and progress are set from JS. The background colour is checked
        // below.
        JSBridge.bgColor("#336699");
        JSBridge.setFontColor("#FF0000");
        JSBridge.setTips(new JSONArray("[\"tip\"]"));
        JSBridge.showTextInfo(true);
        // Progress 50 together with a login leaves the splash open even after 5 s, well past logo
        // 2's switch at 2 s.
        JSBridge.loading(50);
        JSBridge.enterLogin("");
        idleFor(5);
        // "#336699" has no alpha, so it is parsed as opaque: 0xFF336699.
        assertEquals(0xFF336699, ((ColorDrawable) splash.findViewById(R.id.layout).getBackground()).getColor());
        assertTrue(splash.isShowing());
        // Hiding from JS closes the splash regardless of progress. idleFor(0) runs the work this
        // posts.
        JSBridge.hideSplash();
        idleFor(0);
        assertFalse(splash.isShowing());
    }

    @Test
    public void splashLoadedAndLoggedInWaitsForLogo2() {
        launch();
        SplashDialog splash = MainActivity.mSplashDialog;
        // Progress 150 and a login are enough to close the splash. Even so, it still shows at 3 s
        // and is gone by 4 s.
        JSBridge.loading(150);
        JSBridge.enterLogin("");
        idleFor(3);
        assertTrue(splash.isShowing());
        idleFor(1);
        assertFalse(splash.isShowing());
    }

    /** Records what MainActivity hands Umeng, whose own activity tracking would hide a missed call. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static, so each test clears it before recording.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected static void onResume(Context context) {
            calls.add("resume " + context.getClass().getSimpleName());
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("pause " + context.getClass().getSimpleName());
        }

        @Implementation
        protected static void onEventValue(Context context, String id, Map<String, String> map, int du) {
            // The map is recorded with its toString and the duration as given, so tests can see
            // exactly which keys JS passed on.
            calls.add("value " + context.getClass().getSimpleName() + " " + id + " " + map + " " + du);
        }
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void lifecycleReachesUmengAndAds() {
        ShadowMobclickAgent.calls.clear();
        // setup resumes once and the chain resumes once more, giving two resumes and two pauses.
        // destroy must reach the ad wrapper and destroy the reward video.
        launch().pause().resume().pause().stop().destroy();
        assertEquals(asList("resume MainActivity", "pause MainActivity", "resume MainActivity", "pause MainActivity"), ShadowMobclickAgent.calls);
        assertEquals(2, ShadowLog.getLogsForTag("UPAds").stream().filter(i -> i.msg.equals("onApplicationResume")).count());
        assertEquals(2, ShadowLog.getLogsForTag("UPAds").stream().filter(i -> i.msg.equals("onApplicationPause")).count());
        assertTrue(logged("UPAds", "reward video destroyed"));
    }

    @Test
    public void rewardedVideoFromJs() {
        launch();
        // A ready video gives JS two answers, code 1 and then code 0.
        JSBridge.showADSVideo("{\"ads_type\":1,\"adsID\":\"reward1\"}");
        assertEquals(asList("showADSVideo {\"code\":1,\"ads_type\":1}", "showADSVideo {\"code\":0,\"ads_type\":1}"), js());
    }

    @Test
    public void rewardedVideoNotReadyAnswersAtOnceAndBadJsonSendsNothing() {
        // After destroy the reward video is not ready, so a show request gets a single code-0
        // answer at once.
        launch().pause().stop().destroy();
        // Without ads_type, and with text that is not JSON, nothing reaches JS.
        JSBridge.showADSVideo("{\"adsID\":\"reward1\"}");
        JSBridge.showADSVideo("not json");
        assertEquals(emptyList(), js());
        JSBridge.showADSVideo("{\"ads_type\":1,\"adsID\":\"reward1\"}");
        assertEquals(singletonList("showADSVideo {\"code\":0,\"ads_type\":1}"), js());
    }

    @Test
    public void wxLoginAnswersJsThenFinishes() {
        launch();
        JSBridge.wxLogin("{}");
        assertTrue(logged(WX, "sendReq"));
        SendAuth.Resp ok = new SendAuth.Resp();
        // A login reply with a code sends {"msg":"CODE1","code":0} to JS and finishes the entry
        // screen.
        ok.code = "CODE1";
        assertTrue(answer(ok).isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        // A cancelled login passes errStr as msg and -2 as code.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.errStr = "cancelled";
        answer(cancelled);
        assertEquals(asList("wxLogin {\"msg\":\"CODE1\",\"code\":0}", "wxLogin {\"msg\":\"cancelled\",\"code\":-2}"), js());
    }

    @Test
    public void wxShareUrlAnswersJs() {
        launch();
        JSBridge.WXShareUrl("{\"strUrl\":\"https://example.com\",\"strTitle\":\"t\",\"strDes\":\"d\"}");
        assertTrue(logged(WX, "sendReq"));
        // A share reply with code 0 reaches JS as {"code":0}, labelled with the share method that
        // sent the request.
        answer(shareAnswer(0));
        assertEquals(singletonList("WXShareUrl {\"code\":0}"), js());
    }

    /** Keeps what is sent to WeChat, which this host lacks. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXApi {
        static final List<BaseReq> sent = new ArrayList<BaseReq>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // A dynamic proxy stands in for the whole API. It keeps each request passed to sendReq
            // and answers false for boolean methods and null for the rest, so the SDK sees every
            // send as not sent.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                return method.getReturnType() == boolean.class ? false : null;
            });
        }
    }

    @Test
    @Config(shadows = ShadowWXApi.class)
    public void wxShareImgAnswersJsAndBadImageOrLinkWithoutDescriptionIsNotShared() throws Exception {
        launch();
        ShadowWXApi.sent.clear();
        // A string with no comma and one whose base64 part "A" is not a real image must not be
        // sent.
        JSBridge.WXShareImg("no comma");
        JSBridge.WXShareImg("data:image/png;base64,A");
        // Read from the project directory, which is the working directory here.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/share.png"));
        JSBridge.WXShareImg("data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        // A link share without strDes is also not sent, so exactly one request, the real image, is
        // expected below.
        JSBridge.WXShareUrl("{\"strUrl\":\"https://example.com\",\"strTitle\":\"t\"}");
        idleFor(0);
        assertEquals(1, ShadowWXApi.sent.size());
        // The image goes to a chat session, not to timeline or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) ShadowWXApi.sent.get(0)).scene);
        answer(shareAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        // The cancel reply is labelled WXShareImg: the link share made after it was never sent.
        assertEquals(singletonList("WXShareImg {\"code\":-2}"), js());
    }

    @Test
    public void wxInstalledCheckAsksTheSdk() {
        launch();
        // Without the shadow the real SDK checks for WeChat, which this host lacks.
        assertFalse(WXSdkImp.getInstance().isWXAppInstalled());
    }

    @Test
    public void umengSignInThenOff() throws Exception {
        launch();
        // Umeng's per-package user file, in which au_u holds the user id and au_p the provider.
        final SharedPreferences user = umeng("mobclick_agent_user_com.sytavio.wb.zd");
        JSBridge.UMProfileSignIn("{\"provider\":\"wx\",\"id\":\"u1\"}");
        idleFor(0);
        // Sign-in with provider "wx" and id "u1" is written on Umeng's thread, so await polls
        // until both keys match.
        await(() -> "u1".equals(user.getString("au_u", null)) && "wx".equals(user.getString("au_p", null)));
        JSBridge.UMProfileSignOff("");
        idleFor(0);
        // Sign-off is expected to remove every key, not just the two set above.
        await(() -> user.getAll().isEmpty());
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void umengValueEventFromJsKeepsActType() {
        launch();
        ShadowMobclickAgent.calls.clear();
        // Only act_type goes into the map, and value becomes the duration: the JSON gives "value
        // MainActivity level {act_type=win} 3".
        JSBridge.UMEventValue("{\"eventid\":\"level\",\"act_type\":\"win\",\"value\":3}");
        idleFor(0);
        assertEquals(singletonList("value MainActivity level {act_type=win} 3"), ShadowMobclickAgent.calls);
    }

    @Test
    public void umengEventsAndPagesRaiseNoError() {
        // Umeng logging is switched on so that any error it reports shows up in the log checked
        // below.
        UMConfigure.setLogEnabled(true);
        launch();
        ShadowLog.clear();
        JSBridge.UMEventValue("{\"eventid\":\"level\",\"act_type\":\"win\",\"value\":3}");
        idleFor(0);
        UMSdkImp.getInstance().onEventObj("shop", "{\"item\":\"sword\"}");
        UMSdkImp.getInstance().onPageStart("shop");
        UMSdkImp.getInstance().onPageEnd("shop");
        // "UMEventVlue" is matched as the bridge spells it.
        assertTrue(logged("JSBridge", "UMEventVlue"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.ERROR is 6, so verbose, debug, info and warning lines pass and any error or
            // assert-level line fails the test.
            assertTrue(item.tag + ": " + item.msg, item.type < Log.ERROR);
        }
    }
}
