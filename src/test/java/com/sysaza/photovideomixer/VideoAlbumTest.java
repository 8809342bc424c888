/*
 * Drives the video album and player screens under Robolectric against real mp4 files written
 * before each test. makeVideos empties AppDirs.outputDir and writes a two-second old.mp4 and a
 * one-second new.mp4 with older and newer modification times. It also writes a notes.txt that is
 * not a video, and grants storage permissions. Each test builds an activity, lays out its list so
 * rows exist, and then acts on rows, row menus or dialogs. Results are read from the static
 * VideoAlbumAdapter.videoList, from intents recorded by the activity shadow, and from the files on
 * disk.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.AppDirs;
import com.VideoAlbumAdapter;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.sysaza.photovideomixer.Activities.SimpleMediaPlayerActivity;
import com.sysaza.photovideomixer.Activities.VideoAlbumActivity;
import com.sysaza.photovideomixer.ads.MainStartActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The album lists, plays, renames and deletes the saved videos; the player shares and deletes. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {
    /**
     * Recreated by makeVideos before every test; old.mp4 has the earlier modification time, so the
     * album is expected to list it second.
     */
    private File oldVideo;
    private File newVideo;

    /** Writes a 16x16 mp4 of the given seconds (one frame a second). */
    private static File video(String name, int seconds, long modified) throws Exception {
        File file = new File(AppDirs.outputDir, name);
        // Frame rate 1, so each encoded frame lasts one second: seconds = 2 gives the 2000 ms
        // duration the album test asserts for old.mp4.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 1);
        for (int i = 0; i < seconds; i++) {
            // The frames are default 16x16 RGB pictures; only how many there are matters to the
            // tests.
            encoder.encodeNativeFrame(Picture.create(16, 16, ColorSpace.RGB));
        }
        encoder.finish();
        // Set after finish() because writing the file updates its time; the album's newest-first
        // order rests on these two values.
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void makeVideos() throws Exception {
        // AppDirs keeps the storage root of the first test in this JVM; FileProvider must share it.
        ShadowEnvironment.setExternalStorageDirectory(AppDirs.rootDir.getParentFile().toPath());
        // Deleting and recreating the folder leaves only what this setup writes, whatever an
        // earlier test renamed or deleted.
        AppDirs.delete(AppDirs.outputDir);
        AppDirs.outputDir.mkdirs();
        oldVideo = video("old.mp4", 2, 1_000_000_000L);
        newVideo = video("new.mp4", 1, 2_000_000_000L);
        // A file that is not an mp4 which the album must leave out: the list is expected to hold 2
        // entries, not 3.
        new File(AppDirs.outputDir, "notes.txt").createNewFile();
        // Without these grants the album asks for permission and sets no adapter, as
        // withoutThePermissionTheAlbumAsksForIt checks by denying them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static RecyclerView shownList(VideoAlbumActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvVideoList);
        // A manual measure and layout at 480x1600 makes the RecyclerView create and bind rows, so
        // row() finds view holders for the positions tested.
        list.measure(480, 1600);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static VideoAlbumAdapter.VideoViewHolder row(RecyclerView list, int position) {
        // Gives null for a position that is not bound; the cast assumes the adapter's own holder
        // type.
        return (VideoAlbumAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static AlertDialog latestDialog() {
        // Runs pending main-thread work first, so a dialog shown from a posted task is already the
        // latest one.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the positive button posts run before the test checks files and the list.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void albumListsNewestFirstAndATapPlaysTheVideo() {
        // setup() runs the lifecycle up to resumed, which loads the album while permissions are
        // granted.
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        RecyclerView list = shownList(activity);

        // notes.txt is not counted, only the two mp4 files.
        assertEquals(2, list.getAdapter().getItemCount());
        // new.mp4 has the later modification time, so it comes first; the entry title drops the
        // .mp4 extension while the row text below keeps it.
        assertEquals("new", VideoAlbumAdapter.videoList.get(0).title);
        // Durations are in milliseconds: one frame at 1 fps gives 1000.
        assertEquals(1000, VideoAlbumAdapter.videoList.get(0).duration);
        assertEquals("old", VideoAlbumAdapter.videoList.get(1).title);
        assertEquals(2000, VideoAlbumAdapter.videoList.get(1).duration);
        assertEquals("new.mp4", row(list, 0).titleText.getText().toString());
        // 2000 ms shows as minutes and seconds, 00:02.
        assertEquals("00:02", row(list, 1).durationText.getText().toString());

        // Tapping row 1 is expected to start the player with old.mp4's path in EXTRA_TEXT, the
        // origin "FromVideoAlbum" under "KEY" and the list position 1.
        row(list, 1).clickerView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleMediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(oldVideo.getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("FromVideoAlbum", play.getStringExtra("KEY"));
        assertEquals(1, play.getIntExtra(activity.getString(R.string.video_position_key), -1));
    }

    /** A device's media store without a row for the video: a delete there removes nothing. */
    public static class EmptyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gives a null cursor and every delete or update reports 0 rows, so the
            // rename test runs against a store with no row for the file.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void renameFromTheMenuRenamesTheFileAndReloads() {
        // Registered under "media", the MediaStore authority, so media-store calls made during the
        // rename reach this empty provider.
        ShadowContentResolver.registerProviderInternal("media", new EmptyMediaStore());
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        // Row 0 is new.mp4; its rename dialog is expected to be prefilled with the title without
        // extension.
        row(shownList(activity), 0).toolbar.getMenu().performIdentifierAction(R.id.action_rename, 0);
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.new_file_name);
        assertEquals("new", name.getText().toString());
        name.setText("holiday");
        // After OK the file on disk becomes holiday.mp4 and the list is reloaded with the new
        // title at position 0.
        dialog.findViewById(R.id.ok_button).performClick();

        assertFalse(newVideo.exists());
        assertTrue(new File(AppDirs.outputDir, "holiday.mp4").exists());
        assertEquals("holiday", VideoAlbumAdapter.videoList.get(0).title);
    }

    @Test
    public void detailsAndShareFromTheMenu() {
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        // Position 1 is old.mp4, despite the variable name.
        VideoAlbumAdapter.VideoViewHolder first = row(shownList(activity), 1);
        first.toolbar.getMenu().performIdentifierAction(R.id.action_detail, 0);
        AlertDialog dialog = latestDialog();
        // endsWith, since the dialog text may carry a prefix before the path and duration values.
        assertTrue(((TextView) dialog.findViewById(R.id.video_path)).getText().toString().endsWith(oldVideo.getAbsolutePath()));
        assertTrue(((TextView) dialog.findViewById(R.id.videol_duration)).getText().toString().endsWith("00:02"));
        // The OK button is expected to dismiss the details dialog.
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());

        first.toolbar.getMenu().performIdentifierAction(R.id.action_share_native, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri, so the file is shared through a provider rather than as a file path; its
        // path still ends with the file name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/old.mp4"));
    }

    @Test
    public void deleteFromTheMenuThenATapOpensTheRightVideo() {
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        RecyclerView list = shownList(activity);
        // The holder is captured before the delete and afterwards sits at position 0, so the click
        // checks that it opens old.mp4 with its current position, not the stale one.
        VideoAlbumAdapter.VideoViewHolder secondRow = row(list, 1);
        row(list, 0).toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Presses the positive button of the delete confirmation.
        confirm();

        assertFalse(newVideo.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        secondRow.clickerView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(oldVideo.getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));
        // Position 0, not 1: after the removal the position extra follows the holder's current
        // adapter position.
        assertEquals(0, play.getIntExtra(activity.getString(R.string.video_position_key), -1));
    }

    @Test
    public void withoutThePermissionTheAlbumAsksForIt() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvVideoList);
        // With permissions denied, no adapter is set on the list.
        assertNull(list.getAdapter());
        // The request goes through the permissions library's PermissionsActivity.
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheStartScreen() {
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        // Back is expected to open MainStartActivity and finish the album.
        activity.onBackPressed();
        assertEquals(MainStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private SimpleMediaPlayerActivity player(String key, File video, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleMediaPlayerActivity.class)
                .putExtra("KEY", key)
                .putExtra(Intent.EXTRA_TEXT, video.getAbsolutePath())
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.video_position_key), position);
        return Robolectric.buildActivity(SimpleMediaPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playerDeleteRemovesTheAlbumVideoAndReturnsToTheAlbum() {
        // Building the album first fills the static videoList, which the player's delete is
        // expected to shrink from 2 to 1.
        Robolectric.buildActivity(VideoAlbumActivity.class).setup();
        SimpleMediaPlayerActivity activity = player("FromVideoAlbum", oldVideo, 1);
        // Despite its id, tv_save opens the delete confirmation on this screen.
        activity.findViewById(R.id.tv_save).performClick();
        confirm();

        assertFalse(oldVideo.exists());
        assertEquals(1, VideoAlbumAdapter.videoList.size());
        assertEquals(VideoAlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerDeleteOfANewVideoReturnsToTheAlbum() {
        // "FromProgress" marks a video that has just been made rather than one opened from the
        // album.
        SimpleMediaPlayerActivity activity = player("FromProgress", newVideo, 0);
        activity.findViewById(R.id.tv_save).performClick();
        confirm();

        assertFalse(newVideo.exists());
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album is opened with EXTRA_FROM_VIDEO set to true.
        assertTrue(album.getBooleanExtra("EXTRA_FROM_VIDEO", false));
    }

    @Test
    public void playerSharesToTheAppOfTheButtonOrAsksToInstallIt() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Only the Facebook package is installed, so the WhatsApp button finds no app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        SimpleMediaPlayerActivity activity = player("FromProgress", newVideo, 0);

        activity.findViewById(R.id.imgWhatsApp).performClick();
        // A missing app gives a toast and starts no activity.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.imgFacebook).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser under EXTRA_INTENT, targeted at the button's
        // package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("video/mp4", share.getType());
    }
}
