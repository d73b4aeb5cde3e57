package com.fenvatro.sdk.ui.anchor.type;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * MVP contract for the reward type picker. Neither side adds anything to the base interfaces.
 */
public interface AnchorTypeContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
