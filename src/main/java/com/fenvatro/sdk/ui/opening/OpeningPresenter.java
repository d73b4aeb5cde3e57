/*
 * Reads the amount out of the opening dialog's extension JSON and passes it to the view.
 */
package com.fenvatro.sdk.ui.opening;

import android.app.Activity;
import android.text.TextUtils;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import org.json.JSONObject;

public class OpeningPresenter extends PBasePresneter<OpeningContract.View> implements OpeningContract.Presenter {

    public OpeningPresenter(Activity mActivity, OpeningContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void initExtension(String extension) {
        // A null or empty extension detaches at once, without ever calling showAmount.
        if (extension == null || TextUtils.isEmpty(extension)) {
            onDetached();
            return;
        }
        try {
            /**
             * 获取扩展参数 金额
             * */
            JSONObject extensionJson = new JSONObject(extension);
            // A missing "windowMoney" key yields an empty string, which is still shown. Malformed
            // JSON goes to the catch block, so only the stack trace is printed and the texts stay
            // unset.
            String amount = extensionJson.optString("windowMoney", "");
            mView.showAmount(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
