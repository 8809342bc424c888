package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.sysaza.photovideomixer.Activities.SongEditActivity;
import com.sysaza.photovideomixer.Application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J8: the music list shows the audio files on external storage; a pick sets the track. */
@RunWith(RobolectricTestRunner.class)
public class SongEditTest {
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
        MyApplication.instance.musicTrack = null;
    }

    @Test
    public void pickSetsTheTrackAndReturnsOk() {
        SongEditActivity activity = Robolectric.buildActivity(SongEditActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.song_list);
        assertEquals(2, list.getAdapter().getCount());
        int row = list.getAdapter().getItem(0).equals("song.mp3") ? 0 : 1;
        assertEquals("song.mp3", list.getAdapter().getItem(row));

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
