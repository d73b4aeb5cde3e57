/*
 * Role data that the game passes to MergeManager.submitExtraData, which hands it on to the user
 * plugin's submitExtraData. Every field except dataType is a plain string, and all fields start
 * null until set.
 */
package com.zennerel.sdk.models;

/**
 * 游戏角色信息
 */
public class MergeUserExtraData {

    /**
     * The stage being reported, for example LevelUp with code "4". It stays null if never set, so
     * a plugin that calls getValue on it would throw.
     */
    private MergeExtraDataType dataType;
    /**
     * A free-form string carried with the report; this class does not parse it.
     */
    private String extension;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Creation time is held as a string, so its format is whatever the game supplies.
     */
    private String roleCreateTime;
    /**
     * VIP level is held as a string, like roleLevel.
     */
    private String roleVipLevel;
    private String serverId;
    private String serverName;

    public MergeExtraDataType getDataType() {
        return dataType;
    }

    public void setDataType(MergeExtraDataType dataType) {
        this.dataType = dataType;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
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
}
