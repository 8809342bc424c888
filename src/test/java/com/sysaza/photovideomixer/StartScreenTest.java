/*
 * startWithApps stores a given number of AppAd entries as JSON under the "service" preference key
 * before MainStartActivity is built. The start screen and ExitActivity therefore show that list.
 * The tests cover the reversed promo grid, the create-video flow with storage permission granted
 * and denied, the video album, and back with 11 stored apps (exit screen) versus 3 (bottom sheet).
 * The denied case builds the permissions library's PermissionsActivity by hand and answers its
 * request, because Robolectric launches no activity by itself.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.AppAd;
import com.ImageItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;
import com.sysaza.photovideomixer.Activities.VideoAlbumActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.ads.ExitActivity;
import com.sysaza.photovideomixer.ads.MainStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The start screen's promo grid, its two flows behind the storage permission, and the back rules. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Both permissions are granted together for the flows that must pass the permission check, and
     * both are denied together in the refused case.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static MainStartActivity startWithApps(int count) {
        ArrayList<AppAd> apps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AppAd ad = new AppAd();
            ad.name = "App " + i;
            ad.packageName = "com.example.app" + i;
            apps.add(ad);
        }
        // commit writes synchronously, so the list is stored before the activity is built and
        // reads it; entries are named "App 0".."App n-1".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("service", new Gson().toJson(apps)).commit();
        return Robolectric.buildActivity(MainStartActivity.class).setup().get();
    }

    /**
     * Returns null when nothing was started, which the refused-permission test relies on.
     */
    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsStoredAppsReversed() {
        MainStartActivity start = startWithApps(3);
        // RecyclerView binds no view holders until it has been measured and laid out; without
        // this, findViewHolderForAdapterPosition would return null.
        start.adsRecycler.measure(0, 0);
        start.adsRecycler.layout(0, 0, 1080, 1920);
        assertEquals(3, start.adsRecycler.getAdapter().getItemCount());
        TextView first = start.adsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.promo_name);
        // With "App 0" to "App 2" stored, position 0 shows "App 2", the last stored entry.
        assertEquals("App 2", first.getText().toString());
    }

    @Test
    public void createVideoWithPermissionOpensFreshSelection() {
        MainStartActivity start = startWithApps(3);
        shadowOf(start.getApplication()).grantPermissions(STORAGE);
        // Adds an item so that the emptiness check below proves the flow clears the selection.
        MyApplication.instance.selectedImages.add(new ImageItem());
        start.findViewById(R.id.lin_crate_video).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("birth", next.getStringExtra("type"));
        assertTrue(MyApplication.instance.selectedImages.isEmpty());
        assertTrue(start.isFinishing());
    }

    @Test
    public void createVideoRefusedStays() {
        MainStartActivity start = startWithApps(3);
        // No permission was granted here, so the tap starts the library's PermissionsActivity
        // instead of the selection screen.
        start.findViewById(R.id.lin_crate_video).performClick();
        Intent request = shadowOf(start).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(permissions).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(permissions).getLastRequestedPermission();
        // Both storage permissions are answered as denied, in the order they were requested.
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The start screen must start nothing and stay open.
        assertNull(nextStarted(start));
        assertFalse(start.isFinishing());
    }

    @Test
    public void viewVideosOpensAlbum() {
        MainStartActivity start = startWithApps(3);
        shadowOf(start.getApplication()).grantPermissions(STORAGE);
        start.findViewById(R.id.lin_viewVideo).performClick();
        assertEquals(VideoAlbumActivity.class.getName(), nextStarted(start));
    }

    @Test
    public void backWithManyAppsOpensExitScreen() {
        // 11 stored apps take the exit-screen path, while the 3 used elsewhere take the
        // bottom-sheet path.
        MainStartActivity start = startWithApps(11);
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void backWithFewAppsShowsSheet() {
        MainStartActivity start = startWithApps(3);
        start.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        // The sheet's "no" button only dismisses the sheet; the start screen is not finished.
        sheet.findViewById(R.id.no).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void exitSheetNoReturnsToStartScreen() {
        // ExitActivity reads the same stored list, so its grid shows the 11 apps written here.
        startWithApps(11);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(11, exit.adsRecycler.getAdapter().getItemCount());
        exit.onBackPressed();
        // On the exit screen, "no" in the sheet goes back to the start screen instead of only
        // closing the sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(MainStartActivity.class.getName(), nextStarted(exit));
    }
}
