/*
 * Walks external storage recursively in onCreate and keeps one MusicTrack for each audio file it
 * finds. It then builds a title list in the same order, so a row position indexes both lists. The
 * chosen track goes into MyApplication.instance.musicTrack for the video service to use.
 */
package com.sysaza.photovideomixer.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.MusicTrack;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the audio files on external storage; a tap makes the file the video's music and returns
 * RESULT_OK, back returns RESULT_CANCELED.
 */
public class SongEditActivity extends AppCompatActivity {
    /**
     * Filled by findAudio in scan order; row i of the list is tracks.get(i).
     */
    public final ArrayList<MusicTrack> tracks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_edit);
        // The scan has to finish before the titles are copied, or the list shows fewer rows than
        // there are tracks.
        findAudio(Environment.getExternalStorageDirectory());
        ArrayList<String> titles = new ArrayList<>();
        for (MusicTrack track : tracks) {
            titles.add(track.title);
        }
        ListView songList = findViewById(R.id.song_list);
        songList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        songList.setOnItemClickListener((parent, view, position, id) -> {
            // The position is valid in tracks because the titles were added one for one, in the
            // same order.
            MyApplication.instance.musicTrack = tracks.get(position);
            setResult(RESULT_OK);
            finish();
        });
    }

    /** Adds the mp3, m4a and aac files under the folder to the list. */
    public void findAudio(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for folders that can't be read; those are skipped rather than
        // failing the whole scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lowercased with a fixed locale, so "SONG.MP3" matches and the test doesn't depend on
            // the device language.
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                findAudio(file);
            } else if (name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".aac")) {
                // The title is the file name with its extension kept, for example "song.mp3".
                tracks.add(new MusicTrack(file.getAbsolutePath(), file.getName()));
            }
        }
    }
}
