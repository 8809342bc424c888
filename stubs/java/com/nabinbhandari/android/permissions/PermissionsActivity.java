// Stands in for the permissions library com.nabinbhandari.android.permissions (not served): its PermissionsActivity.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Requests the permissions it is started with, reports granted or the denied ones to the handler
 * Permissions.check left, and closes.
 */
public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int REQUEST_CODE = 6937;
    static PermissionHandler permissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    /**
     * Reports only onGranted or onDenied; the library also calls onBlocked for permissions denied
     * permanently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finish();
        if (denied.isEmpty()) {
            permissionHandler.onGranted();
        } else {
            permissionHandler.onDenied(this, denied);
        }
    }

    /** The request was cancelled: reports every permission denied and closes. */
    public static void a(PermissionsActivity activity) {
        activity.finish();
        permissionHandler.onDenied(activity,
                new ArrayList<>(Arrays.asList(activity.getIntent().getStringArrayExtra(EXTRA_PERMISSIONS))));
    }
}
