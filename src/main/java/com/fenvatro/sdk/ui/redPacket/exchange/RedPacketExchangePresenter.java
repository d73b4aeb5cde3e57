/*
 * Carries out a red packet exchange for a RedPacketExchangeContract.View. exchange first reads a
 * cached flag. If the flag is set and the current account is real-named, it shows loading and
 * sends the amount, the reward type and the current role's server and role data to ApiManager,
 * then reports the result to the view. Otherwise it either asks for real-name verification or
 * starts a channel real-name operation and closes the dialog.
 */
package com.fenvatro.sdk.ui.redPacket.exchange;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class RedPacketExchangePresenter implements RedPacketExchangeContract.Presenter {
    /**
     * Cleared by onDetached, so any call made through it after that throws NullPointerException.
     */
    private RedPacketExchangeContract.View mView;

    public RedPacketExchangePresenter(RedPacketExchangeContract.View view) {
        this.mView = view;
    }

    @Override
    public void onDetached() {
        mView.dismiss();
        mView = null;
    }

    @Override
    public void exchange(Activity activity, int rewardType, String amountData) {
        Logger.debug("exchange --> type : " + rewardType + " , amount : " + amountData);
        try {
            // Read from the "Base5aw" cache with false as the default, so when nothing is stored
            // the exchange is not sent and the outer else branch runs.
            Boolean isExchangeConfirmRealName = (Boolean) SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isExchangeConfirmRealName", false);
            Logger.log("isExchangeConfirmRealName : " + isExchangeConfirmRealName);

            if (isExchangeConfirmRealName) {
                if (ChannelManager.getInstance().getCurrentLoginAccount().isRealName()) {
                    Logger.log("rewardType : " + rewardType);
                    mView.showLoading("正在兑换中...");
                    FawUserExtraData fawUserExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
                    // The expression ""+amountData turns a null amount into the text "null". On
                    // success the view closes the loading dialog itself in exchangeSuccess; on
                    // failure hideLoading runs before the message is shown.
                    ApiManager.getInstance().exChangeAmount("" + amountData, fawUserExtraData.getServerId(), fawUserExtraData.getServerName(), fawUserExtraData.getRoleId(), fawUserExtraData.getRoleLevel(), fawUserExtraData.getRoleName(), fawUserExtraData.getRoleCreateTime(), rewardType, new IApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            mView.exchangeSuccess();
                        }

                        @Override
                        public void onFailed(String msg) {
                            mView.hideLoading();
                            mView.exchangeFailed(msg);
                        }
                    });
                } else {
                    mView.exchangeFailed("用户尚未实名,请先进行实名认证");
                    // Unlike the outer else branch, this path leaves the exchange dialog open.
                    UiManager.getInstance().showRealName(activity, 1, RealNameOperationType.Nothing, null);
                }
            } else {
                ChannelManager.getInstance().realNameOperation(RealNameOperationType.RealNameInfo);
                onDetached();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
