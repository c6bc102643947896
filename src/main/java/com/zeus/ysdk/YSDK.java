/*
 * Connects the Zeus game framework to the YSDK client library for login, logout and in-app
 * payment, through one lazily created instance. initSDK reads channel parameters, initialises
 * YSDKApi, registers YSDKCallback and adds an activity-lifecycle listener; a login requested
 * before that is remembered in mToLogin and replayed. Login first checks the stored login record,
 * and if it is not valid shows a tips overlay and then the login dialog; ysdkLoginSuccess is the
 * common exit that reports the user and resumes a deferred payment. Payment goes through
 * orderByClient to YSDKApi.buyGoods, and BuyGoodsListener maps the result onto the stored
 * OnChannelPayListener. The flags mLogining, mOnLoginCallback, mOnResume, mToLogin and mToPay are
 * shared between these paths and the lifecycle callbacks.
 */
package com.zeus.ysdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.ChannelLoginAnalytics;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.OnChannelLogoutListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.ysdk.utils.ZeusYSDKLoginDialog;
import com.zeus.ysdk.utils.ZeusYSDKLoginTipsDialog;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONObject;

public class YSDK {

    private static final String TAG = YSDK.class.getName();

    /**
     * Returned by getPayPlatform and used in the initialisation log; the channel name strings
     * elsewhere in the class are separate literals.
     */
    public static final String PAY_PLATFORM = "ysdk";

    /**
     * Created by the first getInstance call; the constructor is private, so getInstance is the
     * only way to obtain an instance.
     */
    private static YSDK sInstance;

    /**
     * Filled by checkSandbox during parseSDKParams and copied into the login JSON as isSandBox.
     */
    private boolean mSandbox = false;
    /**
     * One callback object, built with a reference back to this instance, is registered for every
     * YSDKApi listener set in initSDK.
     */
    private YSDKCallback mYSDKCallback;

    /**
     * Set by submitPlayerInfo; getServerId prefers it over the cached copy.
     */
    private String mServerId = null;

    private YSDK() {
        mYSDKCallback = new YSDKCallback(this);
    }

    public static YSDK getInstance() {
        if (sInstance == null) {
            sInstance = new YSDK();
        }
        return sInstance;
    }

    public String getPayPlatform() {
        return PAY_PLATFORM;
    }

    /**
     * Set once in initSDK. Until then, login only records mToLogin so that the request can be
     * replayed after initialisation.
     */
    private boolean mInit;

    //支持修改钱
    private boolean mCanChange;
    //游戏币名称：代号
    private String mCoinIconName;
    //多服模式
    private boolean mMultiServers;
    private String mQueryUrl;
    private String mPayUrl;
    /**
     * Divisor applied to the framework price in orderByClient.
     */
    private int mRatio;
    /**
     * Passed to YSDKApi.buyGoods as its app key argument.
     */
    private String mMidasAppKey;

    /**
     * Loads the WG_* channel parameters into fields. It runs inside initSDK before YSDKApi.init,
     * so orderByClient and getServerId only see configured values after initialisation. mCanChange
     * is the inverse of WG_FIXEDPAY.
     */
    private void parseSDKParams() {
        mCanChange = !ParamsUtils.getBoolean("WG_FIXEDPAY");
        mCoinIconName = ParamsUtils.getString("WG_COIN_ICON_NAME");
        mMultiServers = ParamsUtils.getBoolean("WG_MULTI_SERVERS");
        mQueryUrl = ParamsUtils.getString("WG_QUERY_URL");
        mPayUrl = ParamsUtils.getString("WG_PAY_URL");
        mRatio = ParamsUtils.getInt("WG_RATIO");
        mMidasAppKey = ParamsUtils.getString("WG_MIDAS_APPKEY");
        mSandbox = checkSandbox();
    }

    /**
     * Sandbox mode starts as true. It stays true, and an error is logged, when the assets file
     * ysdkconf.ini is missing or has no YSDK_URL. Only a YSDK_URL equal to the test host string,
     * ignoring case, keeps it true; any other value turns it off.
     */
    private boolean checkSandbox() {
        boolean flag = true;
        Map<String, String> data = ZeusSDK.getInstance().parseAssetsKeyValueConfigFile("ysdkconf.ini", false);
        if (data != null && data.containsKey("YSDK_URL")) {
            String ysdkUrl = data.get("YSDK_URL");
            LogUtils.d(TAG, "ysdkUrl:" + ysdkUrl);
            if ("https://ysdktest.qq.com".equalsIgnoreCase(ysdkUrl)) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            LogUtils.e(TAG, "YSDK conf error!");
        }
        return flag;
    }

    public void initSDK() {
        LogUtils.i(TAG, "[ysdk plugin init] v4.0.7");
        if (!mInit) {
            mInit = true;
            ZeusSDK.getInstance().removePermission(Manifest.permission.READ_PHONE_STATE);
            ZeusSDK.getInstance().removePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ZeusSDK.getInstance().removePermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Parameters, including the sandbox flag, are loaded before YSDKApi is initialised.
            parseSDKParams();

            YSDKApi.init(true);
            LogUtils.i(TAG, "[ysdk sdk init] ");
            // 将APP的callback传给YSDK
            YSDKApi.setUserListener(mYSDKCallback);
            YSDKApi.setBuglyListener(mYSDKCallback);
            YSDKApi.setAntiAddictListener(mYSDKCallback);
            YSDKApi.setAntiRegisterWindowCloseListener(mYSDKCallback);
            // Anti-addiction logging follows the framework's debug mode.
            YSDKApi.setAntiAddictLogEnable(ZeusSDK.getInstance().isDebugMode());
            DebugLogManager.log(LogType.PAY_PLAT, LogResult.OK, getPayPlatform() + "初始化成功");

            // The lifecycle listener drives the login retry and forwards activity results to
            // YSDKApi.
            ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
                @Override
                public void onResume() {
                    // mOnResume gates the delayed retry below. onPause clears it, so a retry that
                    // was scheduled before the game went to the background is dropped.
                    mOnResume = true;
                    // When the app resumes while a login dialog has been opened but no login
                    // callback has arrived, a check is posted for 3000 ms later. Every condition
                    // is tested again at that point, because the callback, a pause or a switch
                    // away from the game activity may have happened in the meantime.
                    if (mLogining && !mOnLoginCallback) {
                        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLogining && !mOnLoginCallback && AppUtils.isGameActivity() && mOnResume) {
                                    retryLogin();
                                }
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onPause() {
                    mOnResume = false;
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    LogUtils.d(TAG, "[onActivityResult] requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
                    // Every activity result is forwarded to YSDKApi, with no filtering by request
                    // code.
                    YSDKApi.onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void onDestroy() {

                }
            });

            // A login requested before initialisation is replayed here with the listener it
            // stored.
            if (mToLogin) {
                mToLogin = false;
                login(mLoginListener);
            }
        }
    }

    /**
     * Created lazily by showProgress and set back to null by hideProgress.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * These values are switched on in login(int) and compared with loginRet.platform in
     * ysdkLoginSuccess.
     */
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WX = 2;
    private static final int LOGIN_TYPE_GUEST = 3;

    private ZeusYSDKLoginTipsDialog mZeusYSDKLoginTipsDialog;
    /**
     * Shown by openLoginUI. removeLoginTips cancels it and sets it to null, so the next
     * openLoginUI builds a fresh dialog for the current activity.
     */
    private ZeusYSDKLoginDialog mYsdkLoginDialog;

    /**
     * Saved by login, where a null argument does not replace it, and cleared after onLoginSuccess,
     * so a listener hears success at most once.
     */
    private OnChannelLoginListener mLoginListener;
    /**
     * Follows the same one-shot rule: each branch of BuyGoodsListener that reports a result sets
     * it to null.
     */
    private OnChannelPayListener mOnPayListener;

    /**
     * Cache key under which submitPlayerInfo saves ExtraPlayerInfo and getServerId reads it back.
     */
    private static final String YSDK_PLAYER_INFO = "YSDK_PLAYER_INFO";

    /**
     * JSON built in ysdkLoginSuccess and handed to the framework as the channel extra info.
     */
    private String mLoginInfo;
    /**
     * Order kept so that a payment deferred until login finishes can be replayed.
     */
    private PayInfo mPayInfo;

    /**
     * 是否执行到login的回调中
     */
    private boolean mOnLoginCallback = false;

    /**
     * Starts a platform login for the chosen type. For QQ and WX it posts YSDKApi.login to the
     * main thread after 1000 ms; the guest type and unknown types start nothing. In every case the
     * tips overlay and the dialogs are removed.
     */
    public void login(final int loginType) {
        LogUtils.d(TAG, "[login] loginType=" + loginType);

        // Cleared here and set by OnLoginNotify. While it stays false and mLogining is true,
        // resuming the app schedules retryLogin.
        mOnLoginCallback = false;
        switch (loginType) {
            case LOGIN_TYPE_QQ:
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        YSDKApi.login(ePlatform.QQ);
                    }
                }, 1000);
                break;
            case LOGIN_TYPE_WX:
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        YSDKApi.login(ePlatform.WX);
                    }
                }, 1000);
                break;
            case LOGIN_TYPE_GUEST:
                break;
            default:
                break;
        }
        // Runs at once, before the delayed login call, so the overlay and the dialog are gone by
        // the time YSDKApi.login starts.
        removeLoginTips();
    }

    /**
     * Credentials copied from the login record in ysdkLoginSuccess.
     */
    private String mOpenId;
    private String mOpenKey;
    private String pf;
    private String pfKey;
    private String mNickName;

    /**
     * Framework entry point for login. It reuses a valid stored login record when there is one;
     * otherwise it starts the login UI.
     */
    public void login(OnChannelLoginListener loginListener) {
        if (loginListener != null) {
            mLoginListener = loginListener;
        }
        // Before initSDK, the request is only recorded; initSDK then calls this method again with
        // the saved listener.
        if (!mInit) {
            mToLogin = true;
            return;
        }
        // mLogining stays true from openLoginUI until ysdkLoginSuccess, so a second request while
        // the dialog is up is ignored. Its listener has still been saved above.
        if (mLogining) {
            LogUtils.w(TAG, "[ysdk is logining...] ");
            return;
        }
        // A valid existing login record skips all UI and reports success directly.
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        boolean userLogin = isUserLogin(ret);
        LogUtils.d(TAG, "[User has login] " + userLogin);
        if (userLogin) {
            ysdkLoginSuccess();
        } else {
            // With an activity, the tips overlay comes first and its button opens the dialog.
            // Without one, openLoginUI is called directly; it then shows nothing but still sets
            // mLogining.
            if (ZeusPlatform.getInstance().getActivity() != null) {
                addLoginTips();//包含白名单限制功能
            } else {
                openLoginUI();
            }
        }
    }

    private View mLoginTipsView;

    /**
     * Inflates the zeus_ysdk_layout_login_tips layout and the zeus_ysdk_login_tips_btn view,
     * looked up by name in the host package, so those resources must exist there.
     */
    private void addLoginTips() {
        final Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity != null) {
            int layoutId = activity.getResources().getIdentifier("zeus_ysdk_layout_login_tips", "layout", activity.getPackageName());
            final View view = LayoutInflater.from(activity).inflate(layoutId, null, false);
            // An empty click listener makes the full-screen overlay consume taps, so they do not
            // reach the game underneath.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextView textView = view.findViewById(activity.getResources().getIdentifier("zeus_ysdk_login_tips_btn", "id", activity.getPackageName()));
            // In the shown code, this button is the only path from the overlay to the login
            // dialog.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLoginUI();
                }
            });

            // For these three package names, the overlay is added as a separate window through
            // WindowManager with full-screen, immersive flags. Every other package gets it as a
            // child of the activity's content FrameLayout.
            if ("com.tencent.tmgp.yunbu.cr2".equals(activity.getPackageName())
                    || "com.tencent.tmgp.yunbu.motorider".equals(activity.getPackageName())
                    || "com.tencent.tmgp.com.tencent.tmgp.yunbu.pool3".equals(activity.getPackageName())) {
                try {
                    // requestWindowFeature throws if the activity's content is already set, which
                    // is why this block is wrapped in try; a failure only skips the window
                    // styling.
                    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        // The display-cutout mode exists only from API 28 (P) onward, so it is set
                        // conditionally.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            WindowManager.LayoutParams windowAttr = window.getAttributes();
                            windowAttr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            window.setAttributes(windowAttr);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // FLAG_NOT_FOCUSABLE leaves key focus with the activity window while the overlay
                // window is shown.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                params.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    try {
                        // Detaches any earlier attachment first, so addView does not fail on a
                        // view that already has a parent.
                        if (view.getParent() != null) {
                            windowManager.removeView(view);
                        }
                        windowManager.addView(view, params);
                        // Recorded only after addView succeeds, so removeLoginTips only tries to
                        // detach a view that was actually attached.
                        mLoginTipsView = view;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                mLoginTipsView = view;
            }
        }
    }

    /**
     * Tears down all login UI: the overlay from either attach route, the tips dialog and the login
     * dialog.
     */
    private void removeLoginTips() {
        LogUtils.d(TAG, "[removeLoginTips] ");
        final Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity != null && mLoginTipsView != null) {
            FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // The parent check is repeated before the WindowManager removal. After removal from
            // the content view the parent is null, so only the route that attached the view
            // detaches it. mLoginTipsView itself is kept, and later calls skip both removals.
            if (mLoginTipsView.getParent() != null) {
                contentView.removeView(mLoginTipsView);
            }
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    if (mLoginTipsView.getParent() != null) {
                        windowManager.removeView(mLoginTipsView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (mZeusYSDKLoginTipsDialog != null) {
            mZeusYSDKLoginTipsDialog.dismiss();
        }
        // Setting the dialog to null makes the next openLoginUI create a new one.
        if (mYsdkLoginDialog != null) {
            mYsdkLoginDialog.cancel();
            mYsdkLoginDialog = null;
        }
    }

    /**
     * Sets mOnLoginCallback; once it is set, the onResume handler no longer schedules retryLogin
     * for this attempt.
     */
    public void OnLoginNotify() {
        LogUtils.d(TAG, "[OnLoginNotify] ");
        mOnLoginCallback = true;
    }

    /**
     * ysdk callback
     */
    public void ysdkLoginSuccess() {
        // Takes no arguments and reads the login record again, then checks it with isUserLogin. An
        // invalid record sends the user back to openLoginUI instead of reporting success.
        LogUtils.d(TAG, "[ysdkLoginSuccess] ");
        UserLoginRet loginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(loginRet);
        LogUtils.d(TAG, "[ret] " + loginRet.ret);
        LogUtils.d(TAG, "[flag] " + loginRet.flag);
        LogUtils.d(TAG, "[platform] " + loginRet.platform);

        if (isUserLogin(loginRet)) {
            mOpenId = loginRet.open_id;
            mNickName = loginRet.nick_name;
            String accountType;
            // Platform 1 and 2 match LOGIN_TYPE_QQ and LOGIN_TYPE_WX. For 1, mOpenKey takes the
            // pay token; for 2, the access token. Any other platform leaves mOpenKey unchanged and
            // reports accountType NA.
            if (loginRet.platform == LOGIN_TYPE_QQ) {
                mOpenKey = loginRet.getPayToken();
                accountType = "QQ";
            } else if (loginRet.platform == LOGIN_TYPE_WX) {
                mOpenKey = loginRet.getAccessToken();
                accountType = "WX";
            } else {
                accountType = "NA";
            }
            pf = loginRet.pf;
            pfKey = loginRet.pf_key;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("accountType", accountType);
                jsonObject.put("openId", mOpenId);
                jsonObject.put("nickName", mNickName);
                // The JSON carries the access token as openKey whatever mOpenKey was set to above.
                jsonObject.put("openKey", loginRet.getAccessToken());
                jsonObject.put("isSandBox", mSandbox);
                // If building the JSON throws, mLoginInfo keeps its previous value and the login
                // still proceeds.
                mLoginInfo = jsonObject.toString();
            } catch (Exception e) {
                LogUtils.e(TAG, "Exception", e);
            }

            removeLoginTips();
            // Clearing mLogining ends the retry cycle and lets the next login request through.
            mLogining = false;
            // A successful channel login is reported to the framework as real-name certified with
            // a player age of 18.
            ZeusSDK.getInstance().setRealNameCertification(true);
            ZeusSDK.getInstance().setPlayerAge(18);
            // The listener is cleared after success, so a later login started from pay with no new
            // listener reports success to nobody.
            if (mLoginListener != null) {
                ChannelUserInfo channelUserInfo = new ChannelUserInfo();
                channelUserInfo.setChannelName("ysdk");
                channelUserInfo.setChannelUserId(mOpenId);
                channelUserInfo.setChannelUserName(mNickName);
                channelUserInfo.setChannelExtraInfo(mLoginInfo);
                mLoginListener.onLoginSuccess(channelUserInfo);
                mLoginListener = null;
            }

            // Resumes a payment that pay deferred because no valid login existed. Calling pay
            // again now finds a valid record and goes on to orderByClient.
            if (mToPay) {
                mToPay = false;
                if (mOnPayListener != null && mPayInfo != null) {
                    if (loginRet.flag == 0) {
                        YSDK.getInstance().pay(mPayInfo, mOnPayListener);
                    } else {
                        mOnPayListener.onPayFailed(12003, "user login failed");
                        ChannelPayAnalytics.payAnalytics("ysdk", "channel_pay_failed", mPayInfo, JSON.toJSONString(loginRet));
                    }
                }
            }
        } else {
            openLoginUI();
        }
    }

    /**
     * True from openLoginUI until ysdkLoginSuccess; it blocks new login calls and enables the
     * resume retry.
     */
    private boolean mLogining;
    /**
     * Tracks whether the current activity is resumed; updated by the lifecycle listener.
     */
    private boolean mOnResume = false;

    /**
     * Marks a login as in progress even when there is no activity. With an activity, it records a
     * channel_login_start analytics event with an empty user id and shows the dialog unless it is
     * already showing.
     */
    public void openLoginUI() {
        LogUtils.d(TAG, "[openLoginUI] ");
        mLogining = true;
        Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity != null) {
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setUserId("");
            loginEvent.setEvent("channel_login_start");
            ChannelLoginAnalytics.loginAnalytics(loginEvent);

            // The dialog is built with the activity current at that moment and reused until
            // removeLoginTips sets it to null.
            if (mYsdkLoginDialog == null) {
                mYsdkLoginDialog = new ZeusYSDKLoginDialog(activity);
            }
            if (mYsdkLoginDialog != null && !mYsdkLoginDialog.isShowing()) {
                mYsdkLoginDialog.show();
            }
        }
    }

    /**
     * Called by the delayed onResume check; it does nothing once a login has finished and cleared
     * mLogining.
     */
    public void retryLogin() {
        LogUtils.d(TAG, "[retryLogin] ");
        if (mLogining) {
            openLoginUI();
        }
    }

    /**
     * Reports success to the listener as soon as YSDKApi.logout returns, without waiting for any
     * result from it.
     */
    public void logout(OnChannelLogoutListener logoutListener) {
        logoutYSDK();
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    public void logoutYSDK() {
        LogUtils.d(TAG, "[logoutYSDK] ");
        YSDKApi.logout();
    }

    /**
     * Shown when the launched account differs from the local one. The positive button calls
     * switchUser(false) to keep the local account; the neutral button calls switchUser(true) to
     * use the launched one. Neither button logs in by itself.
     */
    public void showDiffLogin() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ZeusPlatform.getInstance().getActivity());
        normalDialog.setTitle("异账号提示"); //标题内容
        normalDialog.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆："); //提示内容
        normalDialog.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("选择使用本地账号");//需要执行的内容
                YSDKApi.switchUser(false);
            }
        });
        normalDialog.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("选择使用拉起账号");
                YSDKApi.switchUser(true);
            }
        });
        normalDialog.show();
    }

    /**
     * Set by pay when a login must happen first; consumed in ysdkLoginSuccess.
     */
    private boolean mToPay;
    /**
     * Set by login before initialisation; consumed in initSDK.
     */
    private boolean mToLogin;

    /**
     * Stores the order, and the listener when one is given, before checking login, so the deferred
     * path in ysdkLoginSuccess can replay them. isUserLogin logs out an invalid record before the
     * new login starts.
     */
    public void pay(final PayInfo payInfo, OnChannelPayListener onPayListener) {
        if (onPayListener != null) {
            this.mOnPayListener = onPayListener;
        }
        this.mPayInfo = payInfo;
        UserLoginRet loginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(loginRet);
        boolean loginFlag = isUserLogin(loginRet);
        if (!loginFlag) {
            mToPay = true;
            // Passes the stored login listener, which is null after an earlier successful login.
            // If a login dialog is already up, login returns early, and mToPay stays set for that
            // attempt.
            login(mLoginListener);
        } else {
            orderByClient(payInfo);
        }
    }

    /**
     * Posts the toast to the main thread, so callers can use it from any thread.
     */
    public void showTip(final String tip) {
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(tip);
            }
        });
    }

    /**
     * The dialog is indeterminate and not cancelable, and is created with the activity current at
     * the first call. hideProgress sets it to null, so the next call creates one for the activity
     * current then.
     */
    public void showProgress(final String msg) {
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(ZeusPlatform.getInstance().getActivity());
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(false);
                }
                mProgressDialog.setMessage(msg);
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        });
    }

    private void hideProgress() {
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Set to null even when the dialog was not showing, so a stale activity's dialog
                // is never reused.
                mProgressDialog = null;
            }
        });
    }

    /**
     * Result handler for one buyGoods call. It keeps its own PayInfo, so it reports the order it
     * was created for even if pay later replaces the outer field. It reports to whichever
     * OnChannelPayListener is stored when the result arrives.
     */
    private class BuyGoodsListener implements PayListener {

        /**
         * Shadows the outer mPayInfo; every use inside this class refers to the order captured in
         * the constructor.
         */
        private PayInfo mPayInfo;

        BuyGoodsListener(PayInfo payInfo) {
            mPayInfo = payInfo;
        }

        @Override
        public void OnPayNotify(PayRet payRet) {
            //支付回调，用来通知用户支付的结果
            if (payRet.ret == 0) {
                // With ret 0, payState decides the outcome. Only 0 reports success; -1 is treated
                // like 2, as a failure with code 12003. Any other value reaches no listener,
                // though the analytics below still record it as a failure.
                switch (payRet.payState) {
                    case 0:
                        //支付成功
                        LogUtils.d(TAG, "[Pay success] " + payRet.toString());
                        if (mOnPayListener != null) {
                            ChannelPayResult result = new ChannelPayResult();
                            result.setOrderId(mPayInfo.getPayParams().getOrderId());
                            result.setZeusOrderId(mPayInfo.getZeusOrderId());
                            result.setProductId(mPayInfo.getPayParams().getProductId());
                            result.setProductName(mPayInfo.getPayParams().getProductName());
                            result.setDeveloperPayload(mPayInfo.getPayParams().getDeveloperPayload());
                            mOnPayListener.onPaySuccess(result);
                            mOnPayListener = null;
                        }
                        break;
                    case 1:
                        //支付取消
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayCancel();
                            mOnPayListener = null;
                        }
                        break;
                    case 2:
                        //支付失败
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailed(12003, payRet.toString());
                            mOnPayListener = null;
                        }
                        break;
                    case -1:
                        //支付未知结果
                        LogUtils.w(TAG, "[Pay unknown] " + payRet.toString());
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailed(12003, payRet.toString());
                            mOnPayListener = null;
                        }
                        break;
                    default:
                        break;
                }
                // Analytics are recorded whether or not a listener was stored.
                if (payRet.payState == 0) {
                    ChannelPayAnalytics.payAnalytics("ysdk", "channel_return_success", mPayInfo, null);

                } else if (payRet.payState == 1) {
                    ChannelPayAnalytics.payAnalytics("ysdk", "channel_pay_cancel", mPayInfo, JSON.toJSONString(payRet));

                } else {
                    ChannelPayAnalytics.payAnalytics("ysdk", "channel_pay_failed", mPayInfo, JSON.toJSONString(payRet));

                }
            } else {
                // A nonzero ret is classified by flag. Each case sets the listener to null, and
                // analytics record channel_pay_failed, even for 4001 where the listener hears a
                // cancel.
                switch (payRet.flag) {
                    case 3100:
                        //登陆态过期，重新打开登录界面
                        LogUtils.w(TAG, "登陆态过期，请重新登陆：" + payRet.toString());
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailed(12003, payRet.toString());
                            mOnPayListener = null;
                        }
                        // Flag 3100 also reopens the login dialog, which sets mLogining, after
                        // failing the payment; the payment itself is not retried.
                        openLoginUI();
                        break;
                    case 4001:
                        //用户取消
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayCancel();
                            mOnPayListener = null;
                        }
                        break;
                    case 4002:
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailed(12003, payRet.toString());
                            mOnPayListener = null;
                        }
                        break;
                    // These four flags differ from the default case only in the "pay failed:"
                    // prefix on the message.
                    case 1001:
                    case 1002:
                    case 2002:
                    case 2003:
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailed(12003, "pay failed:" + payRet.toString());
                            mOnPayListener = null;
                        }
                        break;
                    default:
                        if (mOnPayListener != null) {
                            mOnPayListener.onPayFailed(12003, payRet.toString());
                            mOnPayListener = null;
                        }
                        break;
                }
                ChannelPayAnalytics.payAnalytics("ysdk", "channel_pay_failed", mPayInfo, JSON.toJSONString(payRet));
            }
        }
    }

    /**
     * Builds a PayItem with quantity 1 from the order's product fields, attaches the coin icon
     * bytes and starts YSDKApi.buyGoods with a new BuyGoodsListener bound to this order.
     */
    private void orderByClient(PayInfo payInfo) {
        LogUtils.d(TAG, "[payParams] " + payInfo.toString());
        PayItem payItem = new PayItem();
        payItem.id = payInfo.getPayParams().getProductId();//  道具计费ID
        payItem.name = payInfo.getPayParams().getProductName();// 道具名称
        payItem.desc = payInfo.getPayParams().getProductDesc();// 道具描述
        // The framework price is divided by WG_RATIO; for example, a price of 600 with a ratio of
        // 100 gives 6.
        payItem.price = payInfo.getPayParams().getPrice() / mRatio;  // 道具单价
        payItem.num = 1;// 道具数量
        // Null when the configured icon name resolves to no drawable.
        byte[] data = getResourceData();//元宝图标
        String extension = payInfo.getExtension();
        LogUtils.d(TAG, "[extension] " + extension);
        // A null extension is replaced by an empty string, and the same value goes into two
        // argument positions of buyGoods.
        if (extension == null) {
            extension = "";
        }
        LogUtils.d(TAG, "MidasAppKey:" + mMidasAppKey);
        YSDKApi.buyGoods(false,
                "1",
                payItem,
                mMidasAppKey,
                data,
                extension,
                extension,
                new BuyGoodsListener(payInfo));
    }

    /**
     * Reads the login record and returns its platform when flag is 0, otherwise ePlatform.None.
     */
    private ePlatform getPlatform() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret.flag == 0 ? ePlatform.getEnum(ret.platform) : ePlatform.None;
    }

    /**
     * A record is valid only when it is non-null, ret and flag are both 0 and the access token is
     * non-empty. Any other record also triggers YSDKApi.logout, so this check has a side effect:
     * login and pay clear a stale session before starting a new one.
     */
    private boolean isUserLogin(UserLoginRet ret) {
        LogUtils.d(TAG, "[isUserLogin] " + ret);
        if (ret == null || ret.ret != 0 || ret.flag != 0 || ret.getAccessToken().isEmpty()) {
            YSDKApi.logout();
            return false;
        }
        return true;
    }

    /**
     * Resolves mCoinIconName as a drawable in the app package and encodes it as PNG at quality
     * 100. It returns null when getIdentifier yields 0.
     */
    private byte[] getResourceData() {
        byte[] data = null;
        int act_goods_icon = getIdentifier(ZeusSDK.getInstance().getContext(), "R.drawable." + mCoinIconName);
        if (act_goods_icon != 0) {
            Bitmap icon = BitmapFactory.decodeResource(ZeusSDK.getInstance().getContext().getResources(), act_goods_icon);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
            data = bos.toByteArray();
        }
        return data;
    }

    /**
     * 该方法用于为了获取R文件的资源id
     */
    public static int getIdentifier(Context context, String name) {
        // Turns an "R.type.name" string into a resource id in the app package. For example,
        // "R.drawable.coin" splits into R, drawable and coin, then looks up coin of type drawable.
        // The limit of 3 keeps any further dots in the name part; a null name or fewer than three
        // parts returns 0.
        if (name != null) {
            String[] tabs = name.split("\\.", 3);
            if (tabs.length == 3) {
                return context.getResources().getIdentifier(tabs[2], tabs[1], context.getPackageName());
            }
        }
        return 0;
    }

    /**
     * Null data is logged and ignored. Otherwise the server id is kept in memory and the whole
     * object is saved in ZeusCache, so getServerId can fall back to it.
     */
    public void submitPlayerInfo(ExtraPlayerInfo data) {
        if (data == null) {
            LogUtils.e(TAG, "[ExtraPlayerInfo] data is null.");
            return;
        }
        LogUtils.d(TAG, "[ExtraPlayerInfo] " + data);
        mServerId = data.getServerId();
        ZeusCache.getInstance().saveObject(YSDK_PLAYER_INFO, data);
    }

    /**
     * In multi-server mode, it uses the in-memory id first, then the cached player's id, and
     * otherwise "1". In single-server mode it always returns "1".
     */
    private String getServerId() {
        if (mMultiServers) {
            if (!TextUtils.isEmpty(mServerId)) {
                return mServerId;
            } else {
                ExtraPlayerInfo extraPlayerInfo = ZeusCache.getInstance().getObject(YSDK_PLAYER_INFO, ExtraPlayerInfo.class);
                if (extraPlayerInfo != null) {
                    // Appending "" turns the id into a string; a null id becomes "null" here.
                    return extraPlayerInfo.getServerId() + "";
                }
            }
        }
        return "1";
    }
}
