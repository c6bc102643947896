/*
 * A mutable bean with one getter and setter per field. Through SdkHelper, fastjson fills it from
 * the engine's JSON by matching keys to these property names, so renaming a field or accessor
 * leaves that value unset without any error. Keys missing from the JSON leave their fields at the
 * defaults: null for the strings and 0 for price.
 */
package com.beldafen.superlib.common;

/**
 * Pay request of the game, handed to the channel's pay. The engine sends it as JSON with these
 * field names.
 */
public class PayParams {
    //支付金额，单位分
    private int price;
    //游戏订单号
    private String cpOrderNo;
    //商品ID
    private String productId;
    //商品名称
    private String productName;
    //商品描述
    private String productDesc;
    //服务器ID
    private String serverId;
    //服务器名称
    private String serverName;
    //角色ID
    private String roleId;
    //角色名称
    private String roleName;
    //角色等级
    private String roleLevel;
    //账号ID
    private String accountId;
    //透传参数
    private String extension;

    /**
     * A price of 600 here is 6.00 in whole units; holding it as an int of the smallest unit keeps
     * it exact, with no floating-point rounding.
     */
    public int getPrice() {
        return price;
    }

    /**
     * No check is made: a zero or negative price is stored exactly as given.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public void setCpOrderNo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Nothing in this class reads or changes extension; the string set here is the one returned.
     */
    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
