package com;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's folders under the external storage root, and the file helpers the screens share.
 */
public class AppDirs {
    /**
     * Resolved once, when the class loads; every other folder is derived from it.
     */
    public static final File rootDir = new File(Environment.getExternalStorageDirectory(), "PhotoVideoMixer");
    /** The cropped photos that the edit screen writes (img00.jpg ...). */
    public static final File imageDir = new File(rootDir, ".temp1");
    /** The preview frames, one folder for each theme. */
    public static final File cacheDir = new File(rootDir, ".temp");
    /** The saved videos. */
    public static final File outputDir = new File(rootDir, "Videos");

    /** The folder that holds the frames of the named theme. */
    public static File themeDir(String themeName) {
        return new File(cacheDir, themeName);
    }

    /** Deletes every generated frame; the cropped photos stay. */
    public static void clearTemp() {
        delete(cacheDir);
    }

    /** Deletes the frames of the named theme, on a theme change. */
    public static void deletePath(String themeName) {
        delete(themeDir(themeName));
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because a folder must be empty to delete; false if anything remained.
        return file.delete();
    }

    /** Milliseconds as mm:ss. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // 125000 ms gives 02:05; minutes are not capped, so 3600000 ms gives 60:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
