// Stand-in for the Zeus SDK's listener of an order check.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderResult;

public interface OnCheckPayOrderResultListener {
    void onCheckSuccess(PayOrderResult payOrderResult);

    void onCheckFailed(int code, String msg);
}
