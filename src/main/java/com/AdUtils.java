package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The app's helpers: the stored promo list and the photo crop. The ads SDK's own helpers that the
 * same name serves come from the stand-in AdSdkUtils.
 */
public class AdUtils extends AdSdkUtils {

    /** The promo list SkipPage stored under the key, or null when none is stored. */
    public static ArrayList<AppAd> getAds(Context context, String key) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson needs the full generic type here; ArrayList.class alone would not give AppAd
        // elements.
        return new Gson().fromJson(json, new ArrayListWrapper().getType());
    }

    public static Bitmap loadBitmap(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /** Scales the bitmap, keeping its aspect, so that it covers width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The larger factor makes both sides cover the target: 400x200 into 100x100 gives
        // max(0.25, 0.5) = 0.5, so 200x100.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The max keeps rounding from leaving a side one pixel short of the target.
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /** A new width x height bitmap: the centre of the scaled bitmap. */
    public static Bitmap cropBitmap(Bitmap source, Bitmap scaled, int width, int height) {
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Negative offsets centre the overflow: a 200x100 scaled bitmap in a 100x100 crop is drawn
        // at (-50, 0).
        new Canvas(cropped).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        return cropped;
    }
}
