/*
 * Enumerates four real-name operation kinds, each paired with a fixed integer code from zero to
 * three.
 */
package com.fenvatro.sdk.models.operation;

public enum RealNameOperationType {
  /**
   * 无操作
   */
  Nothing(0),
  /**
   * 登录
   */
  Login(1),
  /**
   * 支付
   */
  Pay(2),
  /**
   * 实名信息
   */
  RealNameInfo(3);

  private final int value;

  RealNameOperationType(final int newValue) {
    value = newValue;
  }
}
