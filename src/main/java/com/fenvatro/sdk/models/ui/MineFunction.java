package com.fenvatro.sdk.models.ui;

public enum MineFunction {
  /**
   * 客服中心
   */
  CustomerServer,

  VIP,

  /**
   * 用户协议
   */
  UserTreaty,

  /**
   * 用户隐私
   */
  UserPrivacy,

  /**
   * 个人信息收集清单
   */
  UserInfoManifest,

  /**
   * 第三方数据共享
   */
  DataSharing,

  /**
   * 账号注销
   */
  UserLogout,

}
