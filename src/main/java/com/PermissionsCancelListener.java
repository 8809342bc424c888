/*
 * When the dialog is cancelled, hands the activity captured at construction to
 * PermissionsActivity's static method a.
 */
package com;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class PermissionsCancelListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public PermissionsCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionsActivity.a(activity);
    }
}
