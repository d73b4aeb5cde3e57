/*
 * Pairs an empty view interface with an empty presenter interface; neither adds members to its
 * base type.
 */
package com.fenvatro.sdk.ui.account.official;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface OfficialContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }

}
