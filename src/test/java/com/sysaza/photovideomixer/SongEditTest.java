/*
 * Native graphics mode and the camera shadow let real bitmaps be drawn and compressed during these
 * tests. Before each test, empty files are created on external storage: an mp3 under Music/Road,
 * and an upper-case .M4A, a .txt and a .wav under Download. The app-wide musicTrack is then
 * cleared. The list must show exactly two rows in no fixed order, so each test looks up the
 * song.mp3 row. The preview test writes three JPEGs, registers the song with Robolectric's media
 * player, then carries the request and result between PreviewActivity and SongEditActivity by
 * hand.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListView;

import com.AppDirs;
import com.ImageItem;
import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.Activities.SongEditActivity;
import com.sysaza.photovideomixer.Application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The music list shows the audio files on external storage; a pick sets the track. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGraphicsCamera.class)
public class SongEditTest {
    /**
     * Created anew for every test; its absolute path is the track path the assertions expect after
     * a pick.
     */
    private File song;

    @Before
    public void makeFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        song = new File(root, "Music/Road/song.mp3");
        song.getParentFile().mkdirs();
        song.createNewFile();
        new File(root, "Download").mkdirs();
        new File(root, "Download/voice.M4A").createNewFile();
        new File(root, "Download/notes.txt").createNewFile();
        new File(root, "Download/take.wav").createNewFile(); // isoparser cannot mux wav: not listed
        // Reset so that a track left over from another test can neither satisfy the pick
        // assertions nor break the cancel test's null check.
        MyApplication.instance.musicTrack = null;
    }

    @Test
    public void musicButtonPicksTheTrackThePreviewPlays() throws Exception {
        MyApplication app = MyApplication.instance;
        // Matches the 64×64 bitmaps written below.
        MyApplication.width = 64;
        MyApplication.height = 64;
        // Cleared so that the preview gets exactly the three images added here.
        app.selectedImages.clear();
        AppDirs.imageDir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            File file = new File(AppDirs.imageDir, "img0" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            app.selectedImages.add(new ImageItem(file.getPath()));
        }
        // Registers a 2000 ms duration with no preparation delay for the song's path, so that
        // Robolectric's player can open the track the preview plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("type", "birth")).setup().get();

        preview.findViewById(R.id.ibAddMusic).performClick();
        // The preview starts the song list for a result with request code 101; its intent is
        // reused to build SongEditActivity.
        ShadowActivity.IntentForResult request = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        SongEditActivity songs = Robolectric.buildActivity(SongEditActivity.class, request.intent).setup().get();
        ListView list = songs.findViewById(R.id.song_list);
        // Row order is not fixed: if row 0 is not song.mp3, row 1 is taken.
        list.performItemClick(null, list.getAdapter().getItem(0).equals("song.mp3") ? 0 : 1, 0);
        // Robolectric does not deliver results between activities, so the list's result code is
        // handed back to the preview by hand, with no data intent.
        shadowOf(preview).receiveResult(request.intent, shadowOf(songs).getResultCode(), null);

        assertEquals(song.getAbsolutePath(), app.musicTrack.trackPath);
        assertTrue(app.musicChanged);
        assertNotNull(preview.mediaPlayer);
        // a restart of the preview builds a new player and releases the old one
        MediaPlayer first = preview.mediaPlayer;
        // Resetting playback must release the first player, which leaves it in the END state in
        // Robolectric's player.
        preview.playbackController.resetPlayback();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MyApplication.shouldStop = true;
    }

    @Test
    public void pickSetsTheTrackAndReturnsOk() {
        SongEditActivity activity = Robolectric.buildActivity(SongEditActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.song_list);
        assertEquals(2, list.getAdapter().getCount());
        int row = list.getAdapter().getItem(0).equals("song.mp3") ? 0 : 1;
        assertEquals("song.mp3", list.getAdapter().getItem(row));

        // The same value is passed as position and id.
        list.performItemClick(null, row, row);

        assertEquals(song.getAbsolutePath(), MyApplication.instance.musicTrack.trackPath);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsCanceledAndKeepsNoTrack() {
        SongEditActivity activity = Robolectric.buildActivity(SongEditActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(MyApplication.instance.musicTrack);
    }
}
