/*
 * Checks each given permission in order and returns false at the first one not granted. An empty
 * list yields true.
 */
package com.huantansheng.easyphotos.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionUtil {

    /** 全部已授权时返回 true；未授权的由调用者申请 */
    public static boolean checkAndRequestPermissionsInActivity(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
