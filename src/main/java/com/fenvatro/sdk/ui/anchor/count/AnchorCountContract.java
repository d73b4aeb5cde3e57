package com.fenvatro.sdk.ui.anchor.count;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Marker view and presenter types for the gear count picker dialog.
 */
public interface AnchorCountContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
