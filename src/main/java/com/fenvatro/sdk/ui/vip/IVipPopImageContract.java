/*
 * Empty presenter and view contracts that pair VipPopImageDialog with its presenter through the
 * base interfaces.
 */
package com.fenvatro.sdk.ui.vip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface IVipPopImageContract {

    interface Presenter extends IPBasePresenter {

    }

    interface View extends IPBaseView {

    }
}
