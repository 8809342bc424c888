/*
 * Builds a VideoItem for each .mp4 file of AppDirs.outputDir, reading the length from the file's
 * MP4 movie header. The list is sorted by modification time and handed to a new VideoAlbumAdapter.
 * The adapter calls back through onVideoRenamed, which rescans the folder from scratch. Loading
 * waits for the storage permission, so the list stays empty until it is granted.
 */
package com.sysaza.photovideomixer.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.AppDirs;
import com.StoragePermissionChecker;
import com.VideoAlbumAdapter;
import com.VideoItem;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.ads.MainStartActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the saved videos of the output folder, newest first, once the storage permission is
 * granted. A rename reloads the list; back returns to the start screen.
 */
public class VideoAlbumActivity extends AppCompatActivity implements VideoAlbumAdapter.VideoRenamedListener {
    public RecyclerView videoRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_album);
        Toolbar toolbar = findViewById(R.id.video_album_toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        videoRecycler = findViewById(R.id.rvVideoList);
        // loadVideos runs only from onGranted; if the permission is refused, no adapter is ever
        // set.
        Permissions.check(this, StoragePermissionChecker.storagePermissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                loadVideos();
            }
        });
    }

    /** Reads the .mp4 files of the output folder, with their duration from the movie header. */
    public void loadVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // The name filter is case sensitive, so "clip.MP4" is not listed.
        File[] files = AppDirs.outputDir.listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files != null) {
            for (File file : files) {
                VideoItem video = new VideoItem();
                video.path = file.getAbsolutePath();
                // Strips the four characters of ".mp4", for example "trip.mp4" becomes "trip".
                video.title = file.getName().substring(0, file.getName().length() - 4);
                video.date = file.lastModified();
                try (IsoFile isoFile = new IsoFile(video.path)) {
                    MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
                    // The header duration is in timescale units. Multiplying by 1000 before
                    // dividing keeps millisecond precision: 90000 units at timescale 600 give
                    // 150000 ms. If the header can't be read, duration stays 0 and the video is
                    // still listed.
                    video.duration = header.getDuration() * 1000 / header.getTimescale();
                } catch (Exception e) {
                    // a video still being written has no movie header yet
                    e.printStackTrace();
                }
                videos.add(video);
            }
        }
        // Descending by last modified time, so the newest file comes first.
        Collections.sort(videos, (a, b) -> Long.compare(b.date, a.date));
        videoRecycler.setAdapter(new VideoAlbumAdapter(this, videos));
    }

    @Override
    public void onVideoRenamed() {
        // A rename changes file names on disk, so the whole list is rebuilt rather than patched.
        loadVideos();
    }

    @Override
    public void onBackPressed() {
        // The start screen is opened explicitly and this screen finished, instead of going back
        // through the task stack.
        startActivity(new Intent(this, MainStartActivity.class));
        finish();
    }
}
