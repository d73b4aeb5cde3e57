package com.fenvatro.sdk.ui.floating.normal.web;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 悬浮窗口页面逻辑接口
 *
 */
public interface FloatingWebContract {

  /**
   * Both contracts are empty and add nothing beyond the base view and presenter interfaces.
   */
  interface View extends IBaseView {

  }

  interface Presenter extends IBasePresenter {

  }
}
