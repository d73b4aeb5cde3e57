// Stand-in for the MSA OAID SDK helper: accepts the cert and answers every InitSdk with
// 1008612 (device not supported), so no identifier is ever returned.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.ArrayList;

public class MdidSdkHelper {

    public static void setGlobalTimeout(long timeout) {
    }

    public static boolean InitCert(Context context, String cert) {
        return true;
    }

    public static int InitSdk(Context context, boolean oaid, boolean vaid, boolean aaid, boolean async, IIdentifierListener listener) {
        return 1008612;
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) {
            listener.onDenied(new ArrayList<>());
        }
    }
}
