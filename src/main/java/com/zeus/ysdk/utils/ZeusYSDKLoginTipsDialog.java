/*
 * Adds nothing to Dialog: only the context constructor, passed straight through.
 */
package com.zeus.ysdk.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * The login tips as a dialog. YSDK shows its tips as an overlay and only dismisses this one.
 */
public class ZeusYSDKLoginTipsDialog extends Dialog {

    public ZeusYSDKLoginTipsDialog(Context context) {
        super(context);
    }
}
