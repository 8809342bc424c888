/*
 * onStartCommand resolves the output file from the "VideoName" extra and runs createVideo on a new
 * thread, stopping the service when it returns or throws. createVideo first polls
 * ImageCreatorService.isCompleted, then draws every path in videoImages into one reused bitmap,
 * encodes it with jcodec and finally muxes music in with mp4parser. onNearlyDone reports progress
 * while waiting and onProgress after each frame, both from the worker thread; onFinished is posted
 * to the main thread.
 */
package com.sysaza.photovideomixer.Services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.AppDirs;
import com.ProgressCallback;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.util.Path;
import com.sysaza.photovideomixer.Application.MyApplication;

import org.jcodec.api.android.AndroidSequenceEncoder;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Makes the saved video on a background thread: waits until the preview frames are all written,
 * encodes them with the chosen frame overlay so that each photo (30 frames) lasts the chosen
 * seconds, then adds the chosen music cut to the video's length. Progress goes to
 * MyApplication.progressCallback.
 */
public class CreateVideoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra is only a file name; the folder is always AppDirs.outputDir.
        File videoFile = new File(AppDirs.outputDir, intent.getStringExtra("VideoName"));
        new Thread(() -> {
            try {
                createVideo(videoFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopSelf();
        }).start();
        // Not restarted if the process is killed; a half-made video isn't resumed.
        return START_NOT_STICKY;
    }

    public void createVideo(File videoFile) throws Exception {
        MyApplication app = MyApplication.instance;
        // The frame count that is expected: 5 photos give 4 gaps of 30 frames each, 120 in all,
        // and waiting progress is videoImages.size() out of that.
        int frameCount = (app.selectedImages.size() - 1) * ImageCreatorService.FRAMES_PER_PHOTO;
        // Polls every 200 ms and has no timeout; it goes on only once the image service flags its
        // generation complete.
        while (!ImageCreatorService.isCompleted) {
            // Read once into a local, so the null check and the call use the same callback even if
            // the field changes.
            ProgressCallback callback = app.progressCallback;
            if (callback != null) {
                callback.onNearlyDone(100f * app.videoImages.size() / frameCount);
            }
            Thread.sleep(200);
        }
        // The folder must exist before the output channel is opened.
        AppDirs.outputDir.mkdirs();
        FileChannelWrapper channel = NIOUtils.writableChannel(videoFile);
        // The frame rate is 300 / (seconds × 10), which is 30 / seconds. At 1.5 s that gives
        // 300/15 = 20 fps, so a photo's 30 frames last 1.5 s.
        AndroidSequenceEncoder encoder = new AndroidSequenceEncoder(channel, new Rational(300, Math.round(app.secondsPerImage * 10)));
        // One frame bitmap and canvas are reused for every frame, so only the decoded source is
        // allocated per frame.
        Bitmap frame = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Rect bounds = new Rect(0, 0, MyApplication.width, MyApplication.height);
        Drawable overlay = app.frameRes == 0 ? null : ContextCompat.getDrawable(this, app.frameRes);
        for (int i = 0; i < app.videoImages.size(); i++) {
            Bitmap image = BitmapFactory.decodeFile(app.videoImages.get(i));
            // Each frame is scaled to the full output size, and the overlay is drawn after it so
            // that it sits on top.
            canvas.drawBitmap(image, null, bounds, null);
            // Freed right away so that only one decoded frame is held at a time.
            image.recycle();
            if (overlay != null) {
                overlay.setBounds(bounds);
                overlay.draw(canvas);
            }
            encoder.encodeImage(frame);
            ProgressCallback callback = app.progressCallback;
            if (callback != null) {
                callback.onProgress(100f * (i + 1) / app.videoImages.size());
            }
        }
        // finish completes the MP4 file; it has to come before closing the channel and before
        // addMusic parses the file.
        encoder.finish();
        NIOUtils.closeQuietly(channel);
        // A music failure is only logged; the silent video stays in place and onFinished still
        // fires.
        if (app.musicTrack != null) {
            try {
                addMusic(videoFile, app.musicTrack.trackPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted to the main looper so the callback can touch views.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (app.progressCallback != null) {
                app.progressCallback.onFinished(videoFile.getAbsolutePath());
            }
        });
    }

    /** Adds the music (mp3, aac, or the first track of an m4a) cut to the video's length. */
    public void addMusic(File videoFile, String musicPath) throws IOException {
        // Track 0 is the video track the encoder wrote.
        Movie movie = MovieCreator.build(videoFile.getAbsolutePath());
        Track video = movie.getTracks().get(0);
        String name = musicPath.toLowerCase(Locale.US);
        // Picked by extension; anything other than .mp3 or .aac is parsed as an MP4 container and
        // its first track is used.
        Track music = name.endsWith(".mp3") ? new MP3TrackImpl(new FileDataSourceImpl(musicPath))
                : name.endsWith(".aac") ? new AACTrackImpl(new FileDataSourceImpl(musicPath))
                : MovieCreator.build(musicPath).getTracks().get(0);
        if (music instanceof MP3TrackImpl) {
            // MP3TrackImpl leaves its ES descriptor's buffer at its end, and the box writes only what remains
            ((ESDescriptorBox) Path.getPath(music.getSampleDescriptionBox(), "mp4a/esds")).getData().rewind();
        }
        // The video's length in seconds, from its duration over its timescale.
        double videoSeconds = (double) video.getDuration() / video.getTrackMetaData().getTimescale();
        long[] durations = music.getSampleDurations();
        int samples = 0;
        long time = 0;
        // Counts whole samples until the music covers the video. For a 6 s video with music at
        // timescale 44100 and 1152-tick samples, the target is 264600 ticks: 229 samples give
        // 263808, which is short, so 230 are taken, running slightly past the video's end.
        while (samples < durations.length && time < videoSeconds * music.getTrackMetaData().getTimescale()) {
            time += durations[samples++];
        }
        // Keeps samples 0 to samples-1, the opening of the song.
        movie.addTrack(new CroppedTrack(music, 0, samples));
        // The video samples are still read from videoFile while the container is written, so the
        // output goes to a separate file first.
        File muxed = new File(videoFile.getPath() + ".tmp");
        FileOutputStream out = new FileOutputStream(muxed);
        new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        out.close();
        // Closing the tracks releases their file sources before the rename.
        for (Track track : movie.getTracks()) {
            track.close();
        }
        // Replaces the silent video with the muxed one under the same name.
        muxed.renameTo(videoFile);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
