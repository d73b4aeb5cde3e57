package com.fenvatro.sdk.ui.services.contact;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * The presenter may call these view methods from any thread; the dialog posts the work to the UI
 * thread itself.
 */
public interface ContactUsContract {
    interface View extends IBaseView{
        void showWebSite(String website);

        void showHotLine(String hotLine);
        void ShowOnlineService();
    }

    interface Presenter extends IBasePresenter {
        void loadData();
    }
}
