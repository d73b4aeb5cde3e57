/*
 * Names function entries as plain enum constants carrying no data.
 */
package com.fenvatro.sdk.models.ui;

public enum FunctionModel {

  Account,

  OfficialAccounts,

  CustomerServer,

  Forum,

  Gift,

  Notice,

}
