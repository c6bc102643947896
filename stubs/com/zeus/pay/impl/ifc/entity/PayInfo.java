// Stand-in for the Zeus SDK's order handed to a channel plugin: the game's pay request and a new zeus order id.
package com.zeus.pay.impl.ifc.entity;

import com.zeus.pay.api.entity.PayParams;

public class PayInfo {
    private final PayParams mPayParams;
    private final String mZeusOrderId;

    public PayInfo(PayParams payParams, String zeusOrderId) {
        mPayParams = payParams;
        mZeusOrderId = zeusOrderId;
    }

    public PayParams getPayParams() {
        return mPayParams;
    }

    public String getZeusOrderId() {
        return mZeusOrderId;
    }

    // What the channel carries back with its report: the zeus order id.
    public String getExtension() {
        return mZeusOrderId;
    }
}
