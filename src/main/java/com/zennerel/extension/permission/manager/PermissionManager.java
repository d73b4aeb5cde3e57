/*
 * Decides whether a list of Android permissions needs the system dialog and, if it does, launches
 * PermissionRequestActivity. Every requestPermission overload ends in the five-argument one. That
 * overload stores the callback in this singleton so the activity can fetch it through getCallback
 * when the result arrives. The callback fires at once when the active check is skipped or
 * satisfied, when nothing is requested, when all permissions are already granted, or below Android
 * M. A later request replaces the stored callback of one still pending.
 */
package com.zennerel.extension.permission.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.permission.interfaces.IPermissionRequestCallback;
import com.zennerel.extension.permission.ui.PermissionRequestActivity;
import com.zennerel.extension.permission.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {
    /**
     * Volatile so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private volatile static PermissionManager instance;
    private IPermissionRequestCallback mCallback;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void requestPermission(Activity mContext, final int requestCode, ArrayList<String> list, IPermissionRequestCallback callback) {
        Logger.log("Request Permission , " + mContext + " , Code : " + requestCode + " , Permissions : " + list);
        requestPermission(mContext,false,requestCode,list,callback);
    }


    /**
     * Builds the list from the metadata switches: storage adds the read and write pair and phone
     * state adds one entry. With both off the list is empty, which leads to an immediate
     * onPermissions.
     */
    public void requestPermission(Activity mContext, final int requestCode,IPermissionRequestCallback callback) {
        Logger.log("Request Permission , " + mContext + " , Code : " + requestCode);
        ArrayList<String> list = new ArrayList<>();
        boolean requestExternalStorage = PermissionConfigs.isRequestExternalStorage(mContext);
        Logger.log("requestPermission --> isRequestExternalStorage : "+requestExternalStorage);
        if(requestExternalStorage){
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        boolean requestReadPhoneState = PermissionConfigs.isRequestReadPhoneState(mContext);
        Logger.log("requestPermission --> isRequestReadPhoneState : "+requestReadPhoneState);
        if(requestReadPhoneState){
            list.add(Manifest.permission.READ_PHONE_STATE);
        }

        requestPermission(mContext,false, requestCode, list, callback);
    }

    public void requestPermission(Activity mContext, boolean isSkipActive, final int requestCode, ArrayList<String> list, IPermissionRequestCallback callback) {
        Logger.log("Request Permission , " + mContext + " , isSkipActive : " + isSkipActive + " , Code : " + requestCode + " , Permissions : " + list);
        // Stored before any branch so getCallback returns this request's callback on every path,
        // including the early returns.
        mCallback = callback;
        if(isSkipActive){
            callback.onPermissions();
            return;
        }else {
            boolean requestPermissionActive = PermissionConfigs.isRequestPermissionActive(mContext);
            Logger.log("requestPermission --> requestPermissionActive : "+requestPermissionActive);
            if(requestPermissionActive){
                boolean hasActiveApp = CacheConfig.isAppActived(mContext);
                Logger.log("requestPermission --> hasActiveApp : "+hasActiveApp);
                if(hasActiveApp){
                    callback.onPermissions();
                    return;
                }
            }
        }
        String[] permissions = new String[list.size()];
        for(int i = 0 ; i < list.size(); i++){
            permissions[i] = list.get(i);
        }
        Logger.log("Request Permission : " + Arrays.toString(permissions));
        // Order matters here: an empty array would make checkPermission return false and launch
        // the activity with nothing to ask, so it is caught first.
        if(permissions.length == 0){
            callback.onPermissions();
        }else if (checkPermission(mContext, permissions)) {
            callback.onPermissionsAccess(requestCode);
        } else  {
            // Runtime requests need Android M; on older devices onPermissions is called instead of
            // showing a dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                Intent intent = new Intent(mContext, PermissionRequestActivity.class);
                intent.putExtra("permissions", permissions);
                intent.putExtra("requestCode", requestCode);
                mContext.startActivity(intent);
                // Passing 0, 0 turns off the enter and exit animations for the launch.
                mContext.overridePendingTransition(0, 0);
            } else {
                callback.onPermissions();
            }
        }
    }


    public boolean checkPermission(Context context,String... permissions) {
        Logger.log("Check Permission , " + Arrays.toString(permissions));
        // every requested permission has to be granted
        for(String permission : permissions) {
            // 0 is PERMISSION_GRANTED, so any other result, including an app-op denial, fails the
            // whole check.
            if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }

        // An empty array gets through the loop untouched, so this returns false, not true, when
        // nothing was asked for.
        return permissions.length > 0;
    }

    public IPermissionRequestCallback getCallback() {
        return mCallback;
    }
}
