/*
 * Pairs a view that shows loading for a stored account or opens a login dialog with a presenter
 * that fetches that account, starts auto-login or switches to manual login.
 */
package com.fenvatro.sdk.ui.auto;

import com.fenvatro.sdk.models.account.LocalAccount;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AutoLoginContract {

    interface View extends IPBaseView {

        void startLoading(LocalAccount account);

        void showLoginDialog(String account, String pwd, String msg);
    }

    interface Presenter extends IPBasePresenter {

        void getLoginAccount();

        void startAutoLogin();

        void switchLogin();
    }
}
