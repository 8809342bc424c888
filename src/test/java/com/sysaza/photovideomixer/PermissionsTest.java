/*
 * Robolectric tests of Permissions.check for the two storage permissions. The handler appends
 * "granted" on success, or the names of the refused permissions, to result, and each test compares
 * that list. When both permissions are already granted, check calls the handler directly and
 * starts no activity. Otherwise it starts PermissionsActivity; the test builds that activity from
 * the started intent and answers with one grant and one refusal.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The storage-permission check: granted calls onGranted; refused calls onDenied with the refused ones. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * JUnit creates a new test object for each test method, so every test starts with an empty
     * list.
     */
    private final ArrayList<String> result = new ArrayList<>();
    private final PermissionHandler handler = new PermissionHandler() {
        @Override
        public void onGranted() {
            result.add("granted");
        }

        @Override
        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
            result.addAll(deniedPermissions);
        }
    };

    @Test
    public void grantedCallsOnGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants both permissions in advance, so check has nothing to request.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        Permissions.check(activity, STORAGE, null, null, handler);
        assertEquals(Arrays.asList("granted"), result);
        // No activity was started, because no request was needed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedCallsOnDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Permissions.check(activity, STORAGE, null, null, handler);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Builds the permissions screen from the intent that check started, so it handles the same
        // request.
        PermissionsActivity permissionsActivity = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(permissionsActivity).getLastRequestedPermission();
        // The request names both permissions, in the order they were passed.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        // READ is granted and WRITE is refused, so onDenied receives only WRITE_EXTERNAL_STORAGE.
        permissionsActivity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), result);
    }
}
