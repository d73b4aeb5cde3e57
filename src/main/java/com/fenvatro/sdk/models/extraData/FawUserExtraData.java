/*
 * Carries the role and server details sent with one lifecycle action from ChannelExtraDataType.
 * Every value is fixed by the single constructor and read back through getters, which return
 * exactly what was passed. Levels and the creation time are held as strings, so no number parsing
 * or range check happens here. toString is meant for logging the whole record.
 */
package com.fenvatro.sdk.models.extraData;

public class FawUserExtraData {
    /**
     * The constructor always overwrites this default, so getType returns whatever was passed,
     * including null.
     */
    private ChannelExtraDataType type = ChannelExtraDataType.None;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleCreateTime;
    private String rechargeLevel;
    private String extension;

    /**
     * Stores each argument as given, with no null or format checks, so callers own the meaning of
     * each string.
     */
    public FawUserExtraData(ChannelExtraDataType type, String serverId,
                            String serverName, String roleId,
                            String roleName, String roleLevel,
                            String roleCreateTime, String rechargeLevel,
                            String extension) {
        this.type = type;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleCreateTime = roleCreateTime;
        this.rechargeLevel = rechargeLevel;
        this.extension = extension;
    }

    public final String getExtension() {
        return extension;
    }

    public final String getRechargeLevel() {
        return rechargeLevel;
    }

    public final String getRoleCreateTime() {
        return roleCreateTime;
    }

    public final String getRoleId() {
        return roleId;
    }

    public final String getRoleLevel() {
        return roleLevel;
    }

    public final String getRoleName() {
        return roleName;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getServerName() {
        return serverName;
    }

    public final ChannelExtraDataType getType() {
        return type;
    }

    /**
     * Type prints through the enum's default toString, giving the constant name such as CreateRole
     * rather than its code or label.
     */
    @Override
    public final String toString() {
        return "FawUserExtraData{" +
                "type=" + type +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", rechargeLevel='" + rechargeLevel + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
