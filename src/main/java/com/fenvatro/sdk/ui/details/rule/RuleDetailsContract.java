package com.fenvatro.sdk.ui.details.rule;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Marker contract pairing the rule details dialog with its presenter; it adds no methods.
 */
public interface RuleDetailsContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

}
