package com.welvelix.common.runtimepermissionguide.business;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;

import permission.PermissionRequestHelper;

/**
 * Runtime permission requests for a screen (see {@link PermissionRequestHelper}), with the
 * start/stop lifecycle names and a callback that tells which permissions were denied.
 */
public class RuntimePermissionHelper extends PermissionRequestHelper {

    /** Told the outcome of a request: what was asked, what was denied, and whether all were granted. */
    public interface PermissionsResultCallback {
        void onPermissionsRequestResults(List<String> requestedPermissions, List<String> deniedPermissions, boolean allGranted);
    }

    public RuntimePermissionHelper(Context context, int titleResId) {
        super(context, titleResId);
    }

    public void start() {
        init();
    }

    public void stop() {
        destroy();
    }

    public void requestPermissions(final String[] permissions, final PermissionsResultCallback callback) {
        requestPermissions(permissions, new MediaListener() {
            @Override
            public void onResult(boolean granted) {
                if (callback == null) {
                    return;
                }
                List<String> denied = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                callback.onPermissionsRequestResults(Arrays.asList(permissions), denied, denied.isEmpty());
            }
        });
    }
}
