/*
 * Defines the two halves of the treaty tip screen: the presenter builds styled text, and the view
 * displays it.
 */
package com.fenvatro.sdk.ui.treaty.tip;

import android.text.SpannableStringBuilder;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface TreatyTipContract {

    interface View extends IPBaseView {
        void setContentText(SpannableStringBuilder content);
    }

    interface Presenter extends IPBasePresenter {
        void loadContent();
    }
}
