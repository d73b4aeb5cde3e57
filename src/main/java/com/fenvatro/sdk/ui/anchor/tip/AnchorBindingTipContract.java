/*
 * Pairs the binding-tip dialog's view and presenter interfaces; neither adds anything to its base.
 */
package com.fenvatro.sdk.ui.anchor.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AnchorBindingTipContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }

}
