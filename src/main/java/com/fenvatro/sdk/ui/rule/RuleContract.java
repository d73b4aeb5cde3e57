/*
 * Pairs an empty presenter type with an empty view type for the rule dialog, adding nothing to
 * their base interfaces.
 */
package com.fenvatro.sdk.ui.rule;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RuleContract {

    public interface Presenter extends IPBasePresenter {

    }

    public interface View extends IPBaseView {

    }
}
