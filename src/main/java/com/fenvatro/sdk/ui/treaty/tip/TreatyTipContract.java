package com.fenvatro.sdk.ui.treaty.tip;

import android.text.SpannableStringBuilder;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Splits the terms tip into a view that shows styled text and a presenter that builds it.
 */
public interface TreatyTipContract {

    interface View extends IBaseView {
        void setContentText(SpannableStringBuilder content);
    }

    interface Presenter extends IBasePresenter {
        void loadContent();
    }
}
