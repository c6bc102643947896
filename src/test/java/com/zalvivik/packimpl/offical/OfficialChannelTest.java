/*
 * Robolectric tests drive the official channel end to end through FunPackSdk: init with the
 * privacy policy, login through the YSDK tips button and login dialog, pay, logout and exit, the
 * calls forwarded to the channel, and the YSDK plugin's own calls for its host. Every listener
 * callback appends its code to one list, so most checks compare the whole ordered sequence of
 * codes. The SDK classes keep singletons in static fields, so setUp rebuilds or clears them by
 * reflection before each test and resets the YSDKApi stub's record and pay state. Delayed work,
 * such as reporting a login, runs only when a test advances the main looper with idle.
 */
package com.zalvivik.packimpl.offical;

import static com.beldafen.superlib.common.PackSdkCode.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.OrderData;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.torsatix.ark.R;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.pay.api.OnCheckPayOrderResultListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.ysdk.YSDK;
import com.zeus.ysdk.utils.ZeusYSDKLoginDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The official channel (FunSdkImpl over Zeus and its YSDK plugin) as FunPackSdk joins it. */
@RunWith(RobolectricTestRunner.class)
public class OfficialChannelTest {

    /**
     * All five callbacks share this list, so one assertion checks the order across init, login,
     * pay, logout and agreement results.
     */
    private final List<Integer> codes = new ArrayList<>();
    private InitResult initResult;
    private LoginResult loginResult;
    private Activity activity;

    private final IPackSdkListener listener = new IPackSdkListener() {
        public void onInitResult(int code, String msg, InitResult result) { codes.add(code); initResult = result; }
        public void onLoginResult(int code, String msg, LoginResult result) { codes.add(code); loginResult = result; }
        public void onLogoutResult(int code, String msg) { codes.add(code); }
        public void onPayResult(int code, String msg, OrderData orderData) { codes.add(code); }
        public void onAgreementResult(int code, String msg) { codes.add(code); }
    };

    @Before
    public void setUp() throws Exception {
        // fresh builds a new instance through the private no-argument constructor and stores it in
        // the named static, so no test sees the FunPackSdk or FunSdkUtil left by another.
        fresh(FunPackSdk.class, "packSdk");
        fresh(FunSdkUtil.class, "funSdk");
        // These singletons are nulled so that objects a previous test created or replaced, such as
        // the overriding ZeusUser and ZeusPay below, are not reused.
        for (Class<?> c : asList(YSDK.class, ZeusPlatform.class, ActivityLifecycleManager.class, ZeusPay.class,
                ZeusRealNameCertification.class, ZeusPrivacyPolicy.class, ZeusUser.class)) {
            set(c, "sInstance", null);
        }
        set(YSDKApi.class, "sLoginRecord", null);
        set(YSDKApi.class, "sUserListener", null);
        // 2 is the stub's failed answer and its starting value; resetting it undoes setPayState
        // calls made by the pay test.
        YSDKApi.setPayState(2);
        // A new plain Activity per test, so views added by the login tips and dialogs do not carry
        // over.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        // The null target works because every field set this way is static.
        field(c, name).set(null, value);
    }

    private static void fresh(Class<?> c, String name) throws Exception {
        Constructor<?> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        set(c, name, k.newInstance());
    }

    private FunPackSdk sdk() {
        return FunPackSdk.getInstance();
    }

    private void start() {
        sdk().onCreate(activity);
        sdk().init(activity, listener);
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time, so posted and delayed UI
        // work happens only when a test asks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the login tips, then the dialog's button; returns the dialog. */
    private Dialog choose(int button) {
        activity.findViewById(R.id.zeus_ysdk_login_tips_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZeusYSDKLoginDialog && dialog.isShowing());
        // 0 leaves the dialog open for the caller to act on; otherwise one second is idled after
        // the click so the delayed login report arrives.
        if (button != 0) {
            dialog.findViewById(button).performClick();
            idle(1000);
        }
        return dialog;
    }

    private static UserLoginRet record() {
        UserLoginRet ret = new UserLoginRet();
        // Copies the stub's current record; with no login the new object keeps its default fields.
        YSDKApi.getLoginRecord(ret);
        return ret;
    }

    private static String logs() {
        // Every captured log becomes a "tag: msg" line, so assertLogged matches by substring, in
        // any order and anywhere in the run.
        return ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg).collect(Collectors.joining("\n"));
    }

    private static void assertLogged(String... lines) {
        String logs = logs();
        for (String line : lines) {
            assertTrue(line, logs.contains(line));
        }
    }

    private static PayParams payParams(int price) {
        PayParams p = new PayParams();
        p.setPrice(price);
        p.setCpOrderNo("cp1");
        p.setProductId("p1");
        p.setProductName("gem");
        return p;
    }

    @Test
    public void initAcceptsPolicyThenSucceedsWithChildChannel() {
        start();
        // The single init call reports policy acceptance before the init success.
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS), codes);
        assertEquals("AD_YUNBU_YSDK", initResult.getChildChannelId());
        assertEquals("AD_YUNBU_YSDK", initResult.getChildChannelDesc());
    }

    @Test
    public void loginThroughTipsAndDialog() throws Exception {
        sdk().onCreate(activity);
        sdk().login(activity);
        // Login before init shows no tips button; the button only exists once init has run.
        assertNull(activity.findViewById(R.id.zeus_ysdk_login_tips_btn));
        sdk().init(activity, listener);
        Dialog dialog = choose(0);
        // A second login while the dialog is up adds no code and no second dialog step before the
        // WeChat choice.
        sdk().login(activity);
        dialog.findViewById(R.id.zeus_ysdk_login_wx).performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.findViewById(R.id.zeus_ysdk_login_tips_btn));
        // Choosing WeChat closes the dialog and removes the tips at once, but the login success
        // only arrives after the looper is idled.
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS), codes);
        idle(1000);
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS, LOGIN_SUCCESS), codes);
        String openId = record().open_id;
        // The WeChat choice records platform 2; the QQ choice in later tests records 1.
        assertEquals(2, record().platform);
        // The uid is "ysdk_" plus the open id, and the external uid is the bare open id.
        assertEquals("ysdk_" + openId, loginResult.getUid());
        assertEquals(openId, loginResult.getExtUid());
        assertFalse(loginResult.getSid().isEmpty());
        set(ZeusUser.class, "sInstance", new ZeusUser() {
            @Override public void login(Activity a, OnLoginListener l) { l.onLoginFailed(-1, "no network"); }
        });
        sdk().login(activity);
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS, LOGIN_SUCCESS, LOGIN_CANCEL), codes);
    }

    @Test
    public void payLogsInFirstThenUnpaidCancelAndUncheckedPaid() throws Exception {
        start();
        // Paying while logged out brings up the login tips first; after the QQ choice the pay goes
        // on, and the stub's default state 2 answers it as PAY_FAILUER.
        sdk().pay(activity, payParams(64800));
        choose(R.id.zeus_ysdk_login_qq);
        assertEquals(1, record().platform);
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS, PAY_FAILUER), codes);
        YSDKApi.setPayState(1);
        // Stub state 1 comes back as PAY_CANCEL.
        sdk().pay(activity, payParams(64800));
        YSDKApi.setPayState(0);
        // State 0 is paid, yet the result is PAY_FAILUER: the logs show the order check matched
        // but the signature check failed, so the paid answer is not accepted.
        sdk().pay(activity, payParams(64800));
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS, PAY_FAILUER, PAY_CANCEL, PAY_FAILUER), codes);
        assertLogged("FunSdkUtil: matchesOrder: true", "FunSdkUtil: verify: false");
        set(ZeusPay.class, "sInstance", new ZeusPay() {
            // The override runs the real order check with a different id, and the pay still ends
            // in PAY_FAILUER.
            @Override public void checkPayOrderResult(String id, OnCheckPayOrderResultListener l) { super.checkPayOrderResult("none", l); }
        });
        sdk().pay(activity, payParams(64800));
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS, PAY_FAILUER, PAY_CANCEL, PAY_FAILUER, PAY_FAILUER), codes);
    }

    @Test
    public void logoutExitAndBack() {
        start();
        sdk().logout(activity);
        assertEquals(asList(AGREEMENT_OK, INIT_SUCCESS, LOGOUT_SUCCESS), codes);
        // Exit starts the home screen and kills the process but does not finish the activity; only
        // onBackPressed finishes it.
        sdk().exit(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());
        sdk().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherForwards() throws Exception {
        start();
        // The channel object FunPackSdk forwards to is private, so it is read by reflection to
        // call it directly.
        ISdkFunc channel = (ISdkFunc) field(FunPackSdk.class, "channelSdk").get(sdk());
        sdk().login(activity);
        Dialog dialog = choose(0);
        // Cancelling the dialog without a login lets onResume bring it back on a timer: still
        // hidden at 2.9 s, shown by 3 s.
        dialog.cancel();
        sdk().onResume(activity);
        idle(2900);
        assertFalse(dialog.isShowing());
        idle(100);
        assertTrue(dialog.isShowing());
        // The age is 0 before any login and 18 after the QQ login, when real-name certification
        // also reports true.
        assertEquals(0, channel.getAge());
        dialog.findViewById(R.id.zeus_ysdk_login_qq).performClick();
        idle(1000);
        assertEquals(18, channel.getAge());
        assertTrue(channel.isRealNameCertification());
        channel.realNameCertification();
        assertTrue(channel.isAgreePolicy());
        assertEquals("http://127.0.0.1/privacy", channel.getPrivacyPolicyUrl());
        channel.showUserProtocolDetail(activity);
        // The protocol detail opens as an activity started with the protocol URL as its data.
        assertEquals(Uri.parse("http://127.0.0.1/protocol"), shadowOf(activity).getNextStartedActivity().getData());
        channel.setIsCustomPolicy(true);
        assertTrue(channel.getSwitchState("WG_FIXEDPAY"));
        assertFalse(channel.getSwitchState("WG_MULTI_SERVERS"));
        channel.sensitiveWordsCheck("hello");
        channel.share("a.png");
        channel.showCdKeyCenter(activity);
        channel.getGiftBagList("g", "t");
        assertFalse(channel.isSupportBindAccount());
        channel.bindAccount(activity);
        channel.gameForum(activity);
        sdk().customEvent("evt");
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleLevel("12");
        sdk().submitRoleLevelUpData(activity, role);
        channel.setPlayingGame(true);
        sdk().queryPayOrderInfo(activity);
        channel.reportOrderComplete(payParams(600), true);
        sdk().onRequestPermissionsResult(7, new String[]{"perm.X"}, new int[]{0});
        sdk().onActivityResult(5, 0, null);
        sdk().onDestroy(activity);
        sdk().onNewIntent(new Intent());
        // Each forwarded call is checked only through its log line, since the calls return nothing
        // to assert on.
        assertLogged("FunSdkUtil: onCertificationSuccess: 18", "addPermission android.permission.WRITE_EXTERNAL_STORAGE",
                "sensitiveWordsCheck CHAT", "share a.png", "showCdKeyCenter", "giftBagSuccess 0", "gameForum",
                "customEvent evt", "onUserLv 12", "setPlayingGame true", "reportOrderComplete true",
                "Lifecycle.onRequestPermissionsResult 7", "PmsHelper: request 7: perm.X granted",
                "onActivityResult requestCode=5", "Lifecycle.onDestroy", "Lifecycle.onNewIntent");
        // onDestroy is forwarded on its own; no stop is passed along before it.
        assertFalse(logs().contains("Lifecycle.onStop"));
    }

    @Test
    public void pluginCallsForItsHost() {
        start();
        sdk().login(activity);
        choose(R.id.zeus_ysdk_login_qq);
        YSDK ysdk = YSDK.getInstance();
        String openId = record().open_id;
        ysdk.showDiffLogin();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(openId, record().open_id);
        ysdk.showDiffLogin();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertNotEquals(openId, record().open_id);
        assertEquals(1, record().platform);
        boolean[] loggedOut = {false};
        // The logout callback runs before logout returns, and the stub's record is gone
        // afterwards, which leaves an empty token.
        ysdk.logout(() -> loggedOut[0] = true);
        assertTrue(loggedOut[0]);
        assertEquals("", record().getAccessToken());
        ExtraPlayerInfo info = new ExtraPlayerInfo();
        info.setServerId("s9");
        ysdk.submitPlayerInfo(info);
        // The submitted player info is cached under "YSDK_PLAYER_INFO" and can be read back as
        // ExtraPlayerInfo.
        assertEquals("s9", ZeusCache.getInstance().getObject("YSDK_PLAYER_INFO", ExtraPlayerInfo.class).getServerId());
        ysdk.showTip("tip");
        ysdk.showProgress("wait");
        // The toast and progress dialog appear only after the looper runs, so both are posted
        // rather than shown at once.
        idle(0);
        assertEquals("tip", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.zeus_ysdk_coin, YSDK.getIdentifier(activity, "R.drawable.zeus_ysdk_coin"));
        // Only the full "R.type.name" form resolves; without the "R." prefix the lookup gives 0.
        assertEquals(0, YSDK.getIdentifier(activity, "drawable.zeus_ysdk_coin"));
    }

    @Test
    public void signDataAndVerify() throws Exception {
        FunSdkUtil util = FunSdkUtil.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "9");
        params.put("productId", "p1");
        params.put("payAmount", "");
        params.put("orderTime", null);
        params.put("orderId", "o1");
        String data = util.getSignData(params);
        // Keys come out sorted, entries with an empty or null value are dropped, and the rest are
        // joined as key=value with "&".
        assertEquals("orderId=o1&productId=p1&timestamp=9", data);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // verify is expected to accept a SHA1withRSA signature over the UTF-8 bytes, with the
        // signature and the encoded public key both in Base64.
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(pair.getPrivate());
        signature.update(data.getBytes("UTF-8"));
        String sign = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        assertTrue(util.verify(data, sign, key));
        // Changed data, a malformed signature or a malformed key each give false rather than an
        // exception.
        assertFalse(util.verify(data.replace("p1", "p2"), sign, key));
        assertFalse(util.verify(data, "AAAA", key));
        assertFalse(util.verify(data, sign, "AAAA"));
    }

    @Test
    public void ysdkPayRules() throws Exception {
        start();
        YSDK ysdk = YSDK.getInstance();
        Method checkSandbox = YSDK.class.getDeclaredMethod("checkSandbox");
        checkSandbox.setAccessible(true);
        // checkSandbox is private and answers false in this setup.
        assertEquals(false, checkSandbox.invoke(ysdk));
        com.zeus.pay.api.entity.PayParams params = new com.zeus.pay.api.entity.PayParams();
        params.setPrice(655);
        params.setOrderId("o1");
        params.setProductId("p1");
        PayInfo payInfo = new PayInfo(params, "z1");
        Method orderByClient = YSDK.class.getDeclaredMethod("orderByClient", PayInfo.class);
        orderByClient.setAccessible(true);
        orderByClient.invoke(ysdk, payInfo);
        // A price of 655 reaches buyGoods as 65, scaled down with the remainder dropped, and the
        // Zeus order id "z1" goes in as the YSDK extension.
        assertLogged("buyGoods id=p1 price=65 num=1 ext=z1");

        // The inner listener is built by reflection with its outer YSDK instance and the pay info
        // it answers for.
        Constructor<?> k = Class.forName("com.zeus.ysdk.YSDK$BuyGoodsListener").getDeclaredConstructor(YSDK.class, PayInfo.class);
        k.setAccessible(true);
        PayListener buyGoods = (PayListener) k.newInstance(ysdk, payInfo);
        Field payListener = field(YSDK.class, "mOnPayListener");
        List<String> answers = new ArrayList<>();
        OnChannelPayListener recorder = new OnChannelPayListener() {
            public void onPaySuccess(ChannelPayResult r) { answers.add(r.getOrderId() + r.getZeusOrderId() + r.getProductId()); }
            public void onPayFailed(int code, String msg) { answers.add(code + (msg.startsWith("pay failed:") ? "!" : "")); }
            public void onPayCancel() { answers.add("cancel"); }
        };
        // Each pair is {flag, payState}. ret is made 0 only when flag is 0.
        int[][] rets = {{0, 0}, {0, 1}, {0, 2}, {0, -1}, {3100, 0}, {4001, 0}, {4002, 0}, {1001, 0}, {2003, 0}, {9, 0}};
        for (int[] r : rets) {
            // The pay listener is set again before each case because every notify clears it.
            payListener.set(ysdk, recorder);
            PayRet payRet = new PayRet();
            payRet.ret = r[0] == 0 ? 0 : 1;
            payRet.flag = r[0];
            payRet.payState = r[1];
            buyGoods.OnPayNotify(payRet);
            // After the first notify the listener is gone, so the repeated notify records nothing
            // and each case adds exactly one answer.
            assertNull(payListener.get(ysdk));
            buyGoods.OnPayNotify(payRet);
        }
        // Only flag 0 with state 0 succeeds, giving order, Zeus order and product ids. {0,1} and
        // flag 4001 are cancels; 1001 and 2003 fail with a "pay failed:" message, and the other
        // cases fail as 12003 without one.
        assertEquals(asList("o1z1p1", "cancel", "12003", "12003", "12003", "cancel", "12003", "12003!", "12003!", "12003"), answers);
        // One of the failure flags above has reopened the login dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZeusYSDKLoginDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
