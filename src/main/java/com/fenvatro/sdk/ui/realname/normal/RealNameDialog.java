/*
 * Dialog that hosts real-name verification. It creates its presenter and, in initData, passes the
 * raw extension JSON to it; the presenter answers by calling showChildView with the page to
 * display. showChildView keeps exactly one child frame in the container, where 0 is the tip page,
 * 1 the input form and 2 the already-verified page. The dialog width follows screen orientation.
 */
package com.fenvatro.sdk.ui.realname.normal;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenvatro.sdk.ui.realname.normal.frame.AlreadyRealNameFrame;
import com.fenvatro.sdk.ui.realname.normal.frame.RealNameRootFrame;
import com.fenvatro.sdk.ui.realname.normal.frame.RealNameTipFrame;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RealNameDialog extends PBaseDialog<RealNamePresenter> implements RealNameContract.View {

    /**
     * Raw JSON passed unparsed to parseExtensionData; it must hold "position" and "requestType".
     */
    private final String extension;

    private FrameLayout mFrameLayout;

    /**
     * The page currently shown; it is dismissed before a new page replaces it.
     */
    private PBaseFrameLayout childView;

    public RealNameDialog(Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected RealNamePresenter initPresenter() {
        return new RealNamePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_real_name");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    protected void initData() {
        mPresenter.parseExtensionData(extension);
    }

    @Override
    public void showChildView(int position) {
        // Page switches are posted to the UI thread, so the presenter can call this from any
        // thread.
        mActivity.runOnUiThread(() -> {
            try {
                if (childView != null) {
                    childView.dismiss();
                }

                mFrameLayout.removeAllViews();
                childView = null;

                switch (position) {
                    case 0:
                        childView = new RealNameTipFrame(mActivity, mPresenter);
                        break;

                    case 1:
                        childView = new RealNameRootFrame(mActivity, mPresenter);
                        break;

                    case 2:
                        childView = new AlreadyRealNameFrame(mActivity, mPresenter);
                        break;

                    // Any other position leaves childView null; addView then throws, the catch
                    // logs it, and the container stays empty.
                    default:
                        break;
                }

                mFrameLayout.addView(childView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected int initDialogWidth() {
        // 400dp wide in landscape and 340dp in portrait, converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
