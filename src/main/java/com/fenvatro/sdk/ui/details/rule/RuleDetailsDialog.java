/*
 * Shows a title and a rule text, both passed in at construction, in a dialog with a close icon.
 * initView looks up the three views from the faw_dialog_details_rule layout, and initData fills
 * the two text views from the stored strings. Tapping the close icon detaches the presenter and
 * does not pass the click on to BaseDialog.
 */
package com.fenvatro.sdk.ui.details.rule;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class RuleDetailsDialog extends BaseDialog implements RuleDetailsContract.View {

    public final String title;
    public final String content;

    public AppCompatTextView titleView, ruleView;
    public AppCompatImageView closeImg;

    /**
     * Title and content are final and are only applied in initData, so they must be supplied here.
     */
    public RuleDetailsDialog(Activity activity, String title, String content) {
        super(activity);
        this.title = title;
        this.content = content;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_details_rule");
    }

    @Override
    public final void initView() {
        titleView = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        ruleView = rootView.findViewById(loadId("faw_rule_tv"));

        closeImg.setOnClickListener(this);
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new RuleDetailsPresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        titleView.setText(title);
        ruleView.setText(content);
    }

    @Override
    public void onClick(android.view.View v) {
        // The null check covers a click that arrives before initView has bound the close icon;
        // every other click falls through to BaseDialog.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            ((RuleDetailsContract.Presenter) mPresenter).onDetached();
            return;
        }

        super.onClick(v);
    }
}
