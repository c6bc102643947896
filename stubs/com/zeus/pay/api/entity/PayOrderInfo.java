// Stand-in for the Zeus SDK's order info.
package com.zeus.pay.api.entity;

public class PayOrderInfo {
    private String mZeusOrderId;
    private String mOrderId;
    private String mProductId;
    private String mProductName;
    private String mDeveloperPayload;

    public String getZeusOrderId() {
        return mZeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        mZeusOrderId = zeusOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setDeveloperPayload(String developerPayload) {
        mDeveloperPayload = developerPayload;
    }
}
