/*
 * Pairs the view and presenter of the hide-floating-view prompt; the view adds nothing to its
 * base, and the presenter's single action takes the state of the do-not-prompt-again box.
 */
package com.fenvatro.sdk.ui.floating.hide.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * <summary>
 * > className : FloatingHideTipContract
 * > package : com.fenvatro.sdk.ui.floating.hide.tip
 * > describe : 隐藏悬浮窗提示
 * </summary>
 */
public interface FloatingHideTipContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        void hideFloatingView(boolean noPrompt);
    }
}
