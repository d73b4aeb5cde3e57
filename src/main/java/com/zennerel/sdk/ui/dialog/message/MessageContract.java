/*
 * Pairs the generic message dialog view with its presenter; both interfaces only inherit the base
 * view and presenter members.
 */
package com.zennerel.sdk.ui.dialog.message;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public interface MessageContract {
    interface View extends IMergeView{

    }

    interface Presenter extends IPBasePresenter{

    }
}
