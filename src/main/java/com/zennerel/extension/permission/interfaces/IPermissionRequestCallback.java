package com.zennerel.extension.permission.interfaces;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface IPermissionRequestCallback {
    /**
     * 无需申请 ( 已激活 , 列表为空或系统版本低于 M )
     */
    void onPermissions();

    /**
     * 全部已授予
     */
    void onPermissionsAccess(int requestCode);

    /**
     * 有权限被拒绝
     */
    void onPermissionsRefused(int requestCode, List<String> refusedPermissions);
}
