/*
 * Hosts the system permission dialog for PermissionManager. It reads the permission array and
 * request code from the launching intent, marks the app active in CacheConfig and asks for the
 * permissions. When the matching result arrives, it reports either full access or the refused
 * permissions to the callback held by PermissionManager, then closes without animation.
 */
package com.zennerel.extension.permission.ui;

import android.view.View;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.ui.base.activity.BaseActivity;
import com.zennerel.extension.permission.manager.PermissionManager;
import com.zennerel.extension.permission.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequestActivity extends BaseActivity {
    private String[] requestPermissions;
    private int requestPermissionCode;

    @Override
    protected int initLayoutId() {
        return loadLayout("permission_activity_request");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestPermissions = getIntent().getStringArrayExtra("permissions");
        // The default is only a fallback for a missing extra; whatever is stored must match the
        // code checked in onRequestPermissionsResult.
        requestPermissionCode = getIntent().getIntExtra("requestCode", 1010101010);
        Logger.log("Permission : " + Arrays.toString(requestPermissions));
        if(requestPermissions != null){
            // Marking the app active here is what lets later PermissionManager requests skip the
            // dialog when the active check is enabled in metadata.
            CacheConfig.activeApp(this);
            requestPermissions(requestPermissions, requestPermissionCode);
        }else {
            PermissionManager.getInstance().getCallback().onPermissions();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("onRequestPermissionsResult , " + requestCode + " , " + Arrays.toString(permissions));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other code are ignored, and the activity stays open.
        if(requestCode == requestPermissionCode){
            if(PermissionManager.getInstance().checkPermission(this, requestPermissions)){
                PermissionManager.getInstance().getCallback().onPermissionsAccess(requestPermissionCode);
            }else{
                // Each permission is rechecked on its own so the callback receives only the
                // refused ones, not the whole request.
                List<String> refusedPermission = new ArrayList<>();
                for(String permission :requestPermissions){
                    boolean hasGranted = PermissionManager.getInstance().checkPermission(PermissionRequestActivity.this,permission);
                    if(!hasGranted){
                        refusedPermission.add(permission);
                    }
                }
                PermissionManager.getInstance().getCallback().onPermissionsRefused(requestCode,refusedPermission);
            }
            finish();
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
