// Stand-in for the Torvovio payment core pay screen (WeChatH5Activity): makes no payment, reports FAIL
// to the result listener and closes.
package com.torvovio.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.torvovio.api.enums.ErrorCode;
import com.torvovio.mixin.callback.PayResultManager;

public class WeChatH5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResultManager.Holder.instance.notifyFailure(ErrorCode.E002, "支付不可用");
        finish();
    }
}
