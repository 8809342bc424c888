// Stands in for the permissions library com.nabinbhandari.android.permissions (not served): its Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

/**
 * Calls the handler's onGranted when every permission is granted; otherwise PermissionsActivity
 * requests them and reports the result.
 */
public class Permissions {

    /**
     * Ignores rationale and options; the library uses them for its dialogs.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionsActivity.permissionHandler = handler;
                context.startActivity(new Intent(context, PermissionsActivity.class)
                        .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions));
                return;
            }
        }
        handler.onGranted();
    }

    /** The library's request options; this replacement uses none of them. */
    public static class Options implements Serializable {
    }
}
