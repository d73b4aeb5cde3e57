// Stand-in for the Qiyu SDK user info (user id and CRM data as a JSON array string).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
