/*
 * Mutable order data that the game fills in and MergeManager.showPay hands to the switch-pay
 * plugin or the channel pay plugin. Fields keep Java defaults (null, 0, 0.0f) until a setter runs,
 * so a plugin reading an unset field gets those values.
 */
package com.zennerel.sdk.models;

/**
 * 支付参数
 */
public class MergePayParams {

    /**
     * coinNum, ratio, productDesc, productType and vip have setters but no getters in this class.
     */
    private int coinNum;
    private int ratio;
    private String productId;
    private String productName;
    private String productDesc;
    private int productType;
    /**
     * Price is a float, so a decimal amount such as 6.00 is held as 6.0 and is subject to float
     * rounding.
     */
    private float price;
    private int buyNum;
    private String roleId;
    private String roleName;
    /**
     * Role level, server id and vip are held as strings, unlike buyNum and price.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String vip;
    /**
     * An opaque string that this class passes through without reading it.
     */
    private String extension;
    // 游戏订单号
    private String orderId;
    // 聚合订单号 , 没有聚合订单服务时与游戏订单号相同
    private String mergeOrderId;

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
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

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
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

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Must be set before showPay, which copies it into mergeOrderId.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMergeOrderId() {
        return mergeOrderId;
    }

    /**
     * showPay calls this with orderId just before paying, so any value the game set earlier is
     * replaced.
     */
    public void setMergeOrderId(String mergeOrderId) {
        this.mergeOrderId = mergeOrderId;
    }
}
