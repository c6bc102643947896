// Stand-in for the Zeus SDK's platform (an aggregator of sign-in, billing and analytics services), the host
// of the channel plugin YSDK: it keeps the game's activity, starts the plugin, hands payments to it and
// passes the activity's lifecycle to the plugin's listeners.
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.ZeusPay;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.ysdk.YSDK;

import java.util.List;
import java.util.UUID;

public class ZeusPlatform {

    private static final String TAG = "ZeusPlatform";
    private static ZeusPlatform sInstance;

    private Activity mActivity;

    public static ZeusPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusPlatform();
        }
        return sInstance;
    }

    public void init(Activity activity, OnZeusInitListener listener) {
        mActivity = activity;
        YSDK.getInstance().initSDK();
        ZeusPrivacyPolicy.getInstance().acceptPolicy();
        listener.onPrivacyPolicyAccept();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getChannelName() {
        return ParamsUtils.getString("ZEUS_CHANNEL_NAME");
    }

    public void pay(Activity activity, final PayParams payParams, final OnPayListener listener) {
        PayInfo payInfo = new PayInfo(payParams, UUID.randomUUID().toString());
        YSDK.getInstance().pay(payInfo, new OnChannelPayListener() {
            @Override
            public void onPaySuccess(ChannelPayResult result) {
                listener.onPaySuccess(ZeusPay.getInstance().onChannelPaid(result, payParams.getPrice()));
            }

            @Override
            public void onPayFailed(int code, String msg) {
                listener.onPayFailed(code, msg);
            }

            @Override
            public void onPayCancel() {
                listener.onPayCancel();
            }
        });
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQuerySuccess(ZeusPay.getInstance().getPayOrders());
    }

    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isPaySuccess) {
        LogUtils.d(TAG, "reportOrderComplete " + isPaySuccess);
    }

    // A switch is on when the params set it true.
    public boolean getSwitchState(String switchId) {
        return ParamsUtils.getBoolean(switchId);
    }

    // There is no word list, so every text passes.
    public void sensitiveWordsCheck(String content, ContentType type, OnSensitiveWordsCheckListener listener) {
        LogUtils.d(TAG, "sensitiveWordsCheck " + type);
        listener.onSuccess(content);
    }

    public void addPermission(String permission) {
        LogUtils.d(TAG, "addPermission " + permission);
    }

    public void showUserCenter(Activity activity) {
        LogUtils.d(TAG, "showUserCenter: no user center");
    }

    public void exitGame() {
        LogUtils.d(TAG, "exitGame");
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public static class Lifecycle {

        private static List<ActivityLifecycleAdapter> listeners(String event) {
            LogUtils.d(TAG, "Lifecycle." + event);
            return ActivityLifecycleManager.getInstance().getActivityLifecycleListeners();
        }

        public static void onStart() {
            listeners("onStart");
        }

        public static void onRestart() {
            listeners("onRestart");
        }

        public static void onResume() {
            for (ActivityLifecycleAdapter listener : listeners("onResume")) {
                listener.onResume();
            }
        }

        public static void onPause() {
            for (ActivityLifecycleAdapter listener : listeners("onPause")) {
                listener.onPause();
            }
        }

        public static void onStop() {
            listeners("onStop");
        }

        public static void onDestroy() {
            for (ActivityLifecycleAdapter listener : listeners("onDestroy")) {
                listener.onDestroy();
            }
        }

        public static void onNewIntent(Intent intent) {
            listeners("onNewIntent");
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (ActivityLifecycleAdapter listener : listeners("onActivityResult")) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            listeners("onConfigurationChanged");
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            listeners("onRequestPermissionsResult " + requestCode);
        }
    }
}
