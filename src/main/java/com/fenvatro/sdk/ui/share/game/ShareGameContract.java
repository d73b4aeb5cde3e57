package com.fenvatro.sdk.ui.share.game;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface ShareGameContract {

    interface View extends IBaseView {

    }

    /**
     * The dialog passes the link text that is currently displayed.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 复制游戏链接
         */
        void copyGameLink(String url);
    }
}
