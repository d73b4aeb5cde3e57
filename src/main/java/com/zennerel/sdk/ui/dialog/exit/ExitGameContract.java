/*
 * Pairs the exit-confirmation view with its presenter; neither interface adds anything to the
 * shared base view and presenter types.
 */
package com.zennerel.sdk.ui.dialog.exit;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public interface ExitGameContract {
    interface View extends IMergeView{

    }
    interface Presenter extends IPBasePresenter{

    }
}
