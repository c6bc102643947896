// Stand-in for the Zeus SDK's pay request.
package com.zeus.pay.api.entity;

public class PayParams {

    public enum UNIT {
        RMB_FEN
    }

    private int mPrice;
    private UNIT mUnit;
    private String mProductId;
    private String mProductName;
    private String mProductDesc;
    private String mDeveloperPayload;
    private String mOrderId;

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setUnit(UNIT unit) {
        mUnit = unit;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public void setProductDesc(String productDesc) {
        mProductDesc = productDesc;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        mDeveloperPayload = developerPayload;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }
}
