// Stand-in for the Zeus SDK's listener of an order query.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {
    void onQuerySuccess(List<PayOrderInfo> payOrderInfos);

    void onQueryFailed(int code, String msg);
}
