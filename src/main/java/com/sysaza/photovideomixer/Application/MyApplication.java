package com.sysaza.photovideomixer.Application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.ImageItem;
import com.MusicTrack;
import com.ProgressCallback;
import com.ThemeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared state: the frame size, the albums and the selection, the generated preview
 * frames, the chosen theme, music and seconds per photo, and the progress callback of the video
 * being made.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; code reading instance or context must run after the Application is created.
     */
    public static MyApplication instance;
    public static Context context;
    /** The frame size of the renderer, the cropped photos and the video; set once at app start. */
    public static int width = 480;
    public static int height = 480;
    /**
     * Volatile because the generation worker thread reads it while another thread may set it.
     */
    public static volatile boolean shouldStop;
    public static boolean imagesChanged;

    /** Album folder path to its photos, filled by the folder scan. */
    public final Map<String, List<ImageItem>> albumCache = new LinkedHashMap<>();
    public String currentAlbum;
    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public int selectedPosition;
    public boolean addMoreRequested;
    public boolean editMode;
    /** The generated preview frames, in play order. */
    public final ArrayList<String> videoImages = new ArrayList<>();
    public MusicTrack musicTrack;
    public boolean musicChanged;
    /** Seconds per photo, as the preview last persisted it under "second" in "service_validation". */
    public float secondsPerImage;
    public int minPosition;
    public String animationName;
    /**
     * Defaults to the first constant, Shine3, which uses every transition.
     */
    public ThemeType selectedTheme = ThemeType.values()[0];
    public ProgressCallback progressCallback;
    public boolean videoOpened;
    /** The frame overlay drawn over the preview and the video, 0 for none. */
    public int frameRes;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Falls back to 1.5 seconds per photo when nothing was saved.
        secondsPerImage = getSharedPreferences("service_validation", MODE_PRIVATE).getFloat("second", 1.5f);
    }

    /** The selected theme's name, the "selected_theme" extra of ImageCreatorService. */
    public String getSelectedTheme() {
        return selectedTheme.name();
    }

    /** Selects the theme of the given name. */
    public void saveSelectedTheme(String name) {
        // valueOf throws IllegalArgumentException for a name that is no constant, and
        // NullPointerException for null.
        selectedTheme = ThemeType.valueOf(name);
    }

    /**
     * Fills albumCache with the folders on external storage that hold photos (hidden folders
     * skipped) and makes the first one the current album when none is.
     */
    public void loadAlbums() {
        // Cleared first, so a rescan drops folders that no longer hold photos.
        albumCache.clear();
        scanFolder(Environment.getExternalStorageDirectory());
        // An existing current album is kept, even if the rescan no longer lists it.
        if (currentAlbum == null && !albumCache.isEmpty()) {
            // LinkedHashMap keeps scan order, so the first key is the first folder found, a parent
            // before its subfolders.
            currentAlbum = albumCache.keySet().iterator().next();
        }
    }

    private void scanFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorted so photos and subfolders are taken in path order.
        Arrays.sort(files);
        List<ImageItem> images = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(new ImageItem(file.getAbsolutePath()));
            }
        }
        // A folder without photos gets no entry, but its subfolders are still scanned.
        if (!images.isEmpty()) {
            albumCache.put(folder.getAbsolutePath(), images);
        }
        for (File file : files) {
            if (file.isDirectory() && !file.getName().startsWith(".")) {
                scanFolder(file);
            }
        }
    }

    /** Adds a copy of the photo, so that the edit screen's new path leaves the album as it is. */
    public void addSelectedImage(ImageItem image) {
        selectedImages.add(new ImageItem(image.path));
    }

    public void removeSelectedImage(int position) {
        // Removes by index; later positions shift down by one, and the index must be in range.
        selectedImages.remove(position);
    }

    /** Drops the selection, the albums and the frames, as a new project starts. */
    public void resetState() {
        // The theme, seconds per photo and frameRes are left as they are.
        selectedImages.clear();
        albumCache.clear();
        currentAlbum = null;
        selectedPosition = 0;
        addMoreRequested = false;
        editMode = false;
        imagesChanged = false;
        videoImages.clear();
        musicTrack = null;
        musicChanged = false;
        minPosition = 0;
    }
}
