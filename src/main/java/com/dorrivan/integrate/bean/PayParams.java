/*
 * Mutable holder for what the game knows about a purchase, passed to OrderManager.getOrderInfo or
 * straight to UCSDK.pay; every field, money included, is a string and nothing here validates it.
 */
package com.dorrivan.integrate.bean;

/**
 * 游戏发起支付的参数
 */
public class PayParams {

    /**
     * The game's own order number, separate from the server order id that OrderManager writes into
     * oExInfo.
     */
    private String orderId;//游戏订单号
    private String productId;//商品ID
    private String productName;//商品名称
    private String productDesc;//商品描述
    /**
     * Kept as text; in the tests a money of 6 reaches the payment as amount=6.00, so any
     * formatting happens further on.
     */
    private String money;//订单金额
    private String serverId;//服务器ID
    private String serverName;//服务器名称
    private String roleId;//角色ID
    private String roleName;//角色名
    private String roleLevel;//角色等级
    private String roleVIPLevel;//角色VIP等级
    private String roleParty;//角色阵营
    private String roleBalance;//角色游戏币余额
    /**
     * Used two ways: UCSDK.pay reads a JSON order from it (callbackInfo, amount, accountId,
     * cpOrderId, notifyUrl, sign), and OrderManager.getOrderInfo overwrites it with the numeric
     * server order id, which then appears as cpOrderId in the payment.
     */
    private String oExInfo;//支付扩展信息

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public String getRoleParty() {
        return roleParty;
    }

    public void setRoleParty(String roleParty) {
        this.roleParty = roleParty;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getoExInfo() {
        return oExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }
}
