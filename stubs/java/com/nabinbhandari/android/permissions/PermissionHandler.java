// Stands in for the permissions library com.nabinbhandari.android.permissions (not served): its PermissionHandler.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * What Permissions.check reports to: all granted, or the ones denied.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    /**
     * Does nothing here; the library's default shows a "Permission Denied." toast.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
