/*
 * Holds what MessageDialog shows: the message, whether a cancel button appears, and optional
 * button labels.
 */
package com.zennerel.sdk.models;

/**
 * 消息弹窗配置 : 内容 , 是否显示取消按钮 , 按钮文字
 */
public class DialogConfig {

    private final boolean showCancel;
    private final String message;
    /**
     * Null until setCancelText is called; submitText starts null in the same way.
     */
    private String cancelText;
    private String submitText;

    public DialogConfig(boolean showCancel, String message) {
        this.showCancel = showCancel;
        this.message = message;
    }

    /**
     * The one-argument form shows the cancel button.
     */
    public DialogConfig(String message) {
        this(true, message);
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public String getMessage() {
        return message;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getSubmitText() {
        return submitText;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }
}
