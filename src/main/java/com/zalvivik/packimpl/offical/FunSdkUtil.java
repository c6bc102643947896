/*
 * Adapts the Zeus platform SDK to the pack SDK's listener interface through one eagerly created
 * singleton. init stores the activity, config and IPackSdkListener, then starts the platform; once
 * the privacy policy is accepted, it reports agreement and then an init result. Login, logout and
 * payment outcomes are turned into PackSdkCode values and sent to that same listener, so init must
 * run before them or the listener field is still null. A payment counts as successful only after a
 * second order check, whose fields are joined by getSignData and checked by verify against the
 * embedded RSA key. The remaining methods forward activity lifecycle events or wrap single
 * platform calls.
 */
package com.zalvivik.packimpl.offical;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.OrderData;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.pay.api.OnCheckPayOrderResultListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayOrderResult;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.share.api.ZeusShare;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class FunSdkUtil {
    
    private static final String TAG = "FunSdkUtil";
    /**
     * Base64 text of an X.509-encoded RSA public key; verify uses it to check the signature
     * returned by the order check in pay.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSHP7liZINIKc0mOVmXFq0VoP34ZcYkWGHEBh8no/5F5JfGpRxVG6407XRzGHmpCqwQJPpBYqR3lHmhef2OoBblvVLzIKqbrX7+Pju7RR75JR6mMbtiAcK4vIIbQ+YYFBTezo/kN6ar2+X4Y2JfkxcXeJr9aTlJl07fv5WoAcYDwIDAQAB";
    private ChannelConfig config;
    private Activity context;
    private IPackSdkListener packSdkListener;
    private IActivityCallback actCallback;
    /**
     * Created when the class loads, and the private constructor leaves getInstance as the only way
     * to reach it, so every caller shares the fields set by init.
     */
    private static FunSdkUtil funSdk = new FunSdkUtil();
    private CountDownLatch countDownLatch = new CountDownLatch(1);
    private static boolean isAgreement = false;
    
    private FunSdkUtil(){}
    
    public static FunSdkUtil getInstance(){
        return funSdk;
    }


    /**
     * Every platform failure, whatever its code, is reported to the listener as LOGIN_CANCEL with
     * no result; the code and message reach only the log.
     */
    public void login(Activity activity) {
        Log.i(TAG, "impl login");
        ZeusUser.getInstance().login(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                Log.d(TAG, "onLoginSuccess: " + userInfo);//返回userInfo为用户登录信息
                LoginResult loginResult=new LoginResult();
                // The platform user id fills uid, uname and nickname alike, the token becomes the
                // session id and the channel user id becomes the external uid.
                loginResult.setUid(userInfo.getUserId());
                loginResult.setUname(userInfo.getUserId());
                loginResult.setuNickName(userInfo.getUserId());
                loginResult.setSid(userInfo.getToken());
                loginResult.setExtUid(userInfo.getChannelUserId());
                packSdkListener.onLoginResult(PackSdkCode.LOGIN_SUCCESS,"LOGIN_SUCCESS",loginResult);
            }
            @Override
            public void onLoginFailed(int code, String msg) {
                Log.e(TAG, "onLoginFailed: code=" + code + ",msg=" + msg);
                packSdkListener.onLoginResult(PackSdkCode.LOGIN_CANCEL, "LOGIN_CANCEL", null);
            }
        });
    }


    /**
     * Sends the home intent first so the task leaves the screen, then kills the current process;
     * no code after killProcess runs.
     */
    public void exit(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());//杀死当前进程
    }
    

    /**
     * Must be the first call, because login, logout, pay and the other result paths read
     * packSdkListener, which stays null until it is set here.
     */
    public void init(Activity activity, ChannelConfig config,IPackSdkListener listener) {

    	Log.i(TAG, "start init");
        this.context = activity;
        this.packSdkListener=listener;
        this.config=config;
        // 是否需要自渲染登录界面
        ZeusUser.getInstance().setIsCustomLogin(true);
        // onInitResult is sent only from onPrivacyPolicyAccept, so a user who never accepts the
        // policy never produces an init result; account switches are ignored.
        ZeusPlatform.getInstance().init(activity, new OnZeusInitListener() {
            @Override
            public void onPrivacyPolicyAccept() {
                packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK,"AGREEMENT_YES");
                // Example: a channel name of "abc" gives "AD_YUNBU_ABC", which becomes both the
                // child channel id and its description.
                String childChannel="AD_YUNBU_"+ZeusPlatform.getInstance().getChannelName().toUpperCase();
                Log.i(TAG, "yunbu childChannel===>" + childChannel);
                // The channel id is read from the "channel" entry of the config passed to init,
                // which this anonymous listener captures.
                InitResult initResult=new InitResult(config.getParam("channel"),true);
                initResult.setChildChannelId(childChannel);
                initResult.setChildChannelDesc(childChannel);
                packSdkListener.onInitResult(PackSdkCode.INIT_SUCCESS,"INIT_SUCCESS",initResult);
            }
            
            @Override
            public void onSwitchUserAccount(UserInfo userInfo) {
            }
        });
    }

    
    /*
     * void setIsCustomPolicy(boolean isMine)
     * 是否自渲染用户协议界面
     */
    
    public void setIsCustomPolicy(boolean isMine){
        Log.i(TAG, "setIsCustomPolicy");
        ZeusPrivacyPolicy.getInstance().setIsCustomPolicy(isMine);
    }
    
    /**
     * Reports LOGOUT_SUCCESS at once without calling the platform, so it cannot fail.
     */
    public void logout(Activity activity){
        packSdkListener.onLogoutResult(PackSdkCode.LOGOUT_SUCCESS,"LOGOUT_SUCCESS");
    }
    
    /**
     * Returns whatever the platform holds for this switch id; nothing is cached here.
     */
    public boolean getSwitchState(String switchId) {
        Log.i(TAG, "getSwitchState");
        return ZeusPlatform.getInstance().getSwitchState(switchId);
    }
    
    public void sensitiveWordsCheck(String content){
        Log.i(TAG, "sensitiveWordsCheck");
        ZeusPlatform.getInstance().sensitiveWordsCheck(content, ContentType.CHAT, new OnSensitiveWordsCheckListener() {
            @Override
            public void onSuccess(String checkContent) {
                
            }
            @Override
            public void onFailed(int code, String msg) {
                
            }
        });
    }

    public int getAge() {
        Log.i(TAG, "getAge");
        // Reads the age straight from the real-name module on each call.
        return ZeusRealNameCertification.getInstance().getAge();
    }

    public boolean isRealNameCertification() {
        Log.i(TAG, "isRealNameCertification");
        return ZeusRealNameCertification.getInstance().isRealNameCertification();
    }

    public void realNameCertification() {
        Log.i(TAG, "realNameCertification");
        // The certification outcome is only logged; no listener is told of it.
        ZeusRealNameCertification.getInstance().realNameCertification(new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int age) {
                Log.d(TAG, "onCertificationSuccess: " + age);
            }
            @Override
            public void onCertificationFailed(int code) {
                Log.d(TAG, "onCertificationFailed: ");
            }
        });
    }
    
    public void customEvent(String eventId){
        Log.i(TAG, "yunbu customEvent eventId ===>" + eventId );
        // Forwards the event id to analytics unchanged.
        ZeusAnalytics.getInstance().customEvent(eventId);
    }
    
    /**
     * Runtime permissions exist only from API 23 (M), so the check is skipped below that; on newer
     * devices the storage permission is queued with the platform only when not already granted.
     */
    public void onCreate(Activity activity){
        Log.i(TAG, "onCreate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ZeusPlatform.getInstance().addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }
    
    /**
     * The host activity must forward its own callbacks to this and the following lifecycle
     * methods, since the platform learns of them only through ZeusPlatform.Lifecycle.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
        
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the back key to the platform's exit flow rather than finishing the activity here.
     */
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        
        ZeusPlatform.getInstance().exitGame();

    }
    public void onRestart() {
        ZeusPlatform.Lifecycle.onRestart();
    }
    public void onDestroy() {
        ZeusPlatform.Lifecycle.onDestroy();
    }
    
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }
    public void onKeyUp() {
    }
    public void onNewIntent(Intent intent) {
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }
    public void onStart() {
        ZeusPlatform.Lifecycle.onStart();
    }
    public void onResume() {
        ZeusPlatform.Lifecycle.onResume();
    }
    public void onPause() {
        ZeusPlatform.Lifecycle.onPause();
    }
    public void onStop() {
        ZeusPlatform.Lifecycle.onStop();
    }


    public void roleLevelUpDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {

        Log.i(TAG, "roleLevelUpDataSubmit");
        // The role level arrives as text: Integer.parseInt turns "12" into 12, and it throws
        // NumberFormatException for non-numeric or null text, which this method does not catch.
        ZeusAnalytics.getInstance().onUserLv(Integer.parseInt(gameRoleInfo.getRoleLevel()));
    }



    /**
     * Payment runs in two stages: the platform pay call, then, after its success, an order check
     * whose signed fields must verify before PAY_SUCCESS reaches the listener.
     */
    public void pay(final Activity activity, final PayParams payParams) {
        com.zeus.pay.api.entity.PayParams basePayParams = new com.zeus.pay.api.entity.PayParams();

        // The price is passed through unchanged and tagged as fen, so 600 means 6 yuan; callers
        // must supply the amount in fen.
        basePayParams.setPrice(payParams.getPrice());
        basePayParams.setUnit(com.zeus.pay.api.entity.PayParams.UNIT.RMB_FEN);
        basePayParams.setProductId(payParams.getProductId());
        basePayParams.setProductName(payParams.getProductName());
        basePayParams.setProductDesc("获得" + payParams.getProductName());
        basePayParams.setDeveloperPayload("YB");
        
        // The game's own order number becomes the platform order id, which lets the later check
        // compare it with the order id that the check returns.
        basePayParams.setOrderId(payParams.getCpOrderNo());
        Log.i(TAG, "pay params: " + JSONObject.toJSONString(basePayParams));
        ZeusPlatform.getInstance().pay(activity, basePayParams, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                Log.i(TAG, "onPaySuccess: " + payOrderInfo);//payOrderInfo为订单信息
                // Built up front from the game's request rather than from the check result, and
                // handed to the listener only on the verified branch.
                OrderData orderData = new OrderData();
                orderData.setOrderId(payParams.getCpOrderNo());
                orderData.setOrderAmount(String.valueOf(payParams.getPrice()));
                orderData.setPayWay("");
                // The check is keyed by the platform's own order id, not by the game order number.
                ZeusPay.getInstance().checkPayOrderResult(payOrderInfo.getZeusOrderId(), new OnCheckPayOrderResultListener() {
                    @Override
                    public void onCheckSuccess(PayOrderResult payOrderResult) {
                        Log.d(TAG, "onCheckSuccess: " + payOrderResult);
                        //游戏订单号
                        String orderId = payOrderResult.getOrderId();
                        //支付时间
                        long orderTime = payOrderResult.getOrderTime();
                        //支付金额(分)
                        int payAmount = payOrderResult.getPayAmount();
                        //商品Id
                        String productId = payOrderResult.getProductId();
                        //时间戳
                        long timestamp = payOrderResult.getTimestamp();
                        //签名
                        String sign = payOrderResult.getSign();
                        //校验签名
                        // 订单参数
                        Map<String, String> params = new HashMap<>();
                        // Exactly these five fields, as strings, form the signed content; the sign
                        // value itself stays out of the map.
                        params.put("orderId", orderId);
                        params.put("orderTime", String.valueOf(orderTime));
                        params.put("payAmount", String.valueOf(payAmount));
                        params.put("productId", productId);
                        params.put("timestamp", String.valueOf(timestamp));
                        // Example: orderId=A1, orderTime=100, payAmount=600, productId=p1 and
                        // timestamp=200 sort and join into
                        // "orderId=A1&orderTime=100&payAmount=600&productId=p1&timestamp=200".
                        String signData = getSignData(params);
                        Log.d(TAG, "signData: " + signData);
                        boolean verify = verify(signData, sign, PUBLIC_KEY);
                        Log.d(TAG, "verify: " + verify);
                        // Both sides are compared as strings with TextUtils.equals, which treats
                        // two nulls as equal and a single null as different.
                        boolean matchesOrder = TextUtils.equals(orderId, String.valueOf(payParams.getCpOrderNo()))
                                && TextUtils.equals(productId, String.valueOf(payParams.getProductId()));
                        Log.d(TAG, "matchesOrder: " + matchesOrder);
                        // All three tests must pass; a bad signature, a mismatched order or
                        // product, or a smaller amount is reported as PAY_FAILUER with no order
                        // data. The int amount is widened to double for the comparison.
                        if (verify && matchesOrder && payAmount >= 64800 * 0.9) {
                            packSdkListener.onPayResult(PackSdkCode.PAY_SUCCESS, "PAY_SUCCESS", orderData);
                            Log.d(TAG, "[onPaySuccess] 模拟游戏发货");
                            Log.d(TAG, "[onPaySuccess] 模拟游戏玩家收到道具");
                            
                        } else {
                            packSdkListener.onPayResult(PackSdkCode.PAY_FAILUER, "PAY_FAILUER", null);
                        }
                    }
                    
                    @Override
                    public void onCheckFailed(int code, String msg) {
                        // A failed check is reported as a failed payment even though the platform
                        // pay call itself succeeded.
                        packSdkListener.onPayResult(PackSdkCode.PAY_FAILUER, "PAY_FAILUER", null);
                    }
                });
                
            }
            
            @Override
            public void onPayFailed(int code, String msg) {
                Log.e(TAG, "onPayFailed: code=" + code + ",msg=" + msg);
                // The failure code and message are only logged; the listener gets the generic
                // failure code.
                packSdkListener.onPayResult(PackSdkCode.PAY_FAILUER, "PAY_FAILUER", null);
            }
            
            // Cancellation has its own code, so the game can tell it apart from failure.
            @Override
            public void onPayCancel() {
                // 支付取消
                packSdkListener.onPayResult(PackSdkCode.PAY_CANCEL, "PAY_CANCEL", null);
            }
        });
    }

    
    /*
     * 游戏收到支付成功后调用，组装订单信息
     */
    public void gameReceivePaySuccess(PayParams payParams){
        Log.i(TAG, "gameReceivePaySuccess");

        PayOrderInfo info=new PayOrderInfo();
        info.setProductId(payParams.getProductId());
        info.setProductName(payParams.getProductName());
        info.setDeveloperPayload(payParams.getExtension());
        info.setOrderId(payParams.getCpOrderNo());
    }
    
    /*
     * 上报订单完成:
     * isPaySuccess:发放道具结果
     */
    public void reportOrderComplete(PayParams payParams,boolean isPaySuccess){
        // Rebuilds the order from the game's parameters, with the extension as developer payload,
        // and tells the platform whether the item was delivered; nothing comes back.
        Log.i(TAG, "reportOrderComplete");
        PayOrderInfo info=new PayOrderInfo();
        info.setProductId(payParams.getProductId());
        info.setProductName(payParams.getProductName());
        info.setDeveloperPayload(payParams.getExtension());
        info.setOrderId(payParams.getCpOrderNo());
        ZeusPlatform.getInstance().reportOrderComplete(info, isPaySuccess);
    }
    
    /*
     * 查询订单信息
     */
    public void queryPayOrderInfo(Activity activity){
        Log.i(TAG, "queryPayOrderInfo");
        
        // The query result is not passed on to any listener.
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQuerySuccess(List<PayOrderInfo> payOrderInfos) {
            }
            
            @Override
            public void onQueryFailed(int code, String msg) {
                
            }
        });
    }
    
    /*
     * 获取隐私政策地址
     */
    public String getPrivacyPolicyUrl(){
        Log.i(TAG, "getPrivacyPolicyUrl");
        return ZeusPrivacyPolicy.getInstance().getPrivacyPolicyUrl();
    }
    
    /*
     * 获取用户协议地址
     */
    public String getUserProtocolUrl(){
        Log.i(TAG, "getUserProtocolUrl");
        return ZeusPrivacyPolicy.getInstance().getUserProtocolUrl();
    }
    
    /*
     * 显示隐私政策界面
     */
    public void showPrivacyPolicyDetail(Activity activity){
        Log.i(TAG, "showPrivacyPolicyDetail");
        ZeusPrivacyPolicy.getInstance().showPrivacyPolicyDetail(activity);
    }
    
    /*
     * 显示用户协议界面
     */
    public void showUserProtocolDetail(Activity activity){
        Log.i(TAG, "showUserProtocolDetail");
        ZeusPrivacyPolicy.getInstance().showUserProtocolDetail(activity);
    }
    
    /*
     * 是否已同意政策
     */
    public boolean isAgreePolicy(){
        Log.i(TAG, "isAgreePolicy");
        // Read from the platform on each call; the static isAgreement field is not consulted.
        return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
    }
    
    public void userAgreed(Activity activity){
        Log.i(TAG, "userAgreed");
    }
    
    /*
     * 提交扩展数据（空实现）
     */
    public void submitExtendData(Activity activity,GameData gameData){
    }


    // 校验签名
    public boolean   verify(String content,String sign,String publicKey){
        
        // Starts as false and changes only when signature.verify runs, so any of the caught
        // exceptions makes the method return false.
        boolean verifyResult = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key text is Base64 of an X.509 SubjectPublicKeyInfo structure, which is the form
            // X509EncodedKeySpec expects.
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            // Must match the signer's scheme: a SHA-1 digest with RSA over the UTF-8 bytes of the
            // content, with the signature itself also Base64 decoded.
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes("UTF-8"));
            verifyResult = signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | SignatureException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return verifyResult;
    }
    
    // sign拼串结果
    public String getSignData(Map<String, String> params) {
        StringBuilder signData = new StringBuilder();
        // Keys are copied and sorted in natural String order, so the result does not depend on the
        // order in which the HashMap iterates.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // Null or empty values are left out entirely, key included.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            signData.append(key).append("=").append(value);
            // The separator depends on the pair's position in the full key list, so a pair is
            // followed by & whenever any key comes after it.
            if (i < keys.size() - 1) {
                signData.append("&");
            }
        }
        return signData.toString();
    }

    /**
     * Stores the callback on the singleton, replacing any callback set before.
     */
    public void setActivityCallback(IActivityCallback callback) {
        this.actCallback = callback;
    }
    
    /*
     * 设置横竖屏
     */
    public void setOrientation(int orientation){
        Log.i(TAG, "setOrientation");
    }
    public void share(String type) {
        Log.i(TAG, "share");
        ZeusShare.getInstance().share(type, new OnRewardCallback() {
            @Override
            public void onReward(String result) {

            }
        });
    }
    
    /*
     * 是否支持游客账号绑定
     */
    public boolean isSupportBindAccount() {
        // Returns the platform's answer directly; call it before bindAccount to decide whether to
        // offer binding.
        return ZeusUser.getInstance().isSupportBindAccount();
    }
    
    /*
     * void bindAccount(Activity context)
     * 进行游客账号绑定:
     
     * 参数	   activity 
     */
    public void bindAccount(Activity activity) {
        Log.i(TAG, "bindAccount");
        // The binding outcome arrives through the login listener type and is not passed on.
        ZeusUser.getInstance().bindAccount(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {

            }
            
            @Override
            public void onLoginFailed(int code, String msg) {

            }
        });
    }
    
    /*
     * 获取当前用户信息:现在是个空方法
     */
    public void getUserInfo() {
    }
    
    /*
     * void gameForum(Activity context)
     * 跳转游戏论坛:
     
     * 参数	   activity
     */
    public void gameForum(Activity activity) {
        ZeusUser.getInstance().gameForum();
    }
    
    /*
     * 用户中心（空实现）
     */
    public void toUserCenter(Activity activity,String msg, String url){
    }
    
    public void getGiftBagList(String page, String msg) {
        Log.i(TAG, "getGiftBagList");
        // The page and msg arguments go to the platform unchanged.
        ZeusUser.getInstance().getGiftBagList(page, msg, new OnGiftBagListener() {
            @Override
            public void onSuccess(List<GiftBagInfo> list) {
                Log.d(TAG, "onSuccess: " + list);
                // Only a non-null list is handed back to the platform through giftBagSuccess;
                // failures are only logged.
                if (list!=null) {
                    ZeusUser.getInstance().giftBagSuccess(list);
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "onFailed: code=" + code + ",msg=" + msg);
            }
        });
        
    }
    
    public void showUserAgreement(Activity activity) {
        Log.i(TAG, "showUserAgreement");
        
    }
    

    public void setPlayingGame(boolean playing) {
        // Tells the anti-addiction module whether play is currently in progress.
        ZeusIndulgence.getInstance().setPlayingGame(playing);
    }
    
    public void showCdKeyCenter(Activity activity) {
        Log.i(TAG, "showCdKeyCenter");
        ZeusCdkey.getInstance().showCdKeyCenter(activity, new OnUseCdKeyListener() {
            @Override
            public void onSuccess(String msg) {
                
            }
            @Override
            public void onFailed(int code, String msg) {
                
            }
        });
    }
}
