/*
 * Holds a single operation code, AccountLogout, with ordinal 0.
 */
package com.fenvatro.sdk.models.ui;

public enum UiOperationCode {
    /*0：账户注销*/
    AccountLogout,
}
