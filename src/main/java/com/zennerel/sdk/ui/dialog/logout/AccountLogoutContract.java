/*
 * Pairs the logout-confirmation view with its presenter; neither interface adds members beyond the
 * shared base types.
 */
package com.zennerel.sdk.ui.dialog.logout;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public interface AccountLogoutContract {
    interface View extends IMergeView{

    }
    interface Presenter extends IPBasePresenter{

    }
}
