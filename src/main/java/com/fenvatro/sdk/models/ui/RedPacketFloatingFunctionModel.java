package com.fenvatro.sdk.models.ui;

/**
 * Listed in code order 0–9; inserting a constant shifts later ordinals.
 */
public enum RedPacketFloatingFunctionModel {
    /*0：客服 1.VIP 2.用户协议 3.隐私条款 4.个人信息清单 5.第三方共享信息清单 6.帐号注销 7.优惠券 8.礼包 9.修改密码*/
    CustomerServer,
    VIP,
    UserTreaty,
    UserPrivacy,
    UserInfoManifest,
    DataSharing,
    UserLogout,
    Coupon,
    Gift,
    EditPass,
}
