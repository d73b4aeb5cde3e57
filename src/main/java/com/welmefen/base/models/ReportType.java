/*
 * Event kinds passed to IImpl.eventReport to choose what is reported.
 */
package com.welmefen.base.models;

/**
 * @description: Impl 上报事件类型
 */
public enum ReportType {
  Register,
  Login,
  Active,
  Retention,
  Logout,
  Pay,
  CreateRole,
  RoleLevelUp,
  ExitGame
}
