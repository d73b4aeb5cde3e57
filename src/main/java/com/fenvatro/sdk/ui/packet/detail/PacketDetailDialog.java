/*
 * Shows a dialog listing red packet detail records fetched through ApiManager. Data init sets up
 * an empty list bound to the adapter and starts the request. On success, the "wdList" array either
 * reveals the empty-state text or fills the shared list and reveals the list view. The close image
 * detaches the presenter, and the dialog size depends on orientation.
 */
package com.fenvatro.sdk.ui.packet.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketDetailAdapter;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PacketDetailDialog extends PBaseDialog<PacketDetailPresenter> implements PacketDetailContract.View {

    private TextView titleTv, emptyDataTv;
    private ImageView closeImg;
    private ListView mListView;
    /*
     * 数据源
     * */
    private List<RedPacketInfo> mDataList;
    /*
     * 适配器
     * */
    private RedPacketDetailAdapter mAdapter;

    public PacketDetailDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected PacketDetailPresenter initPresenter() {
        return new PacketDetailPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_detail");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        mListView = rootView.findViewById(loadId("faw_red_packet_ls"));
        emptyDataTv = rootView.findViewById(loadId("faw_empty_data_tv"));
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The list and the empty text both start invisible, so neither shows until the response
        // decides which one is needed.
        titleTv.setText("红包明细");
        mListView.setVisibility(View.INVISIBLE);
        emptyDataTv.setVisibility(View.INVISIBLE);
        // This list object is shared with the adapter. Rows are added to it in place and then
        // announced with notifyDataSetChanged, so it must not be replaced.
        mDataList = new ArrayList<>();
        mAdapter = new RedPacketDetailAdapter(mActivity, mDataList);
        mListView.setAdapter(mAdapter);
        ApiManager.getInstance().redPacketDetails(new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                // Parsing and view updates are posted to the UI thread, so the callback can arrive
                // on any thread.
                mActivity.runOnUiThread(() -> {
                    try {
                        JSONObject json = new JSONObject(data);
                        // getJSONArray throws when "wdList" is missing or is not an array. The
                        // catch block then only prints the trace, and both views stay invisible.
                        JSONArray dataArrayJson = json.getJSONArray("wdList");
                        if (dataArrayJson.length() == 0) {
                            emptyDataTv.setVisibility(View.VISIBLE);
                        } else {
                            mListView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataArrayJson.length(); i++) {
                                // Each array element is read as a string and mapped by Gson into a
                                // RedPacketInfo, keeping the server's order.
                                RedPacketInfo packet = new Gson().fromJson(dataArrayJson.getString(i), RedPacketInfo.class);
                                mDataList.add(packet);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // On failure, only a toast with the message is shown, and both views stay
                // invisible.
                mActivity.runOnUiThread(() -> toastMessage(msg));

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close image is handled here; other views go to the base class handler.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // The width is 400dp in landscape and 340dp in any other orientation.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

    @Override
    protected int initDialogHeight() {
        // In portrait the height is half the screen, so a 2400px tall screen gives 1200px.
        // Otherwise the base height is used.
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            return DimensionsUtils.getPhoneHeightPixels(mActivity) / 2;
        }
        return super.initDialogHeight();
    }
}
