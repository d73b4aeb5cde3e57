/*
 * Marker contract pairing the rule details dialog view with its presenter; neither interface adds
 * any methods.
 */
package com.fenvatro.sdk.ui.details.rule;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RuleDetailsContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }

}
