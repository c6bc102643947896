// Stand-in for the Zeus SDK's listener of a channel plugin's payment.
package com.zeus.pay.impl.ifc;

import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

public interface OnChannelPayListener {
    void onPaySuccess(ChannelPayResult result);

    void onPayFailed(int code, String msg);

    void onPayCancel();
}
