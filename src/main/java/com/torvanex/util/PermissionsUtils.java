/*
 * Runs the runtime-permission flow for an activity. chekPermissions filters out permissions
 * already granted, then either reports success at once or asks the system for the rest. The
 * activity must pass its permission results into onRequestPermissionsResult, which checks the
 * stored request code and calls back. One shared instance holds the most recent callback and code,
 * so a second check made before the first result arrives replaces them.
 */
package com.torvanex.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请：全部已授权时立即回调passPermissons，否则申请并在结果中回调
 */
public class PermissionsUtils {
    /**
     * Created on the first getInstance call and kept afterward.
     */
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;
    private int mRequestCode;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult, int requestCode) {
        mPermissionsResult = permissionsResult;
        mRequestCode = requestCode;
        List<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }
        // This list is also empty when permissions is an empty array, which counts as everything
        // granted.
        if (needPermissions.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, needPermissions.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mPermissionsResult == null) {
            return;
        }
        // Starts false for an empty result array, which the system delivers when the request is
        // interrupted, so that case is reported as refused.
        boolean granted = grantResults.length > 0;
        // A single denial makes the whole request fail, and there is no per-permission result.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mPermissionsResult.passPermissons();
        } else {
            mPermissionsResult.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
