/*
 * Holds one order's id, amount, price actually paid, payment method and an extra string, all as
 * strings with no parsing or validation.
 */
package com.beldafen.superlib.common;

public class OrderData {
    // 订单号（String）
    private String orderId;
    /**
     * An extra string carried with the order and stored as given.
     */
    private String extern;
    /**
     * Kept separate from orderPrice; neither value is parsed, so any numeric conversion or
     * comparison is left to callers.
     */
    private String orderAmount;
    //支付方的实际支付价格（String）
    private String orderPrice;
    //支付方式
    private String payWay;

    public String getExtern() {
        return extern;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setExtern(String extern) {
        this.extern = extern;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
