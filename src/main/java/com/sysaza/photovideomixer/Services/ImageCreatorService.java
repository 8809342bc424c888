package com.sysaza.photovideomixer.Services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.AppDirs;
import com.ImageItem;
import com.ThemeType;
import com.TransitionRenderer;
import com.sysaza.photovideomixer.Application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the preview frames of the theme named by the "selected_theme" extra: for each pair of
 * consecutive selected photos, the 22 frames of one of the theme's transitions and then 8 frames
 * of the second photo, 30 in all. They are written as JPEGs into the theme's folder and their
 * paths appended to MyApplication.videoImages in play order.
 */
public class ImageCreatorService extends Service {
    /** Frames for each gap between two photos. */
    public static final int FRAMES_PER_PHOTO = 30;
    /** Set once every frame of the last started generation is written. */
    public static volatile boolean isCompleted;
    /** The renderer keeps its state in statics, so generations run one after another here. */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Counts the started generations; a running one ends once a newer one starts. */
    private static volatile int generation;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // valueOf throws if the extra is missing or names no constant.
        ThemeType theme = ThemeType.valueOf(intent.getStringExtra("selected_theme"));
        // Claimed on the calling thread before queueing, so an older queued or running job sees it
        // is stale and stops.
        int run = ++generation;
        // Cleared at once, so CreateVideoService waits for this run rather than trusting an
        // earlier run's flag.
        isCompleted = false;
        worker.execute(() -> {
            try {
                createImages(theme, run);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // stopSelf(startId) stops the service only if no newer start has arrived.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    private static boolean stopped(int run) {
        return MyApplication.shouldStop || run != generation;
    }

    public void createImages(ThemeType theme, int run) throws IOException {
        List<String> videoImages = MyApplication.instance.videoImages;
        // Locks the list itself, as the appends below do, since other threads read it while frames
        // are written.
        synchronized (videoImages) {
            videoImages.clear();
        }
        File dir = AppDirs.themeDir(theme.name());
        dir.mkdirs();
        // A copy, so changes to the selection during generation leave this run unchanged.
        List<ImageItem> images = new ArrayList<>(MyApplication.instance.selectedImages);
        int count = 0;
        // One pass per consecutive pair; fewer than two photos give no frames and complete at
        // once.
        for (int i = 0; i + 1 < images.size(); i++) {
            Bitmap from = BitmapFactory.decodeFile(images.get(i).path);
            Bitmap to = BitmapFactory.decodeFile(images.get(i + 1).path);
            TransitionRenderer.TransitionType transition = theme.nextTransition();
            // The renderer's paint is shared: drop the filter or shader the last transition left.
            TransitionRenderer.paint.setColorFilter(null);
            TransitionRenderer.paint.setShader(null);
            transition.prepare(from, to);
            for (int index = 0; index < FRAMES_PER_PHOTO; index++) {
                // A stopped run returns without setting isCompleted.
                if (stopped(run)) {
                    return;
                }
                // Frames past maxIndex show the second photo unchanged.
                Bitmap frame = index <= TransitionRenderer.maxIndex ? transition.render(from, to, index) : to;
                // count runs on across gaps, so names follow play order; for example, the second
                // gap starts at img0030.jpg.
                File file = new File(dir, String.format(Locale.US, "img%04d.jpg", count++));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // to is reused for the remaining frames, so it is recycled only after its gap.
                if (frame != to) {
                    frame.recycle();
                }
                synchronized (videoImages) {
                    // Checked again under the lock, so a stale run cannot append after a newer run
                    // has cleared the list.
                    if (!stopped(run)) {
                        videoImages.add(file.getAbsolutePath());
                    }
                }
            }
            from.recycle();
            to.recycle();
        }
        isCompleted = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
