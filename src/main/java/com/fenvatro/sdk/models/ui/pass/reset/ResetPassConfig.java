/*
 * Carries a username plus an optional token and phone for a password reset; the one-argument
 * constructor leaves token and phone null. Only username is final, but there are no setters, so
 * all values are fixed once the object is built.
 */
package com.fenvatro.sdk.models.ui.pass.reset;

import com.fenvatro.sdk.FawSdkManager;

public class ResetPassConfig {
    private final String username;
    private String token = null;
    private String phone = null;

    public ResetPassConfig(String username) {
        this.username = username;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getToken() {
        return token;
    }

    public final String getUsername() {
        return username;
    }

    @Override
    public final String toString() {
        // Also reads the FawSdkManager singleton and prints false when its userAccount is null, so
        // the output depends on global state.
        return "ResetPassConfig{" +
                "isRedPacket=" + (FawSdkManager.getInstance().userAccount == null ? false
                : FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    public ResetPassConfig(String username, String token, String phone) {
        this.username = username;
        this.token = token;
        this.phone = phone;
    }
}
