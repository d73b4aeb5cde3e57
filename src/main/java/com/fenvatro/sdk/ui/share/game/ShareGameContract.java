/*
 * Defines the share game screen's view and presenter, where the presenter adds one action that
 * takes a game link string.
 */
package com.fenvatro.sdk.ui.share.game;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ShareGameContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        /**
         * 复制游戏链接
         */
        void copyGameLink(String url);
    }
}
