/*
 * Stores a saved login: username, password, token, a millisecond timestamp and an auto-login flag.
 * The three-argument constructor stamps the current time and turns auto-login on. The six-argument
 * constructor takes every value as given, including a date that may be null.
 */
package com.fenvatro.sdk.models.sql;

public class SqlUserAccount {
    Long id;//数据库ID
    private String username;
    private String password;
    private String token;
    private Long date;
    private boolean isAutoLogin = true;

    public SqlUserAccount(String username, String password, String token) {
        this.username = username;
        this.password = password;
        this.token = token;
        // System.currentTimeMillis gives milliseconds since the epoch, so date uses that unit when
        // built here.
        this.date = System.currentTimeMillis();
        this.isAutoLogin = true;
    }

    public final Long getDate() {
        // A null date is replaced by the current time and stored, so later calls return that same
        // value rather than a fresh one.
        if (date == null) date = System.currentTimeMillis();
        return date;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getPassword() {
        return password;
    }

    public final String getToken() {
        return token;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean isAutoLogin() {
        return isAutoLogin;
    }

    @Override
    public final String toString() {
        return "SqlUserAccount{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", date=" + date +
                ", isAutoLogin=" + isAutoLogin +
                '}';
    }

    public final void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    /**
     * Reads the same field as isAutoLogin, so the two getters always agree.
     */
    public final boolean isAutoLoginEnabled() {
        return isAutoLogin;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setDate(Long date) {
        this.date = date;
    }

    /**
     * Writes the same field as setAutoLogin.
     */
    public final void setAutoLoginEnabled(boolean autoLoginEnabled) {
        isAutoLogin = autoLoginEnabled;
    }

    /**
     * Performs no checks; a null date passed here is filled in lazily by getDate.
     */
    public SqlUserAccount(Long id, String username, String password, String token, Long date, boolean isAutoLogin) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.token = token;
        this.date = date;
        this.isAutoLogin = isAutoLogin;
    }
}
