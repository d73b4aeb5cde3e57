/*
 * Six function constants; ordinal() follows declaration order, starting with Account.
 */
package com.fenvatro.sdk.models.ui;

public enum NormalFloatingFunctionModel {
    /*0：个人账号中心，1.官方账号，2.客服中心，3.论坛，4.礼包*/
    Account,
    OfficialAccounts,
    CustomerServer,
    Forum,
    Gift,
    Notice,
}
