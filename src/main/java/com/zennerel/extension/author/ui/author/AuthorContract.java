/*
 * Declares the roles behind the authorization dialog: the dialog is the ContentView that swaps
 * child frames by type, each frame receives styled agreement text from the presenter, and the
 * presenter either switches frames or reports that the user granted authorization.
 */
package com.zennerel.extension.author.ui.author;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AuthorContract {

    interface ContentView extends IPBaseView {

        /**
         * AuthorDialog treats 0 as the authorization frame and 1 as the exit frame; any other
         * value leaves the container empty.
         */
        void showChildView(int viewType);
    }

    interface ExitFrameView extends IPBaseView {

        void showContent(SpannableStringBuilder contentStr);
    }

    interface AuthorFrameView extends IPBaseView {

        void showContent(SpannableStringBuilder contentStr);
    }

    interface Presenter extends IPBasePresenter {

        void initExitContent(Activity activity, ExitFrameView view, int defaultLineColor, int highLineColor);

        void initAuthorContent(Activity activity, AuthorFrameView view, int defaultLineColor, int highLineColor);

        void showChildView(int viewType);

        /**
         * Called once the user agrees; AuthorPresenter turns it into a bus event.
         */
        void grantedPreAuthor();
    }
}
