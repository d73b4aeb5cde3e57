/*
 * Loads the user's red packet history from the server and lists it in a dialog. initData hides
 * both the list and the empty-state text, binds an adapter to an empty list, and then asks
 * ApiManager for the details. On success the callback moves to the UI thread and parses the
 * "wdList" array. It then either shows the empty text or appends each entry and reveals the list.
 * On failure only a toast appears, so both views stay hidden.
 */
package com.fenvatro.sdk.ui.redPacket.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.ui.adapter.RedPacketDetailAdapter;
import com.fenvatro.sdk.ui.widget.titlebar.RedBagDialogTitleBar;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedPacketDetailDialog extends BaseDialog {
    private RedBagDialogTitleBar mTitleBar;
    private ListView mListView;
    private TextView emptyDataTv;
    private RedPacketDetailAdapter mAdapter;
    /**
     * Shared with mAdapter, which is built on this same list, so items added here appear after
     * notifyDataSetChanged.
     */
    private List<RedPacketInfo> mDataList;

    public RedPacketDetailDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_red_packet_detail");
    }

    @Override
    protected void initView() {
        mTitleBar = new RedBagDialogTitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
        mListView = rootView.findViewById(loadId("faw_red_packet_ls"));
        emptyDataTv = rootView.findViewById(loadId("faw_empty_data_tv"));
    }

    @Override
    protected void initData() {
        try {
            mTitleBar.setTitle("红包明细");
            // INVISIBLE rather than GONE keeps each view's layout space while the request is
            // pending. The response later makes one of the two views visible.
            mListView.setVisibility(View.INVISIBLE);
            emptyDataTv.setVisibility(View.INVISIBLE);
            mDataList = new ArrayList<>();
            mAdapter = new RedPacketDetailAdapter(mActivity, mDataList);
            mListView.setAdapter(mAdapter);

            ApiManager.getInstance().redPacketDetails(new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    // Posting through runOnUiThread makes the view updates run on the UI thread,
                    // whichever thread delivers the callback.
                    runOnUiThread(() -> {
                        try {
                            JSONObject object = new JSONObject(data);
                            // A response without "wdList" throws JSONException, which the catch
                            // below prints, leaving both views hidden.
                            JSONArray array = object.getJSONArray("wdList");

                            if (array.length() == 0) {
                                emptyDataTv.setVisibility(View.VISIBLE);
                            } else {
                                mListView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is read back as a string and parsed by Gson, so
                                    // each array element becomes one RedPacketInfo in the list.
                                    String dataStr = array.getString(i);
                                    RedPacketInfo redPacketInfo = new Gson().fromJson(dataStr, RedPacketInfo.class);
                                    mDataList.add(redPacketInfo);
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
                    runOnUiThread(() -> showToast(msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (mTitleBar.closeImg != null && view.getId() == mTitleBar.closeImg.getId()) {
                dismiss();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
