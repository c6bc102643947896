/*
 * Robolectric tests of FunPackSdk driven through its public calls: channel choice at init, the
 * splash, the agreement and web panels, the demo channel's login and pay dialogs, and the record
 * of which required calls were made. Each test starts from a fresh FunPackSdk planted as the
 * static singleton, with the demo record cleared. Every listener result code is collected in order
 * in codes, so a test can assert the exact sequence. Panels are found as the newest child of the
 * activity's content view, and dialogs through Robolectric's latest alert dialog.
 */
package com.beldafen.superlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldafen.superlib.common.*;
import com.beldafen.superlib.demo.DemoImpl;
import com.beldafen.superlib.demo.DemoStatistic;
import com.beldafen.superlib.demo.DemoUtils;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.listener.ISplashCallback;
import com.beldafen.superlib.utils.DataUtils;
import com.sun.net.httpserver.HttpServer;
import com.torsatix.ark.R;
import com.zalvivik.packimpl.offical.FunSdkImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FunPackSdkTest {
    /**
     * The two links handed to showUserAgreement; the agreement test expects P to open under the
     * privacy title and U under the agreement title.
     */
    private static final String P = "http://127.0.0.1/p", U = "http://127.0.0.1/u";
    /**
     * Every result code from any listener callback, in arrival order; tests compare it with an
     * exact list, so an extra or missing callback fails them.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Last login result; the cancel path sets it back to null.
     */
    private LoginResult login;
    private InitResult initResult;
    private final IPackSdkListener listener = new IPackSdkListener() {
        public void onInitResult(int c, String m, InitResult r) { codes.add(c); initResult = r; }
        public void onLoginResult(int c, String m, LoginResult r) { codes.add(c); login = r; }
        public void onLogoutResult(int c, String m) { codes.add(c); }
        public void onPayResult(int c, String m, OrderData o) { codes.add(c); }
        public void onAgreementResult(int c, String m) { codes.add(c); }
    };
    private Activity act;
    private FunPackSdk sdk;

    /** An activity without the app's assets: no channel_info, no channel_config.properties. */
    public static class NoAssets extends Activity {
        /**
         * Returning the system's AssetManager hides every app asset, so init finds no channel info
         * and must fall back to the demo channel.
         */
        @Override
        public AssetManager getAssets() { return Resources.getSystem().getAssets(); }
    }

    /**
     * Minimal file chooser parameters for calling a WebChromeClient directly: mode 0, no accept
     * types, title or hint, and an intent that asks for any content.
     */
    static class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return 0; }
        public String[] getAcceptTypes() { return null; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    @Before
    public void setUp() throws Exception {
        act = activity();
        sdk = new FunPackSdk();
        // packSdk is static, so the fresh SDK is planted there by reflection for code that reaches
        // it through the singleton. The demo's executed-name set and isInit flag are reset so no
        // earlier test's record leaks in.
        field(FunPackSdk.class, "packSdk").set(null, sdk);
        field(DemoStatistic.class, "executeMethod").set(null, new HashSet<String>());
        field(DemoUtils.class, "isInit").set(DemoUtils.getInstance(), false);
    }

    /**
     * Makes a private field reachable; static fields are then read or set with a null target.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Activity activity() { return Robolectric.buildActivity(Activity.class).setup().get(); }

    /**
     * Runs the main looper's posted work while moving the clock on by the given seconds; 0 still
     * runs what is due now.
     */
    private static void idle(int seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

    /** The view last added over the activity's content. */
    private static ViewGroup top(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Panels are added on top of content, so the last child is the newest; with no children
        // the index is -1 and getChildAt returns null.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private void demo() throws Exception {
        // Setting channelSdk before init makes init keep the demo channel instead of the one named
        // in the assets.
        field(FunPackSdk.class, "channelSdk").set(sdk, new DemoImpl());
        sdk.init(act, listener);
    }

    private static void click(int button) {
        // Acts on the newest alert dialog; idle(0) then runs whatever the click posted, such as
        // the listener callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    private static String dialogText() {
        // Demo dialogs carry their message as a custom TextView view rather than as the dialog
        // message.
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    }

    @Test
    public void initPicksChannelNamedInAssets() throws Exception {
        sdk.init(act, listener);
        // Init completes through posted work, so the clock is moved on before checking the
        // channel.
        idle(5);
        assertTrue(field(FunPackSdk.class, "channelSdk").get(sdk) instanceof FunSdkImpl);
        assertTrue(codes.contains(PackSdkCode.INIT_SUCCESS));
        // "offical" is the channel name as spelled in the assets; the init result, the getter and
        // the channel config must all agree on it.
        assertEquals("offical", initResult.getChannel());
        assertEquals("offical", sdk.getChannelName());
        assertEquals("offical", sdk.getChannelConfig().getParam("channel"));
    }

    @Test
    public void splashShowsLogoThenHealthNoticeThenGoes() {
        // Taken before showSplash so seen() can report seconds since the splash began.
        long start = SystemClock.uptimeMillis();
        // Filled only after showSplash returns: 0 the overlay, 1 the logo, 2 the health notice.
        // The callbacks fire later, during idle, when all three are set.
        View[] views = new View[3];
        List<String> told = new ArrayList<>();
        sdk.showSplash(act, new ISplashCallback() {
            // the health notice's animation: when it starts and ends, and what is shown then
            public void onAnimationStart(Animation a) { told.add(seen("start")); }
            public void onAnimationEnd(Animation a) { told.add(seen("end")); }
            public void onAnimationRepeat(Animation a) { told.add("repeat"); }

            String seen(String event) {
                // Whole seconds by integer division, and visibility as Android's codes: 0 for
                // VISIBLE and 8 for GONE.
                return event + " " + (SystemClock.uptimeMillis() - start) / 1000 + "s logo " + views[1].getVisibility()
                        + " notice " + views[2].getVisibility() + " shown " + (views[0].getParent() != null);
            }
        });
        views[0] = top(act);
        views[1] = ((ViewGroup) views[0]).getChildAt(0);
        views[2] = ((ViewGroup) views[0]).getChildAt(1);
        assertEquals(View.VISIBLE, views[1].getVisibility());
        assertEquals(View.GONE, views[2].getVisibility());
        // Robolectric runs view animations frame by frame, each frame moving the clock on: one idleFor plays both
        idle(7);
        // The notice starts at 3 s with the logo gone (8) and the notice shown (0). It ends at 6 s
        // with both gone and the overlay already off the content, and no repeat is reported.
        assertEquals(Arrays.asList("start 3s logo 8 notice 0 shown true", "end 6s logo 8 notice 8 shown false"), told);
    }

    @Test
    public void agreementDialog() throws Exception {
        demo();
        sdk.showUserAgreement(act, P, U, null);
        // OK hides the agreement panel rather than removing it.
        act.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(View.GONE, top(act).getVisibility());
        TextView text = act.findViewById(R.id.tv_sprint_content);
        Map<String, String> opened = new HashMap<>();
        // Each clickable link opens a web page on top, titled with its document's name and loading
        // that document's link. The page's close button detaches it before the next link is tried.
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(text);
            View page = top(act);
            opened.put(((TextView) page.findViewById(R.id.fun_webViewTitle_agreemnet)).getText().toString(),
                    shadowOf((WebView) page.findViewById(R.id.fun_webview_agreemnet)).getLastLoadedUrl());
            page.findViewById(R.id.btn_webview_agreement).performClick();
            assertNull(page.getParent());
        }
        // Ties the privacy title to P and the agreement title to U, so swapped links fail.
        assertEquals(Map.of("隐私政策", P, "用户协议", U), opened);

        // Refusal path: no opens an exit confirmation, and yes on it detaches the confirmation
        // panel.
        Activity refuse = activity();
        sdk.showUserAgreement(refuse, P, U, null);
        refuse.findViewById(R.id.btn_dialog_no).performClick();
        View confirm = refuse.findViewById(R.id.btn_dialog_yes_exit);
        confirm.performClick();
        // confirm's parent is the panel, so a null grandparent means the panel left the view tree.
        assertNull(((View) confirm.getParent()).getParent());

        // Refusing and then backing out with no_exit accepts after all. Every panel is removed,
        // leaving content empty.
        Activity agreeLater = activity();
        sdk.showUserAgreement(agreeLater, P, U, null);
        agreeLater.findViewById(R.id.btn_dialog_no).performClick();
        agreeLater.findViewById(R.id.btn_dialog_no_exit).performClick();
        assertEquals(0, ((ViewGroup) agreeLater.findViewById(android.R.id.content)).getChildCount());
        // One INIT_SUCCESS from demo(), then one agreement code per activity in turn: OK from the
        // first activity's OK button, NO from confirming the exit, and OK from agreeing later.
        assertEquals(Arrays.asList(PackSdkCode.INIT_SUCCESS, PackSdkCode.AGREEMENT_OK, PackSdkCode.AGREEMENT_NO,
                PackSdkCode.AGREEMENT_OK), codes);
    }

    @Test
    public void webPanelsAndLinks() throws Exception {
        demo();
        // An array so the lambda can count closes.
        int[] closed = {0};
        sdk.toUrlWithCallback(act, "http://127.0.0.1/a", () -> closed[0]++);
        // The panel holds the WebView at index 0 and its close button at 1.
        ViewGroup panel = top(act);
        WebView web = (WebView) panel.getChildAt(0);
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());
        panel.getChildAt(1).performClick();
        // Close hides the panel and runs the callback once.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, closed[0]);
        // toUrl reuses the same hidden panel and WebView and shows it again. Closing it must not
        // rerun the earlier callback, so the count stays 1.
        sdk.toUrl(act, "http://127.0.0.1/b");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("http://127.0.0.1/b", shadowOf(web).getLastLoadedUrl());
        panel.getChildAt(1).performClick();
        assertEquals(1, closed[0]);

        List<Object> chosen = new ArrayList<>();
        Uri file = Uri.parse("content://files/1");
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The chooser starts a pick with request code 99999, and the result passed back through
        // onActivityResult reaches chosen as a Uri array.
        chrome.onShowFileChooser(web, chosen::add, new Params());
        assertEquals(99999, shadowOf(act).getNextStartedActivityForResult().requestCode);
        sdk.onActivityResult(99999, Activity.RESULT_OK, new Intent().setData(file));
        // The older three-argument openFileChooser is reached by reflection and uses request
        // 88888; a cancel hands null to its callback.
        Method old = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        old.setAccessible(true);
        old.invoke(chrome, (ValueCallback<Uri>) chosen::add, "", "");
        assertEquals(88888, shadowOf(act).getNextStartedActivityForResult().requestCode);
        sdk.onActivityResult(88888, Activity.RESULT_CANCELED, null);
        // Two deliveries: the file as an array from the new chooser, then null from the old one.
        assertEquals(2, chosen.size());
        assertArrayEquals(new Uri[]{file}, (Uri[]) chosen.get(0));
        assertNull(chosen.get(1));

        // The notice opens its own panel on top with a fixed page. Its chooser also answers on
        // 99999, so the third delivery is the file again.
        sdk.showNotice(act);
        assertEquals("http://203.0.113.51:8000/notice", shadowOf((WebView) top(act).getChildAt(0)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, top(act).getVisibility());
        WebView notice = (WebView) top(act).getChildAt(0);
        shadowOf(notice).getWebChromeClient().onShowFileChooser(notice, chosen::add, new Params());
        sdk.onActivityResult(99999, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, (Uri[]) chosen.get(2));

        // Joining a group starts an activity whose data is the given link, unchanged.
        sdk.joinQQGroup(act, "mqqapi://card/show_pslcard?uin=1");
        assertEquals(Uri.parse("mqqapi://card/show_pslcard?uin=1"), shadowOf(act).getNextStartedActivity().getData());
        // With activity checks on, starting an intent that nothing handles throws, so toUrlDefault
        // falls back to a toast of its message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sdk.toUrlDefault(act, "market://details?id=x", "no app");
        assertEquals("no app", ShadowToast.getTextOfLatestToast());

        // Local server on a free port (0 asks for one) that records method and path of each
        // request; length -1 sends no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        LinkedBlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // toUrl2 posts from another thread, so the test waits up to 10 s on the queue. The
            // space in the query is gone in the request, giving /r?a=1b.
            sdk.toUrl2(act, "http://127.0.0.1:" + server.getAddress().getPort() + "/r?a=1 b");
            assertEquals("POST /r?a=1b", asked.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void forwardsRefusedBeforeInit() {
        PayParams pay = new PayParams();
        GameRoleInfo role = new GameRoleInfo();
        // Thirty-one calls across these lines (5+4+3+2+4+3+3+5+2). With no channel set, each must
        // log the null-channel line exactly once, so none may skip the check or log it twice.
        sdk.login(act); sdk.logout(act); sdk.showUserCenter(act); sdk.exit(act); sdk.showUserAgreement(act);
        sdk.showSdkBbs(act); sdk.showCdKeyCenter(act); sdk.intoUserCenter(act); sdk.pay(act, pay);
        sdk.gameReceivePaySuccess(pay); sdk.queryPayOrderInfo(act); sdk.submitEnterGameData(act, role);
        sdk.submitRoleLevelUpData(act, role); sdk.submitCreateNewRoleData(act, role);
        sdk.submitExtendData(act, new GameData()); sdk.getUserInfo(); sdk.checkUpdate(act); sdk.userAgreed(act);
        sdk.onActivityResult(99999, 0, null); sdk.onKeyUp(); sdk.onConfigurationChanged(null);
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]); sdk.onBackPressed(); sdk.onStart(act);
        sdk.onResume(act); sdk.onRestart(act); sdk.onPause(act); sdk.onStop(act); sdk.onDestroy(act);
        sdk.onNewIntent(null); sdk.customEvent("e");
        assertEquals(31, ShadowLog.getLogsForTag("FunPackSdk").stream()
                .filter(log -> log.msg.startsWith("channelSdk instance is null")).count());
    }

    @Test
    public void demoLoginDialog() throws Exception {
        // Before init the demo channel refuses login with a toast asking for init first.
        field(FunPackSdk.class, "channelSdk").set(sdk, new DemoImpl());
        sdk.login(act);
        assertEquals("请先调用init接口", ShadowToast.getTextOfLatestToast());
        sdk.init(act, listener);
        // A second thread with its own looper calls login and must be turned away with a toast and
        // no dialog, since login only runs on the main thread; join bounds the wait at 5 s.
        Thread worker = new Thread(() -> { Looper.prepare(); sdk.login(act); });
        worker.start();
        worker.join(5000);
        assertEquals("请在主线程调用login接口", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A saved DemoAccount prefills the login field.
        DataUtils.setData(act, "DemoAccount", "u1");
        sdk.login(act);
        assertEquals("u1", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // Positive logs in with the prefilled uid.
        assertEquals("u1", login.getUid());
        sdk.login(act);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Negative reports LOGIN_CANCEL with a null result, clearing login.
        assertNull(login);
        // Only the two dialog outcomes report; the refused calls added no codes.
        assertEquals(Arrays.asList(PackSdkCode.INIT_SUCCESS, PackSdkCode.LOGIN_SUCCESS, PackSdkCode.LOGIN_CANCEL), codes);
    }

    @Test
    public void demoPayDialogAndSelfTest() throws Exception {
        demo();
        PayParams pay = new PayParams();
        // The dialog shows the price as given, in 分, and the unset order number prints as null.
        pay.setPrice(600);
        pay.setProductName("gem");
        sdk.pay(act, pay);
        assertTrue(dialogText().contains("付费金额(必传):600 分 \n游戏订单号(必传)：null \n商品名称(必传)：gem"));
        click(AlertDialog.BUTTON_POSITIVE);
        // Positive reports PAY_SUCCESS.
        assertEquals(Arrays.asList(PackSdkCode.INIT_SUCCESS, PackSdkCode.PAY_SUCCESS), codes);

        field(DemoStatistic.class, "executeMethod").set(null, new HashSet<String>()); // a new run
        // With the in-memory record cleared, negative on the pay dialog brings up the self-test
        // report instead of paying.
        sdk.pay(act, pay);
        click(AlertDialog.BUTTON_NEGATIVE);
        String report = dialogText();
        // The report lists each missing required name with its description on its own line, as
        // exit is. It also counts names stored under ExecuteMethod, as the next step shows, which
        // keeps init and pay off the list.
        assertTrue(report.startsWith("以下必接API尚未接入") && report.contains("\nexit:SDK退出游戏\n"));
        assertFalse(report.contains("init:") || report.contains("pay:"));

        // Saving every required name as JSON under ExecuteMethod leaves nothing missing, so the
        // report becomes the single pass line.
        DataUtils.setData(act, "ExecuteMethod", JSON.toJSONString(field(DemoStatistic.class, "mustExecute").get(null)));
        sdk.pay(act, pay);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("母包SDK接入测试通过", dialogText());
    }

    @Test
    public void demoLogoutExitAndLifecycleRecord() throws Exception {
        demo();
        sdk.logout(act);
        // The demo channel answers logout and exit with toasts only; no listener code is added, as
        // the final check shows.
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        sdk.exit(act);
        assertEquals("退出游戏", ShadowToast.getTextOfLatestToast());
        sdk.onStart(act); sdk.onResume(act); sdk.onPause(act); sdk.onStop(act); sdk.onRestart(act);
        sdk.onDestroy(act); sdk.onKeyUp(); sdk.onNewIntent(new Intent()); sdk.onBackPressed();
        sdk.onConfigurationChanged(new Configuration()); sdk.onActivityResult(1, 0, null);
        // Twenty required names less the six left means the fourteen calls here, init included,
        // recorded fourteen. The six left are the login, user center, pay and role submit calls
        // not made.
        assertEquals(new HashSet<>(Arrays.asList("login", "intoUserCenter", "pay", "enterGameDataSubmit",
                "createNewRoleDataSubmit", "roleLevelUpDataSubmit")), DemoStatistic.checkExecute());
        assertEquals(Arrays.asList(PackSdkCode.INIT_SUCCESS), codes);
    }

    @Test
    public void checkExecuteListsRequiredNamesNotRecorded() {
        // setUp empties the record, so all 20 required names start missing.
        assertEquals(20, DemoStatistic.checkExecute().size());
        DemoStatistic.saveExecuteMethodName(act, "setOrientation");
        DemoStatistic.saveExecuteMethodName(act, "init");
        // setOrientation is not among the required names, and init saved twice counts once, so
        // exactly one name drops: 20 to 19.
        DemoStatistic.saveExecuteMethodName(act, "init");
        Set<String> left = DemoStatistic.checkExecute();
        assertEquals(19, left.size());
        assertFalse(left.contains("init"));
        for (String name : left) {
            // Every required name left has a description for the report.
            assertNotNull(DemoStatistic.getDesc(name));
        }
    }

    @Test
    public void componentFactoryFallsBackToDemoWithoutChannelInfo() throws Exception {
        // With the app's assets hidden, init finds no channel name and falls back to DemoImpl. It
        // still reports INIT_SUCCESS once and leaves the channel name and its config entry null.
        act = Robolectric.buildActivity(NoAssets.class).setup().get();
        sdk.init(act, listener);
        assertTrue(field(FunPackSdk.class, "channelSdk").get(sdk) instanceof DemoImpl);
        assertEquals(Arrays.asList(PackSdkCode.INIT_SUCCESS), codes);
        assertNull(sdk.getChannelName());
        assertNull(sdk.getChannelConfig().getParam("channel"));
    }

    @Test
    public void agreementLinksSpanTheBracketedTitles() throws Exception {
        demo();
        sdk.showUserAgreement(act, P, U, null);
        // Refusing shows the confirmation, so both texts are on screen: the agreement body and the
        // confirmation's.
        act.findViewById(R.id.btn_dialog_no).performClick();
        for (int id : new int[]{R.id.tv_sprint_content, R.id.tv_sprint_content_dialog}) {
            Spanned text = (Spanned) ((TextView) act.findViewById(id)).getText();
            // Each of the three span kinds must cover exactly the two bracketed titles, brackets
            // included, and nothing else; spans over the same title collapse in the set.
            for (Class<?> type : Arrays.asList(ClickableSpan.class, UnderlineSpan.class, ForegroundColorSpan.class)) {
                Set<String> words = new HashSet<>();
                for (Object span : text.getSpans(0, text.length(), type)) {
                    words.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
                }
                assertEquals(Set.of("《隐私政策》", "《用户协议》"), words);
            }
        }
    }
}
