/*
 * Role snapshot the game hands to UCSDK.setData, which forwards it to UCGameSdk as role data
 * unless the isSubmitData setting is false. Every field except submitType is an unchecked string.
 * The tests fill only roleId, roleName, roleLevel, serverId, serverName and the creation time.
 */
package com.dorrivan.integrate.bean;

/**
 * 游戏上传的角色数据
 */
public class SubmitExtraDataParams {

    /**
     * Unlike the other fields this is an int, so it reads 0 when never set, as in the tests' role
     * helper.
     */
    private int submitType;//提交类型，见ConstantUtil
    private String serverId;//服务器ID
    private String serverName;//服务器名称
    private String roleId;//角色ID
    private String roleName;//角色名
    private String roleLevel;//角色等级
    private String roleVIPLevel;//角色VIP等级
    private String roleBalance;//角色游戏币余额
    private String society;//角色阵营
    /**
     * The tests expect setData to send the current epoch second in place of a creation time they
     * treat as before 2018, so this value is not always passed on as given.
     */
    private String rExInfo;//角色创建时间，单位为秒

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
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

    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getSociety() {
        return society;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }
}
