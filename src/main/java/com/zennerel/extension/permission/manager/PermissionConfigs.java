/*
 * Reads three boolean switches from the app's metadata through MetaDataUtils, treating a value
 * equal to "true", ignoring case, as on and anything else as off.
 */
package com.zennerel.extension.permission.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;

public class PermissionConfigs {

    public static boolean isRequestExternalStorage(Context context){
        String metaData = MetaDataUtils.getMetaData(context, "permissionRequestExternalStorage");
        if (metaData != null) {
            return "true".equalsIgnoreCase(metaData);
        }
        return false;
    }

    public static boolean isRequestReadPhoneState(Context context){
        String metaData = MetaDataUtils.getMetaData(context, "permissionRequestPhoneStatus");
        if (metaData != null) {
            return "true".equalsIgnoreCase(metaData);
        }
        return false;
    }

    /**
     * Unlike the storage and phone-state switches, a missing value defaults to true here, so
     * PermissionManager's active-app shortcut stays on unless metadata turns it off.
     */
    public static boolean isRequestPermissionActive(Context context){
        String metaData = MetaDataUtils.getMetaData(context, "permissionRequestJustActive");
        if (metaData != null) {
            return "true".equalsIgnoreCase(metaData);
        }
        return true;
    }

}
