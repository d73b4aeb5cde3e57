// Stand-in for the MSA OAID SDK permission request listener.
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] grantedPermissions);

    void onDenied(List<String> deniedPermissions);

    void onAskAgain(List<String> askAgainPermissions);
}
