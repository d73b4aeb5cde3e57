/*
 * Holds the account record that Gson fills from JSON keys given by the annotations, some of which
 * differ from the field names. Most status fields arrive as numeric or string codes, and the
 * is/get boolean accessors turn each one into a flag by comparing it to a single code. That is 1
 * or "1" in most cases, and 2 for the logout state. Extension is not read from a key here but
 * built by setExtension, which wraps a JSON payload in a state envelope. toString prints the raw
 * fields alongside several of those derived flags.
 */
package com.fenvatro.sdk.models.account;

import android.text.TextUtils;

import com.fenvatro.sdk.utils.Logger;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class UserAccount {

    @SerializedName("uid")
    private String uid;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("profile")
    private String profile;
    @SerializedName("sid")
    private String sid;
    @SerializedName("token")
    private String token;
    @SerializedName("isPhoneReg")
    private String isPhoneReg;
    @SerializedName("trueNameType")
    private Integer realNameType;
    @SerializedName("trueName")
    private String realName;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("userSex")
    private String sex;
    @SerializedName("isBindMobile")
    private Integer isBindMobile;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("isOldUser")
    private Integer isOldUser;
    @SerializedName("adult")
    private Integer adult;
    @SerializedName("vipAuth")
    private Integer vipStatus;
    @SerializedName("shopState")
    private Integer showFloatShop;
    @SerializedName("officialAccount")
    private String redPacketBindWeChatAccount;
    @SerializedName("buoyState")
    private String buoyState;

    @SerializedName("redBagStatus")
    private String showRedPacketFloat;
    @SerializedName("autoLoginState")
    private int autoLoginState;
    @SerializedName("maskName")
    private String maskName;
    /**
     * The initializer keeps isAnchor false when the value is never set; Gson uses the implicit
     * no-arg constructor, so the default survives an absent key.
     */
    @SerializedName("sendRewardState")
    private String anchor = "0";
    /**
     * Defaults to 0, which isLogoutIng reads as false.
     */
    @SerializedName("userLogoutState")
    private Integer isLogoutIng = 0;
    @SerializedName("isTest")
    private Integer isTest;

    /**
     * Has no annotation, so Gson would map it from a key named extension; setExtension replaces it
     * with the wrapped form.
     */
    private String extension;

    /**
     * Auto-unboxes adult, so a null value throws NullPointerException; any value other than 1
     * gives false.
     */
    public boolean getAdult() {
        return adult == 1;
    }

    /**
     * The field is a primitive int, so this never returns null; it is 0 until set.
     */
    public Integer getAutoLoginState() {
        return autoLoginState;
    }

    public String getBuoyState() {
        return buoyState;
    }

    public String getExtension() {
        return extension;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Unboxes isOldUser: null throws, and only 1 counts as an old user.
     */
    public boolean getIsOldUser() {
        return isOldUser == 1;
    }

    public String getMaskName() {
        return maskName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfile() {
        return profile;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getRealNameType() {
        return realNameType;
    }

    public String getRedPacketBindWeChatAccount() {
        return redPacketBindWeChatAccount;
    }

    public String getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getVipStatus() {
        return vipStatus;
    }

    /**
     * Compares the string, not a number, so "1" is true while "01" and "0" are false; a null set
     * through setAnchor throws here.
     */
    public boolean isAnchor() {
        return anchor.equals("1");
    }

    /**
     * Unboxes isBindMobile, so a null value throws; only 1 means bound.
     */
    public boolean isBindMobile() {
        return isBindMobile == 1;
    }

    /**
     * Only code 2 is true; the default 0 and a value of 1 are both false.
     */
    public boolean isLogoutIng() {
        return isLogoutIng == 2;
    }

    /**
     * Unlike isShowRedPacketFloat, this has no null guard, so isPhoneReg must be set before the
     * call.
     */
    public boolean isPhoneRegister() {
        return isPhoneReg.equals("1");
    }

    /**
     * Decides from the name and ID card alone and ignores realNameType; for example, realName "A"
     * with idCard "" gives false.
     */
    public boolean isRealName() {
        try {
            return (realName != null && idCard != null
                    && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard));
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * Unboxes showFloatShop; null throws and only 1 shows the shop.
     */
    public boolean isShowFloatShop() {
        return showFloatShop == 1;
    }

    /**
     * The null check makes an absent key read as false instead of throwing.
     */
    public boolean isShowRedPacketFloat() {
        if (showRedPacketFloat == null) return false;
        return showRedPacketFloat.equals("1");
    }

    /**
     * Unboxes isTest, so null throws; only 1 marks a test account.
     */
    public boolean isTest() {
        return isTest == 1;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException here.
     */
    public void setAutoLoginState(Integer autoLoginState) {
        this.autoLoginState = autoLoginState;
    }

    public void setBuoyState(String buoyState) {
        this.buoyState = buoyState;
    }

    /**
     * Turns a JSON object string such as {"a":1} into {"state":{"code":1,"msg":""},"data":{"a":1}}
     * and stores that as extension.
     */
    public void setExtension(String json) {
        try {
            JSONObject state = new JSONObject();
            state.put("code", 1);
            state.put("msg", "");

            JSONObject holder = new JSONObject();
            holder.put("state", state);
            // Parsing happens after the state object is built, so a string that is not a JSON
            // object fails here and leaves the previous extension unchanged.
            holder.put("data", new JSONObject(json));
            extension = holder.toString();
        } catch (Exception e) {
            // Errors are logged, not rethrown, so callers cannot tell that extension was left
            // untouched.
            Logger.error(e);
        }
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsBindMobile(Integer isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public void setIsLogoutIng(Integer isLogoutIng) {
        this.isLogoutIng = isLogoutIng;
    }

    public void setIsOldUser(Integer isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsPhoneReg(String isPhoneReg) {
        this.isPhoneReg = isPhoneReg;
    }

    public void setIsTest(Integer isTest) {
        this.isTest = isTest;
    }

    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameType(Integer realNameType) {
        this.realNameType = realNameType;
    }

    public void setRedPacketBindWeChatAccount(String redPacketBindWeChatAccount) {
        this.redPacketBindWeChatAccount = redPacketBindWeChatAccount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowFloatShop(Integer showFloatShop) {
        this.showFloatShop = showFloatShop;
    }

    public void setShowRedPacketFloat(String showRedPacketFloat) {
        this.showRedPacketFloat = showRedPacketFloat;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    @Override
    public String toString() {
        // Calls isRealName, isShowRedPacketFloat, isAnchor and isLogoutIng, so a null anchor or
        // isLogoutIng makes toString throw.
        return "UserAccount{" +
                "uid='" + uid + '\'' +
                ", username='" + userName + '\'' +
                ", nickname='" + nickName + '\'' +
                ", profile='" + profile + '\'' +
                ", sid='" + sid + '\'' +
                ", token='" + token + '\'' +
                ", isPhoneReg='" + isPhoneReg + '\'' +
                ", realNameType=" + realNameType +
                ", isRealName=" + isRealName() +
                ", realName='" + realName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", sex='" + sex + '\'' +
                ", isBindMobile=" + isBindMobile +
                ", mobile='" + mobile + '\'' +
                ", isOldUser=" + isOldUser +
                ", adult=" + adult +
                ", vipStatus=" + vipStatus +
                ", showFloatShop=" + showFloatShop +
                ", redPacketBindWeChatAccount='" + redPacketBindWeChatAccount + '\'' +
                ", buoyState='" + buoyState + '\'' +
                ", showRedBagFloat='" + isShowRedPacketFloat() + '\'' +
                ", autoLoginState=" + autoLoginState +
                ", maskName='" + maskName + '\'' +
                ", anchor=" + isAnchor() +
                ", isLogoutIng=" + isLogoutIng() +
                ", isTest=" + isTest +
                ", extension=" + extension +
                '}';
    }
}
