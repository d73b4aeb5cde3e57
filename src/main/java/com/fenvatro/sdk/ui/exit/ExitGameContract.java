package com.fenvatro.sdk.ui.exit;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Marker contract for the exit dialog; View and Presenter add no methods.
 */
public interface ExitGameContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

}
