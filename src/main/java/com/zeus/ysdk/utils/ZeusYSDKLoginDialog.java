/*
 * Untitled dialog offering QQ and WX login. Its layout and both buttons are resolved by resource
 * name at runtime, and each button calls YSDK's shared instance with its own login type.
 */
package com.zeus.ysdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.zeus.ysdk.YSDK;

/**
 * The login choice: QQ or WX, each button starting that login on YSDK. The layout and its
 * buttons are looked up by name in the host package.
 */
public class ZeusYSDKLoginDialog extends Dialog {

    public ZeusYSDKLoginDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getIdentifier returns 0 when no layout of that name exists in the host package, and
        // setContentView then throws, so the layout must ship under exactly this name.
        setContentView(activity.getResources().getIdentifier("zeus_ysdk_dialog_login", "layout", activity.getPackageName()));
        bindLogin(activity, "zeus_ysdk_login_qq", YSDK.LOGIN_TYPE_QQ);
        bindLogin(activity, "zeus_ysdk_login_wx", YSDK.LOGIN_TYPE_WX);
    }

    /**
     * loginType is final so the anonymous listener can capture it. Each click starts a new login;
     * nothing here dismisses the dialog.
     */
    private void bindLogin(Activity activity, String buttonName, final int loginType) {
        findViewById(activity.getResources().getIdentifier(buttonName, "id", activity.getPackageName()))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YSDK.getInstance().login(loginType);
                    }
                });
    }
}
