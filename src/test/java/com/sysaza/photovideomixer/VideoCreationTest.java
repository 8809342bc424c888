/*
 * Runs CreateVideoService under Robolectric with native graphics on 60 generated 64x64 JPEG
 * frames, then inspects the mp4 it writes with mp4parser. makeFrames resets the shared
 * MyApplication state and writes the frames to a cache folder and into app.videoImages. It also
 * picks three of them as selected images and installs a ProgressCallback that records every
 * progress, nearly-done and finished report. Each test sets ImageCreatorService.isCompleted and
 * secondsPerImage and starts the service with a file name. It then polls with waitFor, idling the
 * main looper, until the callback or a view shows the outcome or 30 seconds pass.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.AppDirs;
import com.ImageItem;
import com.MusicTrack;
import com.ProgressCallback;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.util.Path;
import com.sysaza.photovideomixer.Activities.ProgressActivity;
import com.sysaza.photovideomixer.Activities.SimpleMediaPlayerActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.Services.CreateVideoService;
import com.sysaza.photovideomixer.Services.ImageCreatorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The saved video is encoded from the preview frames, with the music cut to its length. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCreationTest {
    private MyApplication app;
    /**
     * Instance fields filled by the callback, so each test starts with empty lists.
     */
    private final List<Float> nearlyDone = new ArrayList<>();
    private final List<Float> progress = new ArrayList<>();
    /**
     * Stays null until onFinished reports the written file.
     */
    private String finishedPath;

    @Before
    public void makeFrames() throws Exception {
        app = MyApplication.instance;
        // Static sizes, later expected as the width and height of the video track.
        MyApplication.width = 64;
        MyApplication.height = 64;
        app.selectedImages.clear();
        app.videoImages.clear();
        // No music unless a test sets one, so the video has only a picture track.
        app.musicTrack = null;
        File dir = new File(AppDirs.cacheDir, "test");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            // Each frame gets its own colour, red rising and blue falling by 4 per index: frame 0
            // is (0,100,255), frame 59 is (236,100,19).
            bitmap.eraseColor(Color.rgb(4 * i, 100, 255 - 4 * i));
            File frame = new File(dir, "frame" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(frame)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            app.videoImages.add(frame.getPath());
        }
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            // Indexes 0, 29 and 58: three selected images spread over the 60 frames.
            item.path = app.videoImages.get(i * 29);
            app.selectedImages.add(item);
        }
        app.progressCallback = new ProgressCallback() {
            @Override
            public void onFinished(String videoPath) {
                finishedPath = videoPath;
            }

            @Override
            public void onProgress(float value) {
                progress.add(value);
            }

            @Override
            public void onNearlyDone(float value) {
                nearlyDone.add(value);
            }
        };
    }

    private static void startService(String name) {
        Intent intent = new Intent().putExtra("VideoName", name);
        // One create and one startCommand with start id 1; the "VideoName" extra names the output
        // file in AppDirs.outputDir, as the tests check.
        Robolectric.buildService(CreateVideoService.class, intent).create().startCommand(0, 1);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 30-second limit; the final assert fails with "timed out" instead of hanging.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling lets main-thread posts, such as callbacks and view updates, run between
            // checks.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Track track(Movie movie, String handler) {
        for (Track track : movie.getTracks()) {
            // Handler "vide" marks the picture track and "soun" the sound track in an mp4.
            if (track.getHandler().equals(handler)) {
                return track;
            }
        }
        return null;
    }

    private static double seconds(Track track) {
        // Duration in timescale units divided by the timescale gives seconds, e.g. 3000 at
        // timescale 3000 gives 1.0.
        return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
    }

    @Test
    public void progressScreenReceivesTheVideoAndOpensThePlayer() throws Exception {
        // Frames are reported complete, so the service need not wait for them.
        ImageCreatorService.isCompleted = true;
        app.secondsPerImage = 2.0f;
        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        startService("trip.mp4");

        File video = new File(AppDirs.outputDir, "trip.mp4");
        waitFor(() -> activity.playImage.getVisibility() == android.view.View.VISIBLE);
        activity.playImage.performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleMediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("FromProgress", play.getStringExtra("KEY"));
        try (IsoFile isoFile = new IsoFile(video.getPath())) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            // The movie header's duration over its timescale is expected to be 4.0 seconds, within
            // 0.1.
            assertEquals(4.0, (double) header.getDuration() / header.getTimescale(), 0.1);
        }
        Movie movie = MovieCreator.build(video.getPath());
        // No music was set, so there is only the picture track.
        assertEquals(1, movie.getTracks().size());
        Track picture = track(movie, "vide");
        // One sample per entry in videoImages: all 60 frames are encoded.
        assertEquals(60, picture.getSamples().size());
        assertEquals(64, (int) picture.getTrackMetaData().getWidth());
        assertEquals(64, (int) picture.getTrackMetaData().getHeight());
    }

    @Test
    public void musicIsCutToTheVideoLength() throws Exception {
        File mp3 = new File(AppDirs.rootDir, "tone.mp3");
        mp3.getParentFile().mkdirs();
        // The tone is copied from the test classpath to a real file path that MusicTrack can point
        // at.
        try (InputStream in = getClass().getResourceAsStream("/media/tone.mp3")) {
            Files.copy(in, mp3.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        app.musicTrack = new MusicTrack(mp3.getPath(), "tone.mp3");
        // 0.5 s per image; the video is expected to last 1.0 s.
        app.secondsPerImage = 0.5f;
        ImageCreatorService.isCompleted = true;
        startService("song.mp4");

        waitFor(() -> finishedPath != null);
        File video = new File(AppDirs.outputDir, "song.mp4");
        assertEquals(video.getAbsolutePath(), finishedPath);
        // No leftover .tmp file remains beside the finished video.
        assertFalse(new File(video.getPath() + ".tmp").exists());
        Movie movie = MovieCreator.build(video.getPath());
        assertEquals(2, movie.getTracks().size());
        assertEquals(1.0, seconds(track(movie, "vide")), 0.05);
        // the 2 s tone ends with the 1 s video (to within one 36 ms mp3 frame)
        assertEquals(1.0, seconds(track(movie, "soun")), 0.05);
        // the track's ES descriptor is written whole: MPEG-1 audio (0x6B), which a player can decode
        ESDescriptorBox esds = Path.getPath(track(movie, "soun").getSampleDescriptionBox(), "mp4a/esds");
        assertEquals(0x6B, esds.getEsDescriptor().getDecoderConfigDescriptor().getObjectTypeIndication());
    }

    @Test
    public void waitsForTheFramesReportingNearlyDone() throws Exception {
        ImageCreatorService.isCompleted = false;
        // Only 30 frames remain and they are marked incomplete, so the service is expected to
        // wait, reporting nearly done.
        app.videoImages.subList(30, 60).clear();
        startService("wait.mp4");

        waitFor(() -> !nearlyDone.isEmpty());
        // While waiting, the first nearly-done value is 50; no progress is reported and nothing
        // finishes.
        assertEquals(50f, nearlyDone.get(0), 0.01f);
        assertTrue(progress.isEmpty());
        assertNull(finishedPath);

        // Marking the frames complete lets the service go on to encode them.
        ImageCreatorService.isCompleted = true;
        waitFor(() -> finishedPath != null);
        // One progress report per remaining frame, 30 in all, with the last at 100.
        assertEquals(30, progress.size());
        assertEquals(100f, progress.get(29), 0.01f);
    }
}
