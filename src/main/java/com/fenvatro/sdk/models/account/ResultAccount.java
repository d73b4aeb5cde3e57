/*
 * Mutable holder for a login account's id, name, two status flags, token and extension string,
 * each set through its own setter with no checks.
 */
package com.fenvatro.sdk.models.account;

/**
 * 登录结果账号
 */
public class ResultAccount {
    private String uid;
    private String username;
    /**
     * Both boolean flags stay false until their setters are called.
     */
    private boolean trueName;
    private boolean adult;
    private String token;
    private String extension;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTrueName(boolean trueName) {
        this.trueName = trueName;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
