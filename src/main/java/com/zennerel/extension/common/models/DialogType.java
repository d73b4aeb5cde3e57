/*
 * Eleven plain constants with no fields or methods of their own.
 */
package com.zennerel.extension.common.models;

/**
 * 弹框类型, 决定弹框尺寸与位置
 */
public enum DialogType {
    Normal, FullScreen, PreAuthorization, FloatMain, FawFloatMain, FloatWeb, FloatWeb5aw, AutoLogin,
    FloatHideTip, BottomHorizontalCenter, IN_APP_PAYMENT
}
