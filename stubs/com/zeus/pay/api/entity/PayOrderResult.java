// Stand-in for the Zeus SDK's answer to an order check. The stand-in holds no key, so the signature is empty.
package com.zeus.pay.api.entity;

public class PayOrderResult {
    private final String mOrderId;
    private final long mOrderTime;
    private final int mPayAmount;
    private final String mProductId;
    private final long mTimestamp;

    public PayOrderResult(String orderId, long orderTime, int payAmount, String productId, long timestamp) {
        mOrderId = orderId;
        mOrderTime = orderTime;
        mPayAmount = payAmount;
        mProductId = productId;
        mTimestamp = timestamp;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public long getOrderTime() {
        return mOrderTime;
    }

    public int getPayAmount() {
        return mPayAmount;
    }

    public String getProductId() {
        return mProductId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getSign() {
        return "";
    }
}
