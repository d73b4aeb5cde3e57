/*
 * Collects a reward count, an amount and a duration in a dialog, checks them, and hands them to
 * SendRewardPresenter.sendReward. Two text watchers toast warnings as the user types, and the
 * amount watcher keeps a yen preview in amountTv. The send button repeats the limit checks before
 * calling the presenter. The duration is held only as text in rewardTimeTv, such as "10min";
 * tapping it swaps in rewardTimeSelectTv, whose clickable numbers write a new duration back and
 * swap the two views again.
 */
package com.fenvatro.sdk.ui.sendReward;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigInteger;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

public class SendRewardDialog extends BasePresenterDialog<SendRewardContract.Presenter> implements SendRewardContract.View {
    private ImageView closeImg;
    private EditText rewardCountEdt;
    private EditText rewardAmountEdt;
    private TextView rewardTimeSelectTv;
    private TextView rewardTimeTv;
    private TextView sendRewardCountTv;
    private TextView amountTv;
    private Button sendBtn;
    /**
     * Remaining sends for the day, supplied by the caller; it is only shown in sendRewardCountTv
     * and is not checked before sending.
     */
    private int sendRewardCount;

    public SendRewardDialog(Activity activity, int sendRewardCount) {
        super(activity);
        this.sendRewardCount = sendRewardCount;
    }

    @Override
    public void showLoading(String msg) {
        // Both loading calls post to the UI thread, so they run there in the order they were made,
        // whatever thread calls them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiManager.getInstance().showLoadingDialog(mActivity, msg);
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiManager.getInstance().dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_send_reward");
    }

    @Override
    protected void initView() {
        // A failure while binding is printed and swallowed, leaving any field not yet bound as
        // null; the null checks in onClick guard against that.
        try {
            closeImg = rootView.findViewById(loadId("faw_close_img"));
            rewardCountEdt = rootView.findViewById(loadId("faw_reward_count_edt"));
            rewardAmountEdt = rootView.findViewById(loadId("faw_reward_amount_edt"));
            rewardTimeSelectTv = rootView.findViewById(loadId("faw_reward_time_select_tv"));
            rewardTimeTv = rootView.findViewById(loadId("faw_reward_time_tv"));
            sendRewardCountTv = rootView.findViewById(loadId("faw_send_reward_count_tv"));
            amountTv = rootView.findViewById(loadId("faw_amount_tv"));
            sendBtn = rootView.findViewById(loadId("faw_send_btn"));

            // rewardTimeSelectTv gets no listener here; its taps reach the clickable spans built
            // in showTimeSelect.
            rewardTimeTv.setOnClickListener(this);
            closeImg.setOnClickListener(this);
            sendBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            rewardCountEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole field rather than the changed range. A leading zero is
                    // caught before parsing, so "05" only toasts; more than two digits, as in
                    // "123", toasts without parsing; "25" parses to 25 and toasts for being over
                    // 20. The field is never changed, so these are warnings only.
                    String countStr = rewardCountEdt.getText().toString();
                    if (!TextUtils.isEmpty(countStr)) {
                        if (countStr.startsWith("0")) {
                            showToast("红包最小个数为1个");
                        } else {
                            if (countStr.length() > 2) {
                                showToast("红包最大个数为20个");
                            } else {
                                int rewardCount = Integer.parseInt(countStr);
                                Logger.log("rewardCount : " + rewardCount);
                                if (rewardCount > 20) {
                                    showToast("红包最大个数为20个");
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            rewardAmountEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String amountStr = rewardAmountEdt.getText().toString();
                    // The preview is reset first so that empty or rejected input leaves ¥0.00
                    // showing. Example: "150" passes the zero, length and 200 checks and shows
                    // ¥150.00; "250" toasts and keeps ¥0.00; "1000" has four digits and toasts
                    // without parsing.
                    amountTv.setText("¥0.00");

                    if (!TextUtils.isEmpty(amountStr)) {
                        if (amountStr.startsWith("0")) {
                            showToast("红包最小金额为1元");
                        } else {
                            if (amountStr.length() > 3) {
                                showToast("红包最大金额为200元");
                            } else {
                                int rewardAmount = Integer.parseInt(amountStr);
                                Logger.log("rewardAmount : " + rewardAmount);
                                if (rewardAmount > 200) {
                                    showToast("红包最大金额为200元");
                                } else {
                                    amountTv.setText("¥" + amountStr + ".00");
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Default duration; onClick later strips "min" from this text to get the value that is
            // sent.
            rewardTimeTv.setText("5min");
            sendRewardCountTv.setText("当天剩余次数：" + sendRewardCount);
            amountTv.setText("¥0.00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SendRewardContract.Presenter initPresenter() {
        return new SendRewardPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch tests its view for null before comparing ids, since initView may have
        // stopped part way.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (rewardTimeTv != null && v.getId() == rewardTimeTv.getId()) {
            // Hides the current duration and shows the picker in its place; a click on a span
            // reverses this.
            rewardTimeSelectTv.setVisibility(View.VISIBLE);
            rewardTimeTv.setVisibility(View.GONE);
            showTimeSelect();
        } else if (sendBtn != null && v.getId() == sendBtn.getId()) {
            String countStr = rewardCountEdt.getText().toString();
            String amountStr = rewardAmountEdt.getText().toString();
            // For example "10min" becomes "10", the form passed to the presenter.
            String timeStr = rewardTimeTv.getText().toString().replace("min", "");

            // The watchers only toast and never block input, so the limits are checked again here.
            // BigInteger compares the text without int overflow, so a long entry such as
            // "999999999999" is still rejected as over 20.
            if (TextUtils.isEmpty(countStr)) {
                showToast("请输入发送红包个数");
                return;
            }

            if (new BigInteger(countStr).compareTo(BigInteger.valueOf(20)) > 0) {
                showToast("红包最大个数为20个");
                return;
            }

            if (TextUtils.isEmpty(amountStr)) {
                showToast("请输入发送红包金额");
                return;
            }

            if (new BigInteger(amountStr).compareTo(BigInteger.valueOf(200)) > 0) {
                showToast("红包最大金额为200元");
                return;
            }

            // The strings go to the presenter as typed; nothing here converts them to numbers.
            mPresenter.sendReward(mActivity, countStr, amountStr, timeStr);
        }
    }

    private void showTimeSelect() {
        try {
            // Captured once when the picker opens, so the highlight shows the duration at that
            // moment; with "15min" only the 15 option is drawn white and the others grey.
            String currentSelect = rewardTimeTv.getText().toString();


            SpannableString ss5 = new SpannableString("5");
            // Each option is a ClickableSpan over its whole number: updateDrawState drops the link
            // underline and picks the colour, and onClick writes the duration with its min suffix
            // and swaps the views back.
            ss5.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    // The test runs on the full text such as "15min", which does not start with
                    // "5", so the 5 and 15 options are told apart.
                    if (currentSelect.startsWith("5")) {
                        ds.setColor(Color.parseColor("#FFFFFF"));
                    } else {
                        ds.setColor(Color.parseColor("#656565"));
                    }
                }

                @Override
                public void onClick(View view) {
                    rewardTimeTv.setText("5min");
                    rewardTimeTv.setVisibility(View.VISIBLE);
                    rewardTimeSelectTv.setVisibility(View.GONE);
                }
            }, 0, ss5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString ss10 = new SpannableString("10");
            ss10.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    if (currentSelect.startsWith("10")) {
                        ds.setColor(Color.parseColor("#FFFFFF"));
                    } else {
                        ds.setColor(Color.parseColor("#656565"));
                    }
                }

                @Override
                public void onClick(View view) {
                    rewardTimeTv.setText("10min");
                    rewardTimeTv.setVisibility(View.VISIBLE);
                    rewardTimeSelectTv.setVisibility(View.GONE);
                }
            }, 0, ss10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString ss15 = new SpannableString("15");
            ss15.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    if (currentSelect.startsWith("15")) {
                        ds.setColor(Color.parseColor("#FFFFFF"));
                    } else {
                        ds.setColor(Color.parseColor("#656565"));
                    }
                }

                @Override
                public void onClick(View view) {
                    rewardTimeTv.setText("15min");
                    rewardTimeTv.setVisibility(View.VISIBLE);
                    rewardTimeSelectTv.setVisibility(View.GONE);
                }
            }, 0, ss15.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString ss20 = new SpannableString("20");
            ss20.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    if (currentSelect.startsWith("20")) {
                        ds.setColor(Color.parseColor("#FFFFFF"));
                    } else {
                        ds.setColor(Color.parseColor("#656565"));
                    }
                }

                @Override
                public void onClick(View view) {
                    rewardTimeTv.setText("20min");
                    rewardTimeTv.setVisibility(View.VISIBLE);
                    rewardTimeSelectTv.setVisibility(View.GONE);
                }
            }, 0, ss20.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableStringBuilder span = new SpannableStringBuilder();

            // Options are separated by full-width spaces, and the line ends with a plain min label
            // that has no span and is not clickable.
            span.append(ss5).append("　").append(ss10).append("　").append(ss15).append("　").append(ss20).append("　").append("min");

            // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight
            // keeps a pressed span from being tinted.
            rewardTimeSelectTv.setMovementMethod(LinkMovementMethod.getInstance());
            rewardTimeSelectTv.setHighlightColor(Color.TRANSPARENT);
            rewardTimeSelectTv.setText(span);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
