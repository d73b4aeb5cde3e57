/*
 * Wraps the Unicorn customer service SDK in a lazily created singleton. init sets up the SDK with
 * a UI that matches screen orientation, starts it, makes a fresh user record and builds an
 * unread-count listener that feeds CountdownManager. The three update methods keep the user's CRM
 * extra data in userInfo.data as a JSON array string. Each one first requires a userInfo whose
 * userId matches the caller's, then replaces entries by key through removeExtraData and
 * buildExtraParam. init reads appKey and options but does not create them, so both must be set
 * before it is called.
 */
package com.fenvatro.sdk;

import android.app.Activity;

import com.fenvatro.sdk.utils.Logger;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.zennerel.extension.common.utils.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomerServiceManager {
    /**
     * init writes uiCustomization into this object and passes it to Unicorn.config, so it must be
     * non-null before init.
     */
    public YSFOptions options; //七鱼客服的选项
    public YSFUserInfo userInfo; //七鱼客服的用户信息
    /**
     * Built in init. A count of zero or less makes it re-read the count from
     * Unicorn.getUnreadCount(); any positive count is taken as is. The result then goes to
     * CountdownManager together with a flag that is true only when it is above zero.
     */
    public UnreadCountChangeListener unreadListener; //未读消息变化监听器
    public Activity activity; // 运行中的Activity
    public String appKey;
    /**
     * Last value the unread listener computed; it stays 0 until that listener runs.
     */
    public int unreadCount; //未读消息数量

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile CustomerServiceManager instance;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static CustomerServiceManager getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceManager.class) {
                if (instance == null) {
                    instance = new CustomerServiceManager();
                }
            }
        }
        return instance;
    }

    // 初始化七鱼客服 SDK
    public final void init(Activity activity) {

        // An empty appKey logs an error and returns before any field changes; appKey must be
        // non-null, since isEmpty is called on it.
        if (appKey.isEmpty()) {
            Logger.error("七鱼客服AppKey为空，请检查配置。(七鱼管理系统->在线客服->设置->App 接入 页面找到)");
            return;
        }

        this.activity = activity;
        // Replaces any earlier user record, so userId starts null and every update method rejects
        // calls until it is set.
        this.userInfo = new YSFUserInfo();

        try {

            options.uiCustomization = new UICustomization();
            // Portrait maps to orientation 0 and not full screen; landscape maps to orientation 1
            // and full screen.
            if (ScreenUtils.isScreenPortrait(this.activity)) {
                // 竖屏
                options.uiCustomization.screenOrientation = 0;
                options.uiCustomization.isFullScreen = false;
            } else {
                // 横屏
                options.uiCustomization.screenOrientation = 1;
                options.uiCustomization.isFullScreen = true;
            }

            // config receives appKey, the options just customized and an image loader tied to this
            // activity before initSdk is called.
            Unicorn.config(activity, appKey, options, new GlideImageLoader(this.activity));
            Unicorn.initSdk();

            unreadListener = count -> {
                Logger.debug("七鱼 --> 未读消息变化监听 ， 未读消息数量 : " + count);
                if (count <= 0) {
                    unreadCount = Unicorn.getUnreadCount();
                } else {
                    unreadCount = count;
                }
                CountdownManager.getInstance().updateUnreadMessage(unreadCount, unreadCount > 0);
            };
            Logger.debug("七鱼 --> 是否已初始化 : " + Unicorn.isInit());
        } catch (Exception ex) {
            // Any failure here is only logged; activity and userInfo have already been replaced by
            // then.
            Logger.error("初始化七鱼客服 SDK 失败 , ", ex);
        }
    }

    // 更新用户信息
    public final void updateUserInfo(String userId, String mobile) {
        Logger.debug("七鱼 --> 调用更新用户信息接口 , UserId : " + userId + " , Mobile : " + mobile);
        // Same guard as in the other two update methods: no user record or no userId means nothing
        // is changed.
        if (userInfo == null || userInfo.userId == null) {
            Logger.error("七鱼 --> 更新用户信息失败, 不存在当前用户数据, 请先调用登录接口");
            return;
        }
        if (!userInfo.userId.equals(userId)) {
            Logger.error("七鱼 --> 更新用户信息失败, 当前用户Id和调用接口传递的用户Id不一致");
            return;
        }

        // userInfo.data is parsed as a JSON array; text that is not one throws, the exception is
        // caught, and data is left as it was.
        try {

            // 解析当前用户的拓展信息
            JSONArray extraDataArray = new JSONArray(userInfo.data);

            // Remove-then-put replaces an entry and moves it to the end. For example, [gameId,
            // mobile_phone=A] updated with B becomes [gameId, mobile_phone=B]. A null or empty
            // mobile keeps the old entry.
            if (mobile != null && !mobile.isEmpty()) {
                removeExtraData("mobile_phone", extraDataArray);
                extraDataArray.put(buildExtraParam("mobile_phone", mobile, ""));
            }

            // Written back only when every step succeeded; the early return in the catch also
            // skips the debug log.
            userInfo.data = extraDataArray.toString();
        } catch (Exception ex) {
            Logger.error("七鱼 --> 更新用户信息异常" ,  ex);
            return;
        }

        Logger.debug("七鱼 --> 当前用户的CRM拓展信息 : " + userInfo.data);
    }

    // 更新用户角色信息
    public final void updateRoleInfo(String userId, String roleId, String roleName, String serverId, String serverName) {
        Logger.debug("七鱼 --> 调用更新用户角色信息接口 , UserId : " + userId + " , RoleId : "+roleId +" , RoleName : "+ roleName  + " , ServerId : "+serverId + " , ServerName : "+ serverName);

        if (userInfo == null || userInfo.userId == null) {
            Logger.error("七鱼 --> 更新用户角色信息失败, 不存在当前用户数据, 请先调用登录接口");
            return;
        }
        if (!userInfo.userId.equals(userId)) {
            Logger.error("七鱼 --> 更新用户角色信息失败, 当前用户Id和调用接口传递的用户Id不一致");
            return;
        }

        // Each of the four fields is handled on its own; a null or empty value keeps that key's
        // existing entry, and each new entry carries a display label.
        try {

            // 解析当前用户的拓展信息
            JSONArray extraDataArray = new JSONArray(userInfo.data);

            // 添加个性化数据Id
            if (roleId != null && !roleId.isEmpty()) {
                removeExtraData("roleId", extraDataArray); //删除
                extraDataArray.put(buildExtraParam("roleId", roleId,"角色Id")); //新增
            }

            // 添加个性化数据名称
            if (roleName != null && !roleName.isEmpty()) {
                removeExtraData("roleName", extraDataArray); //删除
                extraDataArray.put(buildExtraParam("roleName", roleName,"角色名称")); //新增
            }

            // 添加个性化数据服务区Id
            if (serverId != null && !serverId.isEmpty()) {
                removeExtraData("serverId", extraDataArray); //删除
                extraDataArray.put(buildExtraParam("serverId", serverId,"区服Id")); //新增
            }

            // 添加个性化数据服务区名称
            if (serverName != null && !serverName.isEmpty()) {
                removeExtraData("serverName", extraDataArray); //删除
                extraDataArray.put(buildExtraParam("serverName", serverName,"区服名称")); //新增
            }

            userInfo.data = extraDataArray.toString();
        } catch (Exception ex) {
            Logger.error("七鱼 --> 更新用户角色信息异常" , ex);
            return;
        }

        Logger.debug("七鱼 --> 当前用户的CRM拓展信息 : " + userInfo.data);
    }

    // 更新游戏信息
    public final void updateGameInfo(String userId, String gameId ,String gameName) {
        Logger.debug("七鱼 --> 调用更新游戏信息接口 , UserId : " + userId + " , GameId : " + gameId + " , GameName : " + gameName);

        if (userInfo == null || userInfo.userId == null) {
            Logger.error("七鱼 --> 更新游戏信息失败, 不存在当前用户数据, 请先调用登录接口");
            return;
        }
        if (!userInfo.userId.equals(userId)) {
            Logger.error("七鱼 --> 更新游戏信息失败, 当前用户Id和调用接口传递的用户Id不一致");
            return;
        }

        // Same per-key replace as updateRoleInfo, here for gameId and gameName; entries for other
        // keys are untouched.
        try {

            // 解析当前用户的拓展信息
            JSONArray extraDataArray = new JSONArray(userInfo.data);

            // 添加个性化数据Id
            if (gameId != null && !gameId.isEmpty()) {
                removeExtraData("gameId", extraDataArray); //删除
                extraDataArray.put(buildExtraParam("gameId", gameId,"游戏Id")); //新增
            }

            // 添加个性化数据名称
            if (gameName != null && !gameName.isEmpty()) {
                removeExtraData("gameName", extraDataArray); //删除
                extraDataArray.put(buildExtraParam("gameName", gameName ,"游戏名称")); //新增
            }

            userInfo.data = extraDataArray.toString();
        } catch (Exception ex) {
            Logger.error("七鱼 --> 更新游戏信息异常" , ex);
            return;
        }

        Logger.debug("七鱼 --> 当前用户的CRM拓展信息 : " + userInfo.data);
    }

    // 构建单个额外字段参数
    public static JSONObject buildExtraParam(String key , String value , String label) {
        // Builds {key, value} and adds a label only when it is non-empty. Because label.isEmpty()
        // runs inside the try, a null label is caught and the object comes back with only key and
        // value.
        JSONObject ele = new JSONObject();
        try {
            ele.put("key", key);
            ele.put("value", value);
            if (!label.isEmpty()){
                ele.put("label", label);
            }

            // 检查 key 是否在指定的集合中
            if (key.equals("mobile") || key.equals("mobile_phone") || key.equals("email")) {
                ele.put("hidden", false);  // 添加 hidden 字段
            }
            return ele;
        } catch (Exception ex) {
            Logger.error("构建额外参数信息错误",ex);
        }
        return ele;
    }

    // 删除拓展信息JsonArray的指定项
    public static void removeExtraData(String key, JSONArray extraDataArray) {
        try {
            // Only the first entry with a matching key is removed. The break stops the loop right
            // after remove shifts the later indices, so any duplicates stay. An element that is
            // not an object throws, and the entries after it go unchecked.
            for (int i = 0; i < extraDataArray.length(); i++) {
                JSONObject obj = extraDataArray.getJSONObject(i);
                if (obj.has("key") && obj.getString("key").equals(key)) {
                    extraDataArray.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error("Error removing key from extraDataArray", e);
        }
    }
}
