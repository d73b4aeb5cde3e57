/*
 * Pairs an empty view and presenter interface for the floating web dialog, adding nothing beyond
 * the base contracts.
 */
package com.fenvatro.sdk.ui.floating.normal.web;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 悬浮窗口页面逻辑接口
 *
 */
public interface FloatingWebContract {

  interface View extends IPBaseView {

  }

  interface Presenter extends IPBasePresenter {

  }
}
