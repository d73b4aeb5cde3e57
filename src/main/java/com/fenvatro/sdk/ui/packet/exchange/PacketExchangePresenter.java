/*
 * Runs the withdrawal request for the exchange dialog behind real-name checks. A cached flag picks
 * the path: when unset, the channel's real-name info flow starts and the presenter detaches; when
 * set, an unverified account is sent to the real-name screen, and a verified one triggers the API
 * call with the current role's server and role data. The callback routes results back to the view:
 * success to exchangeSuccess, a target-not-reached message to a separate dialog, and failure to a
 * toast.
 */
package com.fenvatro.sdk.ui.packet.exchange;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IPacketExchangeCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class PacketExchangePresenter extends PBasePresneter<PacketExchangeContract.View>
        implements PacketExchangeContract.Presenter {

    public PacketExchangePresenter(Activity mActivity, PacketExchangeContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void exchange(Activity activity, int rewardType, String exchangeAmount) {
        // Defaults to false when the key is absent from the Base5aw preferences, which sends the
        // user down the channel real-name branch.
        Boolean isConfirm = SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isExchangeConfirmRealName", false);
        Logger.debug("isExchangeConfirmRealName : " + isConfirm);
        if (isConfirm) {
            UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
            if (userAccount.isRealName()) {
                Logger.debug("rewardType : " + rewardType);
                mView.showLoading("正在兑换中...");
                FawUserExtraData fawUserExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
                ApiManager.getInstance().exChangeAmount(String.valueOf(exchangeAmount), fawUserExtraData.getServerId(),
                        fawUserExtraData.getServerName(), fawUserExtraData.getRoleId(),
                        fawUserExtraData.getRoleLevel(), fawUserExtraData.getRoleName(),
                        fawUserExtraData.getRoleCreateTime(), rewardType, new IPacketExchangeCallback() {
                            @Override
                            public void onShowMessage(String msg) {
                                // Loading is hidden here, while on success exchangeSuccess
                                // dismisses it through UiManager.
                                mView.hideLoading();
                                UiManager.getInstance().showPacketExchangeNotReachTarget(mActivity, msg);
                            }

                            @Override
                            public void onSuccess(String msg) {
                                mView.exchangeSuccess();
                            }

                            @Override
                            public void onFailed(String result) {
                                mView.toastMessage(result);
                            }
                        });
            } else {
                mView.toastMessage("用户尚未实名,请先进行实名认证");
                UiManager.getInstance().showRealName(activity, 1, RealNameOperationType.Nothing, null);
            }
        } else {
            ChannelManager.getInstance().realNameOperation(RealNameOperationType.RealNameInfo);
            onDetached();
        }
    }
}
