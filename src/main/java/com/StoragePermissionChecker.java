/*
 * Tells whether the app still needs external storage write permission.
 */
package com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class StoragePermissionChecker {

    public static final String[] storagePermissions = new String[] {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public Context context;
    public SharedPreferences preferences;

    public StoragePermissionChecker(Context context) {
        this.context = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressLint("WrongConstant")
    public boolean needsStoragePermission() {
        // Below Android M permissions are granted at install, so this returns false there; from M
        // on it is true whenever write access is not granted. Only the write permission is
        // checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}
