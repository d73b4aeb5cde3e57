package com.zennerel.sdk.interfaces;

import com.zennerel.sdk.models.MergeUserResult;

/**
 * 游戏层回调 : 初始化 , 登录 , 注销 , 支付 , 角色信息 , 退出 及统一结果 .
 */
public interface IMergeListener {

    void onInit();

    void onResult(int code, String message);

    void onLoginResult(MergeUserResult userResult);

    void onLogout();

    void onPayResult(String orderId);

    void onSubmitRoleInfoResult(String message);

    void onExitResult();
}
