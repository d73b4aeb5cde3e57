/*
 * Pairs the real-name dialog, which swaps its child page by number, with its presenter, which
 * parses launch data, submits name and ID card, and finishes the flow.
 */
package com.fenvatro.sdk.ui.realname.normal;

import com.fenvatro.sdk.ui.realname.normal.frame.RealNameRootFrame;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RealNameContract {
    interface View extends IPBaseView {
        void showChildView(int pageNumber);
    }

    interface Presenter extends IPBasePresenter {
        void parseExtensionData(String extension);

        void realName(RealNameRootFrame view,String name, String idCard);

        void showRealName();

        void confirmRealNameInfo();
    }
}
