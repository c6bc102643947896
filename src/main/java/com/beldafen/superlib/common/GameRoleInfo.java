/*
 * Holds a game role's profile: identity, server, level, VIP, profession, power, guild details,
 * friend list and currency. Most string fields start with placeholders, "0" for ids and numeric
 * values and "无" for names, so their getters return something even if the setter was never called.
 * roleId, roleName and serverName have no default and stay null until set, and the int fields
 * start at 0. Setters store values exactly as given, with no checks.
 */
package com.beldafen.superlib.common;

public class GameRoleInfo {
    //角色的性别
    private int roleGender;
    //游戏内角色创建时间
    private int roleCreateTime;
    //游戏内角色等级升级时间
    private int roleLevelUpTime;

    //服务器ID
    private int serverId;
    //角色的游戏等级（String）
    private String roleLevel = "0";
    //角色游戏内的Vip信息 （String）
    private String vip = "0";
    //角色ID（String）
    private String roleId;
    //服务器名称
    private String serverName;
    //角色名称（String）
    private String roleName;
    //角色职业（String）
    private String roleProfessionName = "无";
    //角色职业id（String）
    private String roleProfessionId = "0";
    /**
     * Combat power is stored as a string, like level and VIP, and defaults to "0".
     */
    private String power = "0";
    /**
     * Guild id and name, which keep "0" and "无" until the guild is set.
     */
    private String partyID = "0";
    private String partyName = "无";
    /**
     * The role's position inside the guild, stored as an id and a name with the same placeholder
     * scheme.
     */
    private String partyRoleId = "0";
    private String partyRoleName = "无";
    /**
     * The guild leader's id and name.
     */
    private String partyMasterID = "0";
    private String partyMasterName = "无";
    /**
     * The friend list is one string, not a collection, so its format is left to the caller.
     */
    private String friendList = "无";

    /**
     * The currency amount is an int; the explicit 0 matches Java's default.
     */
    private int moneyNum = 0;

    public String getFriendList() {
        return friendList;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public String getPartyID() {
        return partyID;
    }

    public String getPartyMasterID() {
        return partyMasterID;
    }

    public String getPartyMasterName() {
        return partyMasterName;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getPower() {
        return power;
    }

    /**
     * Creation and level-up times are plain ints that are stored without any range check.
     */
    public int getRoleCreateTime() {
        return roleCreateTime;
    }

    public int getRoleGender() {
        return roleGender;
    }

    /**
     * Returns null until setRoleId is called, unlike the fields that have defaults.
     */
    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public int getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleProfessionId() {
        return roleProfessionId;
    }

    public String getRoleProfessionName() {
        return roleProfessionName;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRoleCreateTime(int roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Accepts null, which replaces the "0" default, so getRoleLevel then returns null; the same
     * holds for every defaulted string setter.
     */
    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(int roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleProfessionId(String roleProfessionId) {
        this.roleProfessionId = roleProfessionId;
    }

    public void setRoleProfessionName(String roleProfessionName) {
        this.roleProfessionName = roleProfessionName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
