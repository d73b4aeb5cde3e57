/*
 * Pairs the reward-type dialog's view and presenter interfaces, both empty extensions of their
 * bases.
 */
package com.fenvatro.sdk.ui.anchor.type;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AnchorTypeContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }

}
