/*
 * Contract for the contact-us dialog: the presenter's loadData decides which of the website,
 * hotline and online-service sections the view reveals.
 */
package com.fenvatro.sdk.ui.services.contact;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ContactUsContract {
    interface View extends IPBaseView{
        void showWebSite(String website);

        void showHotLine(String hotLine);
        void ShowOnlineService();
    }

    interface Presenter extends IPBasePresenter {
        void loadData();
    }
}
