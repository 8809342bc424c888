/*
 * Renders one frame of a two-image transition into a new screen-sized bitmap, with the effect
 * chosen through the TransitionType enum. A caller first calls prepare on a constant. It writes
 * the shared static state: sliceCount, orientation, transitionType, a fresh camera and matrix,
 * and, for strip-based effects, the slices array. The caller then calls render for each frame
 * index, which turns the index into progress, rotation and translate values through
 * computeProgress and hands them to one of the static draw methods. Since all of that state is
 * static, only one transition can be set up at a time, and render must follow the matching
 * prepare.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

/**
 * Holds no instance state: every field is static and is read and written by both the draw methods
 * and the enum constants, so calls running at the same time would share one camera, matrix, paint
 * and slice set.
 */
public class TransitionRenderer {

    /**
     * Shared by most draw methods, which change its alpha, its color filter and, in the circle
     * effects, its shader; each change stays on it until a later draw sets that property again.
     */
    public static final Paint paint = new Paint();
    public static float translateX;
    public static float translateY;
    public static float progress;
    public static float rotation;
    /**
     * Frame count of a transition; maxIndex below is derived from it once.
     */
    public static float duration = 22;
    /**
     * Number of strips each bitmap is cut into; every prepare overwrites it with 1, 2, 4, 6 or 8
     * before setupSlices reads it.
     */
    public static int sliceCount = 8;
    /**
     * Set by setupSlices as screen width and height divided by sliceCount with integer division;
     * several draw methods also use them as per-strip offsets.
     */
    public static int sliceWidth;
    public static int sliceHeight;
    /**
     * Whether this is 1 decides which axis computeProgress fills (translateY when 1, translateX
     * otherwise), which branch each draw method takes, and whether setupSlices cuts rows or
     * columns.
     */
    public static int orientation;
    /**
     * The active transition; computeProgress, setupSlices and drawTransition branch on it, so it
     * must be set by prepare or by render before they run.
     */
    public static TransitionType transitionType;
    /**
     * Replaced with a new instance by every prepare, which drops whatever save stack and
     * transforms the previous transition left on the old one.
     */
    public static Camera camera = new Camera();
    /**
     * Two rows of strips: slices[0][i] comes from setupSlices' first argument and slices[1][i]
     * from its second, with i from 0 to sliceCount - 1 in screen order.
     */
    public static Bitmap[][] slices;
    /**
     * Scratch matrix that camera.getMatrix overwrites before most draws; pre- and
     * post-translations then set the pivot and the position of the bitmap.
     */
    public static Matrix matrix = new Matrix();
    /**
     * Last frame index: (int) (22 - 1) = 21. It is computed once when the class loads, so
     * assigning duration later does not change it; computeProgress divides by it, so frame 21 maps
     * to the full range.
     */
    public static int maxIndex = (int) (duration - 1);

    static {
        // Runs once at class load; later draws only change the paint's alpha, filter and shader.
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Draws frame index of D_BUTTERFLY, D_HEART_ZOOM_OUT and D_HEART_ZOOM_IN. Frame 0 shows only
     * the first bitmap and frame 21 only the second. Frames in between draw the first bitmap
     * tinted and reveal the second through a scaled mask drawable chosen by transitionType. Index
     * is used as given, without computeProgress.
     */
    public static void drawTransition(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas, int index) {
        canvas.save();
        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        paint.setAlpha(255);
        // Picks a LIGHTEN tint that steps from filter_0 up to filter_10 at index 10 and back down
        // to filter_0 at index 20; index 21, or any value outside 0-20, matches no case and keeps
        // whatever filter paint already has.
        switch (index) {
            case 0:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_0), PorterDuff.Mode.LIGHTEN));
                break;
            case 1:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_1), PorterDuff.Mode.LIGHTEN));
                break;
            case 2:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_2), PorterDuff.Mode.LIGHTEN));
                break;
            case 3:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_3), PorterDuff.Mode.LIGHTEN));
                break;
            case 4:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_4), PorterDuff.Mode.LIGHTEN));
                break;
            case 5:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_5), PorterDuff.Mode.LIGHTEN));
                break;
            case 6:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_6), PorterDuff.Mode.LIGHTEN));
                break;
            case 7:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_7), PorterDuff.Mode.LIGHTEN));
                break;
            case 8:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_8), PorterDuff.Mode.LIGHTEN));
                break;
            case 9:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_9), PorterDuff.Mode.LIGHTEN));
                break;
            case 10:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_10), PorterDuff.Mode.LIGHTEN));
                break;
            // From here the colors mirror the first half, so index 11 gets the same tint as index
            // 9 and index 20 the same as index 0.
            case 11:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_9), PorterDuff.Mode.LIGHTEN));
                break;
            case 12:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_8), PorterDuff.Mode.LIGHTEN));
                break;
            case 13:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_7), PorterDuff.Mode.LIGHTEN));
                break;
            case 14:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_6), PorterDuff.Mode.LIGHTEN));
                break;
            case 15:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_5), PorterDuff.Mode.LIGHTEN));
                break;
            case 16:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_4), PorterDuff.Mode.LIGHTEN));
                break;
            case 17:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_3), PorterDuff.Mode.LIGHTEN));
                break;
            case 18:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_2), PorterDuff.Mode.LIGHTEN));
                break;
            case 19:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_1), PorterDuff.Mode.LIGHTEN));
                break;
            case 20:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_0), PorterDuff.Mode.LIGHTEN));
                break;
        }
        // Frame 0 draws the first bitmap with the tint just chosen; frame 21 draws the second
        // bitmap with whatever filter the shared paint still carries from the previous call.
        if (index == 0) {
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
        } else if (index == 21) {
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        } else {
            // Repeats the save and matrix fetch done at the top; the camera state is unchanged
            // since then, so the matrix is the same for the draws below.
            canvas.save();
            camera.save();
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha(255);
            if (transitionType == TransitionType.D_BUTTERFLY) {
                // The first bitmap is the backdrop, drawn with the shared tinted paint; only it
                // receives the color filter in these frames.
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);

                // The mask image is looked up and rescaled on every frame, and the scaled copy and
                // the output bitmap are new allocations each time.
                Bitmap bitmap = ((BitmapDrawable) MyApplication.context.getResources().getDrawable(R.drawable.deffect)).getBitmap();
                // The square mask side grows linearly with index. Example: height 1280 at index 5
                // gives 1280 * 4.0 * 0.0476 * 5 = 1218.56, cast to 1218; at index 20 it is 4874,
                // so the mask spreads far past the screen edges.
                int size = (int) (MyApplication.height * 4.0d * 0.0476d * index);
                Bitmap map = Bitmap.createScaledBitmap(bitmap, size, size, false);
                // The output is exactly as large as the mask, so the mask can be composited at
                // 0,0.
                Bitmap out = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(out);
                Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the pixels already in out only where the mask is opaque, scaled by
                // the mask's alpha, so the second bitmap survives in the mask's shape.
                mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // Offsets the second bitmap by half the size difference between mask and screen,
                // so that when out is later drawn centered on the screen the bitmap lands back at
                // 0,0. Example: mask 1218 and width 720 give x = 609 - 360 = 249 here, and the
                // final draw uses x = 360 - 609 = -249.
                canvas2.drawBitmap(mResultToBitmap, map.getWidth() / 2 - MyApplication.width / 2, map.getHeight() / 2 - MyApplication.height / 2, null);
                canvas2.drawBitmap(map, 0, 0, mask);
                mask.setXfermode(null);
                // Drawn with a new default Paint, so the revealed second bitmap is not tinted.
                canvas.drawBitmap(out, MyApplication.width / 2 - out.getWidth() / 2, MyApplication.height / 2 - out.getHeight() / 2, new Paint());

            } else if (transitionType == TransitionType.D_HEART_ZOOM_OUT) {
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);

                Bitmap bitmap = ((BitmapDrawable) MyApplication.context.getResources().getDrawable(R.drawable.dheart)).getBitmap();
                // The heart mask scales with width rather than height, and by 2.0 instead of 4.0.
                // Example: width 720 at index 10 gives 720 * 2.0 * 0.0476 * 10 = 685.44, so 685
                // pixels.
                int size = (int) (MyApplication.width * 2.0d * 0.0476d * index);
                Bitmap map = Bitmap.createScaledBitmap(bitmap, size, size, false);
                Bitmap out = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(out);
                Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
                mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas2.drawBitmap(mResultToBitmap, map.getWidth() / 2 - MyApplication.width / 2, map.getHeight() / 2 - MyApplication.height / 2, null);
                canvas2.drawBitmap(map, 0, 0, mask);
                mask.setXfermode(null);
                canvas.drawBitmap(out, MyApplication.width / 2 - out.getWidth() / 2, MyApplication.height / 2 - out.getHeight() / 2, new Paint());

            } else if (transitionType == TransitionType.D_HEART_ZOOM_IN) {

                // The first bitmap is again the backdrop; in this branch the second bitmap is
                // punched out over it rather than masked in.
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);

                Bitmap bitmap = ((BitmapDrawable) MyApplication.context.getResources().getDrawable(R.drawable.dheart)).getBitmap();
                // The heart side shrinks as index grows. Example: width 720 at index 10 gives 1440
                // * (1 - 0.476) = 754.56, so 754; at index 20 it is 1440 * 0.048 = 69.12, so 69.
                int size = (int) ((MyApplication.width * 2.0d) * (1.0d - (index * 0.0476d)));
                Bitmap map = Bitmap.createScaledBitmap(bitmap, size, size, false);
                // The output matches the second bitmap's size, not the mask's, because the whole
                // second bitmap is kept except for the hole.
                Bitmap out = Bitmap.createBitmap(mResultToBitmap.getWidth(), mResultToBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(out);
                Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_OUT clears destination pixels where the mask is opaque, so the heart becomes
                // a transparent hole through which the tinted first bitmap shows, and the hole
                // shrinks on later frames.
                mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas2.drawBitmap(mResultToBitmap, 0, 0, null);
                // The heart is centered on the screen midpoint, which is also the middle of out
                // when the second bitmap is screen-sized.
                canvas2.drawBitmap(map, MyApplication.width / 2 - map.getWidth() / 2, MyApplication.height / 2 - map.getHeight() / 2, mask);
                mask.setXfermode(null);
                // The offset is zero for a screen-sized second bitmap; a bitmap of another size is
                // centered on the screen instead.
                canvas.drawBitmap(out, MyApplication.width / 2 - out.getWidth() / 2, MyApplication.height / 2 - out.getHeight() / 2, new Paint());

            }
        }
    }

    // Frames 0-10 tint the first bitmap, frames 11-21 the second one.
    public static void drawColorFilter(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas, int index) {
        // Each case restores this save itself, and default restores it without drawing, so every
        // index leaves the canvas stack balanced.
        canvas.save();
        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        // Same ramp of LIGHTEN tints as drawTransition, but the first bitmap is drawn for indices
        // 0 to 10 and the second from 11 on, with no mask between them.
        switch (index) {
            case 0:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_0), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 1:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_1), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 2:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_2), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 3:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_3), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 4:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_4), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 5:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_5), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 6:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_6), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 7:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_7), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 8:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_8), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 9:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_9), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 10:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_10), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultFromBitmap, matrix, paint);
                canvas.restore();
                break;
            case 11:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_9), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 12:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_8), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 13:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_7), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 14:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_6), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 15:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_5), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 16:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_4), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 17:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_3), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 18:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_2), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 19:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_1), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            case 20:
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MyApplication.context, R.color.filter_0), PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            // The last frame clears the filter so the second bitmap appears untinted; the shared
            // paint then carries no filter into later draws.
            case 21:
                paint.setColorFilter(null);
                canvas.drawBitmap(mResultToBitmap, matrix, paint);
                canvas.restore();
                break;
            // Indices outside 0-21 draw nothing onto the canvas.
            default:
                canvas.restore();
                break;
        }

    }

    // Cuts both bitmaps into sliceCount strips, stored in slices[0] and slices[1].
    public static void setupSlices(Bitmap side1, Bitmap side2, TransitionType type) {
        // The type is stored first, so it changes even when the size check below skips slicing and
        // the previous slices array stays in place.
        transitionType = type;
        // Proceeds when either screen dimension is positive.
        if ((MyApplication.height > 0 || MyApplication.width > 0)) {
            // A fresh array on each call, sized by the sliceCount that prepare has just set;
            // strips from an earlier transition are dropped.
            slices = new Bitmap[2][sliceCount];
            // Example: a 720 x 1280 screen with sliceCount 8 gives 90-pixel columns and 160-pixel
            // rows. Division truncates, so with width 725 the columns cover only the first 720
            // pixels.
            sliceWidth = MyApplication.width / sliceCount;
            sliceHeight = MyApplication.height / sliceCount;
            for (int slice = 0; slice < 2; slice++) {
                for (int i = 0; i < sliceCount; i++) {
                    Bitmap sb;
                    // For the Jalousie, Cross_Slice and Slice types the mapping is the reverse of
                    // the other types: orientation 1 cuts horizontal rows and any other value cuts
                    // vertical columns. CrossOpenSlice types are not in this list and use the
                    // mapping below.
                    if (transitionType == TransitionType.Jalousie_BT || transitionType == TransitionType.Jalousie_TB ||
                            transitionType == TransitionType.Jalousie_LR || transitionType == TransitionType.Jalousie_RL
                            || transitionType == TransitionType.Cross_Slice_BT || transitionType == TransitionType.Cross_Slice_LR
                            || transitionType == TransitionType.Slice_BT || transitionType == TransitionType.Slice_Open_BT
                            || transitionType == TransitionType.Slice_LR || transitionType == TransitionType.Slice_Open_LR) {
                        if (orientation != 1) {
                            int left = sliceWidth * i;
                            Bitmap src = (slice == 0) ? side1 : side2;
                            // Here left is an x offset. Each column is sliceWidth wide and full
                            // screen height. createBitmap throws if the region leaves src, so src
                            // must be at least the screen size.
                            sb = Bitmap.createBitmap(src, sliceWidth * i, 0, (new Rect(left, 0, left + sliceWidth, MyApplication.height)).width(), (new Rect(left, 0, left + sliceWidth, MyApplication.height)).height());
                        } else {
                            // Row i starts at y = sliceHeight * i and spans the full screen width.
                            Bitmap src = (slice == 0) ? side1 : side2;
                            int top = sliceHeight * i;
                            sb = Bitmap.createBitmap(src, 0, sliceHeight * i, (new Rect(0, top, MyApplication.width, top + sliceHeight)).width(), (new Rect(0, top, MyApplication.width, top + sliceHeight)).height());
                        }

                    } else if (orientation == 1) {
                        // Types outside the list cut columns when orientation is 1, which is what
                        // drawRollInTurn and drawSeparateCombine expect, since they offset strips
                        // by sliceWidth * i in that case.
                        int left = sliceWidth * i;
                        Bitmap src = (slice == 0) ? side1 : side2;
                        sb = Bitmap.createBitmap(src, sliceWidth * i, 0, (new Rect(left, 0, left + sliceWidth, MyApplication.height)).width(), (new Rect(left, 0, left + sliceWidth, MyApplication.height)).height());
                    } else {
                        // Rows for the remaining types when orientation is not 1, matching the
                        // sliceHeight * i offsets those two draw methods use in that branch.
                        Bitmap src = (slice == 0) ? side1 : side2;
                        int top = sliceHeight * i;
                        sb = Bitmap.createBitmap(src, 0, sliceHeight * i, (new Rect(0, top, MyApplication.width, top + sliceHeight)).width(), (new Rect(0, top, MyApplication.width, top + sliceHeight)).height());
                    }
                    // Row 0 of slices comes from side1 and row 1 from side2; each prepare method
                    // chooses the order by the way it passes its bitmaps.
                    slices[slice][i] = sb;
                }
            }
        }
    }

    // Maps a frame index to the angle and offsets used by the current transition.
    public static void computeProgress(int index) {
        // RollInTurn gives each strip a 90-degree turn and starts the strips 30 degrees apart.
        // With sliceCount 8 the range is 90 + 30 * 7 = 300, so frame 7 gives 300 * 7 / 21 = 100
        // and frame 21 gives 300, where the last strip, starting at 210, completes its 90.
        if (transitionType == TransitionType.RollInTurn_BT || transitionType == TransitionType.RollInTurn_LR ||
                transitionType == TransitionType.RollInTurn_RL || transitionType == TransitionType.RollInTurn_TB) {
            progress = (90 + 30 * (sliceCount - 1)) * index * 1.0f / maxIndex;
        } else if (transitionType == TransitionType.Jalousie_BT || transitionType == TransitionType.Jalousie_TB ||
                transitionType == TransitionType.Jalousie_LR || transitionType == TransitionType.Jalousie_RL
                || transitionType == TransitionType.Cross_Slice_BT || transitionType == TransitionType.CrossOpenSlice_BT
                || transitionType == TransitionType.Cross_Slice_LR || transitionType == TransitionType.CrossOpenSlice_LR
                || transitionType == TransitionType.Slice_BT || transitionType == TransitionType.Slice_Open_BT
                || transitionType == TransitionType.Slice_LR || transitionType == TransitionType.Slice_Open_LR) {
            // Strip and slice types run progress from 0 to 180, which the cross effects shift with
            // progress - 185; frame 7 gives 60.
            progress = 180 * index * 1.0f / maxIndex;
            // rotation, from 0 to 90, is only updated for this group; other types leave whatever
            // value it last held.
            rotation = 90 * index * 1.0f / maxIndex;

        } else {
            // Every other type uses 0 to 90, which the roll effects read as degrees and which is
            // scaled to a screen fraction below.
            progress = 90 * index * 1.0f / maxIndex;
        }
        // Only one axis is updated per call, translateY when orientation is 1 and translateX
        // otherwise, so the other keeps its previous value.
        if (orientation == 1) {
            if (transitionType == TransitionType.Jalousie_BT || transitionType == TransitionType.Jalousie_TB ||
                    transitionType == TransitionType.Jalousie_LR || transitionType == TransitionType.Jalousie_RL
                    || transitionType == TransitionType.Circle_shape || transitionType == TransitionType.Circle_in
                    || transitionType == TransitionType.Circle_shape_BT || transitionType == TransitionType.Circle_in_BT
                    || transitionType == TransitionType.Cross_Slice_BT || transitionType == TransitionType.CrossOpenSlice_BT
                    || transitionType == TransitionType.Cross_Slice_LR || transitionType == TransitionType.CrossOpenSlice_LR
                    || transitionType == TransitionType.Slice_BT || transitionType == TransitionType.Slice_Open_BT
                    || transitionType == TransitionType.Slice_LR || transitionType == TransitionType.Slice_Open_LR) {
                // Dividing by 180 makes the listed types reach the full height at progress 180.
                translateY = progress / 180 * MyApplication.height;
            } else {
                // Other types scale 0-90 to the full height, so frame 21 moves a full screen:
                // progress 90 / 90 * 1280 = 1280.
                translateY = progress / 90 * MyApplication.height;
            }
        } else {
            if (transitionType == TransitionType.Jalousie_BT || transitionType == TransitionType.Jalousie_TB ||
                    transitionType == TransitionType.Jalousie_LR || transitionType == TransitionType.Jalousie_RL
                    || transitionType == TransitionType.Cross_Slice_BT || transitionType == TransitionType.CrossOpenSlice_BT
                    || transitionType == TransitionType.Cross_Slice_LR || transitionType == TransitionType.CrossOpenSlice_LR
                    || transitionType == TransitionType.Slice_BT || transitionType == TransitionType.Slice_Open_BT
                    || transitionType == TransitionType.Slice_LR || transitionType == TransitionType.Slice_Open_LR) {
                // Same scaling on the x axis; a Slice type at frame 7 gives 60 / 180 * 720 = 240
                // on a 720-pixel-wide screen.
                translateX = progress / 180 * MyApplication.width;
            } else {
                // Roll, Whole3D, SeparateCombine, Fade and Circle types land here when orientation
                // is not 1; the circle effects later use translateX as the base of their radius.
                translateX = progress / 90 * MyApplication.width;
            }
        }
    }

    /**
     * Draws the second bitmap at full alpha, shifted by the camera by progress pixels, then the
     * first bitmap over it unshifted with alpha progress * 2. The Fade types pass maxIndex -
     * index. At frame 0 progress is 90, giving a 90-pixel offset and alpha 180. At frame 21 both
     * are 0, which leaves only the second bitmap visible and in place.
     */
    public static void drawFade(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas) {
        Log.d("Data call", "circle: ");

        // Truncated to whole pixels for the camera offset; the alpha below casts progress on its
        // own.
        int p = (int) progress;
        if (orientation == 1) {
            camera.save();
            // With orientation 1 the offset runs along the camera's x axis, otherwise along its y
            // axis.
            camera.translate(p, 0, 0);

        } else {
            camera.save();
            camera.translate(0, p, 0);
        }
        camera.getMatrix(matrix);
        camera.restore();
        paint.setAlpha(255);
        // The pair moves the pivot of the camera transform to the horizontal center of the screen;
        // they cancel when the camera matrix is only an offset.
        matrix.preTranslate(-MyApplication.width / 2, 0);
        matrix.postTranslate(MyApplication.width / 2, 0);
        canvas.drawBitmap(mResultToBitmap, matrix, paint);
        // A fresh matrix without the offset, so the first bitmap is drawn in place.
        camera.save();
        camera.getMatrix(matrix);
        camera.restore();
        // The cast applies to progress before doubling, so progress 45.7 gives 45 * 2 = 90; with
        // progress capped at 90 for these types, alpha stays at or below 180.
        paint.setAlpha((int) progress * 2);
        matrix.preTranslate(-MyApplication.width / 2, 0);
        matrix.postTranslate(MyApplication.width / 2, 0);
        canvas.drawBitmap(mResultFromBitmap, matrix, paint);
        // Restores full opacity on the shared paint for later draws.
        paint.setAlpha(255);

    }

    /**
     * Slides two full-screen bitmaps along one axis by translateY or translateX, keeping the
     * second flush against the first. With is2D false the second is also turned about the joining
     * edge by 90 - progress degrees; every Roll2D constant passes true. Example for Roll2D_TB on a
     * 1280-high screen at frame 7: translateY is 1280 * 7 / 21 = 426.67, so the first bitmap
     * starts at y 426.67 and the second ends there.
     */
    public static void drawRoll(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas, boolean is2D) {
        canvas.save();
        if (orientation == 1) {
            camera.save();
            camera.rotateX(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            // Shifts the first bitmap down by translateY; the x pre- and post-translations only
            // center the pivot.
            matrix.postTranslate(MyApplication.width / 2, translateY);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            camera.save();
            if (is2D) camera.rotateX(0);
            else camera.rotateX(90 - progress);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the bottom-center of the second bitmap to the origin makes it the rotation
            // pivot; placing it at y = translateY then puts its bottom edge on the first bitmap's
            // top edge.
            matrix.preTranslate(-MyApplication.width / 2, -MyApplication.height);
            matrix.postTranslate(MyApplication.width / 2, translateY);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        } else {
            camera.save();
            camera.rotateY(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, -MyApplication.height / 2);
            // Horizontal case: the first bitmap moves right by translateX and pivots on its
            // left-middle point.
            matrix.postTranslate(translateX, MyApplication.height / 2);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            camera.save();
            if (is2D) camera.rotateY(0);
            else camera.rotateY(progress - 90);
            camera.getMatrix(matrix);
            camera.restore();
            // The second bitmap pivots on its right-middle point, which lands at x = translateX,
            // so its right edge meets the first bitmap's left edge.
            matrix.preTranslate(-MyApplication.width, -MyApplication.height / 2);
            matrix.postTranslate(translateX, MyApplication.height / 2);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        }
        canvas.restore();
    }

    /**
     * Used by Slice_Open_BT and Slice_Open_LR with two strips. The slices[0] strip drifts with the
     * camera by progress / 4, and the slices[1] strip is drawn over it, offset along the camera
     * axis by pro * 1.45. Strip 0 moves one way and the other strip the opposite way, so the two
     * halves of that bitmap spread apart.
     */
    public static void drawCrossSlice(Canvas canvas) {
        // progress runs 0-180 for these types and they pass maxIndex - index. Frame 0 gives 180 -
        // 185 = -5, an offset of 7.25; frame 21 gives -185, an offset of 268.25, so the halves
        // separate as frames advance.
        float pro = progress - 185;
        for (int i = 0; i < sliceCount; i++) {
            Bitmap to = slices[0][i];
            Bitmap from = slices[1][i];
            if (orientation == 1) {
                camera.save();
                camera.translate(0, -progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth() / 2, -from.getHeight() / 2);
                // Puts strip i at its row slot, y = sliceHeight * i, with the strip's center as
                // the camera pivot.
                matrix.postTranslate(from.getWidth() / 2, sliceHeight * i + from.getHeight() / 2);
                canvas.drawBitmap(to, matrix, paint);

                Log.d("Call data", "crossSlice: " + i);

                camera.save();
                if (i == 0) camera.translate(0, -pro * 1.45f, 0);
                else camera.translate(0, pro * 1.45f, 0);
                camera.getMatrix(matrix);
                camera.restore();

                matrix.preTranslate((float) (-to.getWidth() / 2.0), (float) (-to.getHeight() / 2.0));
                matrix.postTranslate((float) (to.getWidth() / 2.0), (float) (to.getHeight() / 2.0 + sliceHeight * i));
                canvas.drawBitmap(from, matrix, paint);

            } else {
                camera.save();
                camera.translate(0, progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                // Columns are placed with (sliceHeight - 61) * i in both the pre- and the
                // post-translation rather than with sliceWidth. Example: a 1280-high screen with
                // two strips gives sliceHeight 640, so a step of 579.
                matrix.preTranslate((-from.getWidth() / 2) + (sliceHeight - 61) * i, -from.getHeight() / 2);
                matrix.postTranslate(from.getWidth() / 2 + (sliceHeight - 61) * i, from.getHeight() / 2);
                canvas.drawBitmap(to, matrix, paint);

                camera.save();
                if (i == 0) camera.translate(1.45f * pro, 0, 0);
                else camera.translate(-pro * 1.45f, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((-to.getWidth() / 2), -to.getHeight() / 2);
                // The slices[1] strip uses (sliceWidth - 2) * i as its step, not the one used for
                // the slices[0] strip above.
                matrix.postTranslate(to.getWidth() / 2 + (sliceWidth - 2) * i, to.getHeight() / 2);
                canvas.drawBitmap(from, matrix, paint);
            }
        }
    }

    /**
     * Used by Fade_BT and Fade_LR. The second bitmap's camera offset is -p / 2, and with
     * orientation 1 its pivot translations are mirrored. The first bitmap is again drawn unshifted
     * with alpha progress * 2.
     */
    public static void drawFadeAlt(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas) {
        Log.d("Data call", "circle: ");
        int p = (int) progress;
        if (orientation == 1) {

            camera.save();
            // Integer division truncates toward zero: p 89 gives -44.
            camera.translate(-p / 2, 0, 0);
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha(255);
            // Pivot signs are the reverse of the other branch: pre +width/2, post -width/2.
            matrix.preTranslate(MyApplication.width / 2, 0);
            matrix.postTranslate(-MyApplication.width / 2, 0);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
            camera.save();
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha((int) progress * 2);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            matrix.postTranslate(MyApplication.width / 2, 0);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            paint.setAlpha(255);
        } else {

            camera.save();
            // The same half offset on the camera's y axis, with the usual center pivot.
            camera.translate(0, -p / 2, 0);
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha(255);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            matrix.postTranslate(MyApplication.width / 2, 0);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
            camera.save();
            camera.getMatrix(matrix);
            camera.restore();
            paint.setAlpha((int) progress * 2);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            matrix.postTranslate(MyApplication.width / 2, 0);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            paint.setAlpha(255);
        }
    }

    /**
     * Keeps the first bitmap still and slides the second over it: its bottom edge sits at
     * translateY when orientation is 1, its right edge at translateX otherwise. Whole3D_BT and
     * Whole3D_RL pass maxIndex - index with b as the first bitmap. At frame 0 the offset is a full
     * screen, so a covers the screen; at frame 21 it is 0, so a has left and b shows.
     */
    public static void drawRollReverse(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas, boolean is2D) {
        canvas.save();
        if (orientation == 1) {
            // Rotating by 0 leaves the camera unchanged, so the first bitmap gets the camera's
            // current matrix.
            camera.rotateX(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            matrix.postTranslate(MyApplication.width / 2, 0);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            camera.save();
            if (is2D) camera.rotateX(0);
            else camera.rotateX(90 - progress);
            camera.getMatrix(matrix);
            matrix.preTranslate(-MyApplication.width / 2, -MyApplication.height);
            // The pivot is the bottom-center of the second bitmap, moved to y = translateY.
            matrix.postTranslate(MyApplication.width / 2, translateY);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        } else {
            camera.save();
            camera.rotateY(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, -MyApplication.height / 2);
            // Opposite y offsets around the camera matrix center its pivot vertically and add no
            // offset of their own.
            matrix.postTranslate(0, MyApplication.height / 2);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            camera.save();
            if (is2D) camera.rotateY(0);
            else camera.rotateY(progress - 90);
            camera.getMatrix(matrix);
            matrix.preTranslate(-MyApplication.width, -MyApplication.height / 2);
            // The right edge of the second bitmap sits at translateX.
            matrix.postTranslate(translateX, MyApplication.height / 2);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        }

    }

    /**
     * Used by Slice_BT and Slice_LR with two strips. The slices[1] strip is drawn under the
     * slices[0] strip, which the camera moves by the full progress, strip 0 one way and strip 1
     * the other. In the row case the slices[1] strip is drawn twice, once still and once drifting
     * by progress / 4.
     */
    public static void drawSliceBT(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap to = slices[0][i];
            Bitmap from = slices[1][i];
            if (orientation == 1) {
                camera.save();
                camera.getMatrix(matrix);
                camera.restore();
                // The y offsets use integer division: a 640-pixel strip gives (-640 + 90) / 2 =
                // -275 before the camera and 320 + 640 * i after, 45 pixels more than a centered
                // pivot would use.
                matrix.preTranslate(-from.getWidth() / 2, (-from.getHeight() + 90) / 2);
                matrix.postTranslate(from.getWidth() / 2, sliceHeight * i + from.getHeight() / 2);
                canvas.drawBitmap(from, matrix, paint);

                camera.save();
                camera.translate(0, progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth()/2, (-from.getHeight()+90)/2);
                matrix.postTranslate(from.getWidth()/2, sliceHeight*i+from.getHeight()/2);
                canvas.drawBitmap(from, matrix, paint);

                camera.save();
                // With progress up to 180 for these types, each slices[0] strip travels up to 180
                // camera units, strip 0 in one direction and strip 1 in the other.
                if (i != 0) camera.translate(0, -progress, 0);
                else camera.translate(0, progress, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((float) (-to.getWidth() / 2.0), (float) (-to.getHeight() / 2.0));
                matrix.postTranslate((float) (to.getWidth() / 2.0), (float) (to.getHeight() / 2.0 + sliceHeight * i));
                canvas.drawBitmap(to, matrix, paint);

            } else {
                camera.save();
                camera.translate(0, -progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                // Column placement reuses the (sliceHeight - 61) * i step of drawCrossSlice, and
                // the y pivot uses -90 where the row branch uses +90.
                matrix.preTranslate((-from.getWidth() / 2) + (sliceHeight - 61) * i, (-from.getHeight() - 90) / 2);
                matrix.postTranslate(from.getWidth() / 2 + (sliceHeight - 61) * i, from.getHeight() / 2);
                canvas.drawBitmap(from, matrix, paint);

                camera.save();
                if (i == 0) camera.translate(-progress, 0, 0);
                else camera.translate(progress, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate((-to.getWidth() / 2), -to.getHeight() / 2);
                matrix.postTranslate(to.getWidth() / 2 + (sliceWidth - 2) * i, to.getHeight() / 2);
                canvas.drawBitmap(to, matrix, paint);

            }
        }

    }

    /**
     * Draws the first bitmap, moved by the camera along x by progress / 4, then a circle filled
     * with the second bitmap at the fixed point (360, 240) with radius translateX / 1.9. Circle_in
     * passes index, so on a 720-wide screen frame 21 gives translateX 720 and radius 720 / 1.9 =
     * 378.9, and frame 0 gives radius 0. Circle_shape reverses both the frames and the bitmaps.
     */
    public static void drawShaderCircle(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas) {
        Log.d("Data call", "circle: ");
        // Truncated to int before the division by 1.9, so the radius steps with whole translateX
        // pixels.
        int ro = (int) translateX;
        canvas.save();
        camera.save();
        camera.translate(progress / 4, 0, 0);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-MyApplication.width / 2, 0);
        matrix.postTranslate(MyApplication.width / 2, 0);
        canvas.drawBitmap(mResultFromBitmap, matrix, paint);
        // The shader is set on the shared paint and stays there after this call. Shader
        // coordinates follow the canvas, which has no transform here, so the circle shows the
        // second bitmap's pixels at their own positions; REPEAT matters only where the circle
        // reaches past that bitmap's edge.
        paint.setShader(new BitmapShader(mResultToBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawCircle(360, 240, (float) (ro / 1.9), paint);
        canvas.restore();
    }

    /**
     * Keeps the first bitmap in place and slides the second off it, with its top edge at
     * translateY when orientation is 1 or its left edge at translateX otherwise. Whole3D_TB and
     * Whole3D_LR pass index with b as the first bitmap. At frame 0 a covers the screen; at frame
     * 21 it has moved a full screen away, showing b. is3D is read only in the horizontal branch.
     */
    public static void drawWhole3D(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas, boolean is3D) {
        canvas.save();
        if (orientation == 1) {
            camera.rotateX(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            matrix.postTranslate(MyApplication.width / 2, 0);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            camera.save();
            camera.rotateX(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(-MyApplication.width / 2, 0);
            // Top-center pivot: x is centered, and y moves the top edge to translateY.
            matrix.postTranslate(MyApplication.width / 2, translateY);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        } else {
            camera.save();
            camera.rotateY(0);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, MyApplication.height / 2);
            // Opposite y offsets around the camera matrix give it a vertical-center pivot without
            // adding any offset of their own.
            matrix.postTranslate(0, -MyApplication.height / 2);
            canvas.drawBitmap(mResultFromBitmap, matrix, paint);
            camera.save();
            // true leaves the bitmap flat; false turns it by progress - 90 degrees about its
            // left-middle point, which is -90 at progress 0.
            if (is3D) camera.rotateY(0);
            else camera.rotateY(progress - 90);
            camera.getMatrix(matrix);
            matrix.preTranslate(0, -MyApplication.height / 2);
            matrix.postTranslate(translateX, MyApplication.height / 2);
            canvas.drawBitmap(mResultToBitmap, matrix, paint);
        }
    }

    /**
     * Used by Jalousie_BT on rows and Jalousie_LR on columns. In the row branch the slices[1]
     * strips are drawn flat and the slices[0] strips turn about their centers by rotation through
     * rotateX. In the column branch the slices[0] strips are flat and the slices[1] strips turn by
     * 90 - rotation through rotateY.
     */
    public static void drawJalousie(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap to = slices[0][i];
            Bitmap from = slices[1][i];
            if (orientation == 1) {
                camera.save();
                // getMatrix runs before translate and restore then drops the offset, so this first
                // draw uses the camera matrix without any shift.
                camera.getMatrix(matrix);
                camera.translate(0, progress / 6, 0);
                camera.restore();
                matrix.preTranslate(-to.getWidth() / 4, -to.getHeight() / 4);
                matrix.postTranslate(to.getWidth() / 4, sliceHeight * i + to.getHeight() / 4);
                canvas.drawBitmap(from, matrix, paint);
                camera.save();
                camera.translate(0, -progress / 4, 0);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-to.getWidth() / 2, -to.getHeight() / 2);
                // The second backdrop draw shifts by -progress / 4 on the camera's y axis and uses
                // a half-size pivot, where the first used a quarter-size one.
                matrix.postTranslate(to.getWidth() / 2, sliceHeight * i + to.getHeight() / 2);
                canvas.drawBitmap(from, matrix, paint);
                camera.save();
                // Jalousie_BT passes maxIndex - index, so rotation is 90 at frame 0 and 0 at frame
                // 21: the strips start edge-on and end flat, covering the backdrop.
                camera.rotateX(rotation);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth() / 2, -from.getHeight() / 2);
                matrix.postTranslate(from.getWidth() / 2, sliceHeight * i + from.getHeight() / 2);
                canvas.drawBitmap(to, matrix, paint);
            } else {
                camera.save();
                camera.translate(progress / 6, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                // Integer division: a 90-pixel column gives (-90 + 45) / 4 = -11 before the
                // camera, and column i adds (sliceHeight - 17) * i to both offsets.
                matrix.preTranslate((-to.getWidth() + 45) / 4 + (sliceHeight - 17) * i, -to.getHeight() / 4);
                matrix.postTranslate(to.getWidth() / 4 + (sliceHeight - 17) * i, to.getHeight() / 4);
                canvas.drawBitmap(to, matrix, paint);
                camera.save();
                // Jalousie_LR passes index, so 90 - rotation is 90 at frame 0 and 0 at frame 21,
                // turning each column from edge-on to flat.
                camera.rotateY(90 - rotation);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth() / 2, -from.getHeight() / 2);
                // The center pivot of column i ends at x = sliceWidth * i plus half its width, the
                // column's own slot.
                matrix.postTranslate(from.getWidth() / 2 + sliceWidth * i, from.getHeight() / 2);
                canvas.drawBitmap(from, matrix, paint);
            }
        }
    }

    /**
     * Same as drawShaderCircle except that the camera moves the first bitmap along y; the circle
     * center and radius are computed the same way.
     */
    public static void drawShaderCircleTB(Bitmap mResultFromBitmap, Bitmap mResultToBitmap, Canvas canvas) {
        Log.d("Data call", "circle: ");
        int ro = (int) translateX;
        canvas.save();
        camera.save();
        camera.translate(0, progress / 4, 0);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-MyApplication.width / 2, 0);
        matrix.postTranslate(MyApplication.width / 2, 0);
        canvas.drawBitmap(mResultFromBitmap, matrix, paint);
        paint.setShader(new BitmapShader(mResultToBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawCircle(360, 240, (float) (ro / 1.9), paint);
        canvas.restore();
    }

    /**
     * Used by Jalousie_TB on rows and Jalousie_RL on columns. It works like drawJalousie but with
     * a single backdrop draw whose offset is negated, and with the row strips turning by
     * -rotation. In the column branch slices[1] is the backdrop and the slices[0] strips turn.
     */
    public static void drawJalousieTB(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap to = slices[0][i];
            Bitmap from = slices[1][i];
            if (orientation == 1) {
                camera.save();
                camera.getMatrix(matrix);
                // As in drawJalousie, the translate comes after getMatrix and is dropped by
                // restore, so the backdrop gets no offset.
                camera.translate(0, 0 - progress / 6, 0);
                camera.restore();
                matrix.preTranslate(-to.getWidth() / 4, -to.getHeight() / 4);
                matrix.postTranslate(to.getWidth() / 4, sliceHeight * i + to.getHeight() / 4);
                canvas.drawBitmap(from, matrix, paint);
                camera.save();
                camera.rotateX(-rotation);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth() / 2, -from.getHeight() / 2);
                matrix.postTranslate(from.getWidth() / 2, sliceHeight * i + from.getHeight() / 2);
                canvas.drawBitmap(to, matrix, paint);
            } else {
                camera.save();
                camera.translate(0 - progress / 6, 0, 0);
                camera.getMatrix(matrix);
                camera.restore();
                // The x pre-offset uses +170 in place of +45: a 90-pixel column gives (-90 + 170)
                // / 4 = 20.
                matrix.preTranslate((-to.getWidth() + 170) / 4 + (sliceHeight - 17) * i, -to.getHeight() / 4);
                matrix.postTranslate(to.getWidth() / 4 + (sliceHeight - 17) * i, to.getHeight() / 4);
                canvas.drawBitmap(from, matrix, paint);
                camera.save();
                // Jalousie_RL passes index, so the columns go from edge-on at frame 0 to flat at
                // frame 21.
                camera.rotateY(90 - rotation);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth() / 2, -from.getHeight() / 2);
                matrix.postTranslate(from.getWidth() / 2 + sliceWidth * i, from.getHeight() / 2);
                canvas.drawBitmap(to, matrix, paint);
            }
        }
    }

    /**
     * Rolls the strips one after another, each starting 30 degrees of progress after the one
     * before. Each slices[0] strip turns by progress1 about its top edge (columns) or left edge
     * (rows) and moves down or right by d. The matching slices[1] strip turns by 90 - progress1
     * about its opposite edge, joined to the first at d. A canvas save and restore bracket each
     * strip.
     */
    public static void drawRollInTurn(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap to = slices[0][i];
            Bitmap from = slices[1][i];
            // Example at frame 7 of RollInTurn_TB (progress 100): strip 0 gets 90, strip 1 70,
            // strip 2 40 and strip 3 10, while strips 4-7 are clamped to 0 and have not moved yet.
            float progress1 = progress - (i * 30);
            if (progress1 < 0) progress1 = 0;
            if (progress1 > 90) progress1 = 90;
            canvas.save();
            if (orientation == 1) {
                // d maps the strip's 0-90 onto 0 to the full height; the clamps after it keep d in
                // that range.
                float d = progress1 / 90 * MyApplication.height;
                if (d > MyApplication.height) {
                    d = MyApplication.height;
                }
                if (d < 0) d = 0;
                camera.save();
                camera.rotateX(-progress1);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-to.getWidth(), 0);
                // pre(-width, 0) makes the top-right corner the pivot; post places the strip in
                // column i and d pixels lower.
                matrix.postTranslate(to.getWidth() + sliceWidth * i, d);
                canvas.drawBitmap(to, matrix, paint);
                camera.save();
                camera.rotateX(90 - progress1);
                camera.getMatrix(matrix);
                camera.restore();
                // The incoming strip pivots on its bottom-right corner, so its bottom edge follows
                // d and meets the outgoing strip's top edge.
                matrix.preTranslate(-from.getWidth(), -from.getHeight());
                matrix.postTranslate(from.getWidth() + sliceWidth * i, d);
            } else {

                float d = progress1 / 90 * MyApplication.width;
                if (d > MyApplication.width) {
                    d = MyApplication.width;
                }
                if (d < 0) d = 0;
                camera.save();
                camera.rotateY(progress1);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(0, -to.getHeight() / 2);
                // Horizontal case: the outgoing row pivots on its left-middle point, placed at x =
                // d in row i.
                matrix.postTranslate(d, to.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(to, matrix, paint);
                camera.save();
                camera.rotateY(progress1 - 90);
                camera.getMatrix(matrix);
                camera.restore();
                // The incoming row pivots on its right-middle point, so its right edge sits at x =
                // d.
                matrix.preTranslate(-from.getWidth(), -from.getHeight() / 2);
                matrix.postTranslate(d, from.getHeight() / 2 + sliceHeight * i);
            }
            // Both branches leave the incoming strip's matrix in place for this shared draw.
            canvas.drawBitmap(from, matrix, paint);
            canvas.restore();
        }
    }

    /**
     * Works like drawRollInTurn, but all strips move together: they share progress and the
     * translateY or translateX from computeProgress, with no delay per strip. Here from names
     * slices[0] and to names slices[1].
     */
    public static void drawSeparateCombine(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap from = slices[0][i];
            Bitmap to = slices[1][i];
            canvas.save();
            if (orientation == 1) {
                camera.save();
                // The outgoing column turns by -progress about its top-center point and drops by
                // translateY.
                camera.rotateX(-progress);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-from.getWidth() / 2, 0);
                matrix.postTranslate(from.getWidth() / 2 + sliceWidth * i, translateY);
                canvas.drawBitmap(from, matrix, paint);
                camera.save();
                camera.rotateX(90 - progress);
                camera.getMatrix(matrix);
                camera.restore();
                // The incoming column pivots on its bottom-center point, so its bottom edge meets
                // the outgoing one at translateY. At frame 21 of SepartConbine_TB, progress 90
                // turns it flat and translateY 1280 on a 1280-high screen lays it over the whole
                // column.
                matrix.preTranslate(-to.getWidth() / 2, -to.getHeight());
                matrix.postTranslate(to.getWidth() / 2 + sliceWidth * i, translateY);
            } else {
                camera.save();
                // Horizontal case: the rows turn about the y axis by progress, pivot on their
                // left-middle point and move right by translateX.
                camera.rotateY(progress);

                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(0, -from.getHeight() / 2);
                matrix.postTranslate(translateX, from.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(from, matrix, paint);
                camera.save();
                camera.rotateY(progress - 90);

                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-to.getWidth(), -to.getHeight() / 2);
                matrix.postTranslate(translateX, to.getHeight() / 2 + sliceHeight * i);
            }
            // Draws the incoming strip with the matrix left by whichever branch ran.
            canvas.drawBitmap(to, matrix, paint);
            canvas.restore();

        }
    }

    /**
     * Each constant pairs a prepare, which stores its settings in the shared static fields and
     * builds slices for the strip effects, with a render that draws one frame into a new
     * screen-sized bitmap. Constants whose render does not set transitionType rely on prepare
     * having done so, since computeProgress and drawTransition branch on it.
     */
    public enum TransitionType {

        /**
         * Draws a over an offset copy of b through drawFade; orientation 1 puts the camera offset
         * on its x axis.
         */
        Fade_TB("Fade_TB") {

            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                // Counts frames backward, so progress falls from 90 at frame 0 to 0 at frame 21,
                // which fades a out and brings b's offset to zero.
                computeProgress(maxIndex - index);
                // A new bitmap per frame; nothing here keeps a reference to it after returning.
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawFade(a, b, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                // Passes the bitmaps swapped, so slices[0] comes from side2 and slices[1] from
                // side1.
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Same as Fade_TB except orientation 0, so the offset runs along the camera's y axis.
         */
        Fade_RL("Fade_RL") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawFade(a, b, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Uses drawFadeAlt, whose offset is half of progress with the sign reversed; orientation 1
         * also mirrors its pivot translations.
         */
        Fade_BT("Fade_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawFadeAlt(a, b, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * drawFadeAlt with orientation 0: the offset runs on the camera's y axis by -progress / 2.
         */
        Fade_LR("Fade_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawFadeAlt(a, b, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Two horizontal rows, since orientation 1 reverses the setupSlices mapping for this type,
         * animated by drawSliceBT as progress falls from 180 at frame 0 to 0 at frame 21.
         */
        Slice_BT("Slice_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawSliceBT(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Orientation 0 cuts two vertical columns here, and drawSliceBT takes its column branch.
         */
        Slice_LR("Slice_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawSliceBT(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * drawCrossSlice on two columns; the spread pro * 1.45 grows from 7.25 at frame 0 to
         * 268.25 at frame 21.
         */
        Slice_Open_LR("Slice_Open_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawCrossSlice(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * The row version of Slice_Open_LR.
         */
        Slice_Open_BT("Slice_Open_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawCrossSlice(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 2;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Builds the frame inline from a single strip that covers the whole screen. The slices[1]
         * strip is drawn as a backdrop. Two four-point shapes filled with the slices[0] strip then
         * slide diagonally in opposite directions by progress, meeting at frame 21.
         */
        Cross_Slice_BT("Cross_Slice_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // Copied before the loop; progress is 180 at frame 0, so each shape starts 180
                // pixels away along both axes.
                float progress1 = progress;
                for (int i = 0; i < sliceCount; i++) {
                    Bitmap from = slices[0][i];
                    Bitmap to = slices[1][i];
                    camera.save();
                    camera.translate(progress / 4, 0, 0);
                    camera.getMatrix(matrix);
                    camera.restore();
                    // The pivot and placement depend on the strip size and the fixed 110; with
                    // sliceCount 1 the loop only runs i = 0, so sliceHeight * i adds nothing.
                    matrix.preTranslate((to.getWidth() - 110) / 2, to.getHeight() / 2);
                    matrix.postTranslate(-to.getWidth() / 2, -to.getHeight() / 2 + sliceHeight * i);
                    canvas.drawBitmap(to, matrix, paint);
                    camera.save();
                    camera.getMatrix(matrix);
                    Paint trianglePaint = new Paint();
                    trianglePaint.setStyle(Paint.Style.FILL);
                    // The shader draws the slices[0] strip in the canvas's local coordinates, so
                    // translating the canvas carries its image along with the path.
                    trianglePaint.setShader(new BitmapShader(from, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height = from.getHeight();
                    int width = from.getWidth();
                    Path triangular = new Path();
                    // The outline runs from (0, height) through (240 + width, 310 + height) and
                    // (100, 0) to (100, height) and closes; the parts outside the strip are filled
                    // by the REPEAT shader's tiles.
                    triangular.moveTo(0, height);
                    triangular.lineTo(240 + width, 310 + height);
                    triangular.lineTo(100, 0);
                    triangular.lineTo(100, height);
                    triangular.close();
                    canvas.save();
                    // Moves this shape left and down by progress1; the second shape below moves
                    // right and up by the same amount.
                    canvas.translate(-progress1, progress1);
                    canvas.drawPath(triangular, trianglePaint);
                    // Fetched while the earlier camera.save is still open and nothing has been
                    // applied to the camera, so it is the plain camera matrix.
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(from, matrix, trianglePaint);
                    canvas.restore();
                    camera.save();
                    camera.restore();
                    Paint trianglePaint1 = new Paint();
                    trianglePaint1.setStyle(Paint.Style.FILL);
                    trianglePaint1.setShader(new BitmapShader(from, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height1 = from.getHeight();
                    int width1 = from.getWidth();
                    Path triangular1 = new Path();
                    triangular1.moveTo(width1, 0);
                    triangular1.lineTo(width1 - 100, height1);
                    triangular1.lineTo(100, 0);
                    triangular1.lineTo(width1, 0);
                    triangular1.close();
                    canvas.save();
                    canvas.translate(progress1, -progress1);
                    canvas.drawPath(triangular1, trianglePaint1);
                    // The matrix is not fetched again here, so these translations are added on top
                    // of those applied before the first shape's bitmap.
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(from, matrix, trianglePaint1);
                    canvas.restore();
                }
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                // sliceCount 1 makes the single strip the whole screen, whether it is cut as a row
                // or a column.
                sliceCount = 1;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Inline counterpart of Cross_Slice_BT that opens instead of closing: the slices[0] strip
         * is the backdrop, and the shapes, filled from slices[1], move apart by pro * 1.45.
         */
        CrossOpenSlice_BT("CrossOpenSlice_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // This type is in computeProgress's slice group, so progress is 0-180 here too:
                // pro runs from -5 at frame 0 to -185 at frame 21, and the shapes end 268.25
                // pixels out on each axis.
                float pro = -185 + progress;
                for (int i = 0; i < sliceCount; i++) {
                    Bitmap from = slices[0][i];
                    Bitmap to = slices[1][i];
                    camera.save();
                    camera.translate(-progress / 4, 0, 0);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-to.getWidth() / 2, -to.getHeight() / 2);
                    matrix.postTranslate(to.getWidth() / 2, to.getHeight() / 2 + sliceHeight * i);
                    canvas.drawBitmap(from, matrix, paint);
                    camera.save();
                    camera.getMatrix(matrix);
                    Paint trianglePaint = new Paint();
                    trianglePaint.setStyle(Paint.Style.FILL);
                    trianglePaint.setShader(new BitmapShader(to, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height = from.getHeight();
                    int width = from.getWidth();
                    Path triangular = new Path();
                    triangular.moveTo(0, height);
                    triangular.lineTo(240 + width, 310 + height);
                    triangular.lineTo(100, 0);
                    triangular.lineTo(100, height);
                    triangular.close();
                    canvas.save();
                    // With pro negative this shape moves left and down, and the second one moves
                    // right and up.
                    canvas.translate(pro * 1.45f, -pro * 1.45f);
                    canvas.drawPath(triangular, trianglePaint);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(to, matrix, trianglePaint);
                    canvas.restore();
                    camera.save();
                    camera.restore();
                    Paint trianglePaint1 = new Paint();
                    trianglePaint1.setStyle(Paint.Style.FILL);
                    trianglePaint1.setShader(new BitmapShader(to, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height1 = from.getHeight();
                    int width1 = from.getWidth();
                    Path triangular1 = new Path();
                    triangular1.moveTo(width1, 0);
                    triangular1.lineTo(width1 - 100, height1);
                    triangular1.lineTo(100, 0);
                    triangular1.lineTo(width1, 0);
                    triangular1.close();
                    canvas.save();
                    canvas.translate(-pro * 1.45f, pro * 1.45f);
                    canvas.drawPath(triangular1, trianglePaint1);
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(to, matrix, trianglePaint1);
                    canvas.restore();
                }
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                // This type is not in setupSlices' list, so orientation 1 cuts a column; with one
                // strip it is the whole screen either way.
                sliceCount = 1;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },

        /**
         * Column version of Cross_Slice_BT: two shapes of the slices[0] strip come in from the
         * lower right and the upper left by progress1 and meet at frame 21.
         */
        Cross_Slice_LR("Cross_Slice_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                float progress1 = progress;
                for (int i = 0; i < sliceCount; i++) {
                    Bitmap from = slices[0][i];
                    Bitmap to = slices[1][i];
                    camera.save();
                    camera.translate(-progress / 4, 0, 0);
                    camera.getMatrix(matrix);
                    camera.restore();
                    // The backdrop pivot uses the fixed 110 with the opposite sign from the BT
                    // version.
                    matrix.preTranslate((-to.getWidth() + 110) / 2, -to.getHeight() / 2);
                    matrix.postTranslate(to.getWidth() / 2, to.getHeight() / 2);
                    canvas.drawBitmap(to, matrix, paint);
                    camera.save();
                    Paint trianglePaint = new Paint();
                    trianglePaint.setStyle(Paint.Style.FILL);
                    trianglePaint.setShader(new BitmapShader(from, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height = from.getHeight();
                    int width = from.getWidth();
                    Path triangular = new Path();
                    // First shape: (100, height), (width, height), (width, 0), (width - 100, 0),
                    // the part of the strip right of a line from (100, height) to (width - 100,
                    // 0).
                    triangular.moveTo(100, height);
                    triangular.lineTo(width, height);
                    triangular.lineTo(width, 0);
                    triangular.lineTo(width - 100, 0);
                    triangular.close();
                    canvas.save();
                    canvas.translate(progress1, progress1);
                    canvas.drawPath(triangular, trianglePaint);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(from, matrix, trianglePaint);
                    canvas.restore();
                    camera.save();
                    Paint trianglePaint1 = new Paint();
                    trianglePaint1.setStyle(Paint.Style.FILL);
                    trianglePaint1.setShader(new BitmapShader(from, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height1 = from.getHeight();
                    int width1 = from.getWidth();
                    Path triangular1 = new Path();
                    // Second shape: (0, 0), (width - 100, 0), (0, height + 93), (0, height), the
                    // part left of a diagonal that reaches 93 pixels below the strip.
                    triangular1.moveTo(0, 0);
                    triangular1.lineTo(width1 - 100, 0);
                    triangular1.lineTo(0, height1 + 93);
                    triangular1.lineTo(0, height1);
                    triangular1.close();
                    canvas.save();
                    canvas.translate(-progress1, -progress1);
                    canvas.drawPath(triangular1, trianglePaint1);
                    // The matrix is fetched again before the second bitmap, so its translations
                    // start fresh rather than adding to the first ones.
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(from, matrix, trianglePaint1);
                    canvas.restore();
                }
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 1;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },
        /**
         * Column version of CrossOpenSlice_BT: the same two shapes as Cross_Slice_LR, filled from
         * slices[1], fly apart along the diagonal by pro * 1.45, the first toward the lower right
         * because pro is negative.
         */
        CrossOpenSlice_LR("CrossOpenSlice_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                float pro = -185 + progress;
                for (int i = 0; i < sliceCount; i++) {
                    Bitmap from = slices[0][i];
                    Bitmap to = slices[1][i];
                    camera.save();
                    camera.translate(progress / 4, 0, 0);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-to.getWidth() / 2, -to.getHeight() / 2);
                    matrix.postTranslate(to.getWidth() / 2, to.getHeight() / 2);
                    canvas.drawBitmap(from, matrix, paint);
                    camera.save();
                    Paint trianglePaint = new Paint();
                    trianglePaint.setStyle(Paint.Style.FILL);
                    trianglePaint.setShader(new BitmapShader(to, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height = from.getHeight();
                    int width = from.getWidth();
                    Path triangular = new Path();
                    triangular.moveTo(100, height);
                    triangular.lineTo(width, height);
                    triangular.lineTo(width, 0);
                    triangular.lineTo(width - 100, 0);

                    triangular.close();
                    canvas.save();
                    canvas.translate(-pro * 1.45f, -pro * 1.45f);
                    canvas.drawPath(triangular, trianglePaint);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(to, matrix, trianglePaint);
                    canvas.restore();
                    camera.save();
                    Paint trianglePaint1 = new Paint();
                    trianglePaint1.setStyle(Paint.Style.FILL);
                    trianglePaint1.setShader(new BitmapShader(to, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    int height1 = from.getHeight();
                    int width1 = from.getWidth();
                    Path triangular1 = new Path();
                    triangular1.moveTo(0, 0);
                    triangular1.lineTo(width1 - 100, 0);
                    triangular1.lineTo(0, height1 + 93);
                    triangular1.lineTo(0, height1);
                    triangular1.close();
                    canvas.save();
                    canvas.translate(pro * 1.45f, pro * 1.45f);
                    canvas.drawPath(triangular1, trianglePaint1);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    matrix.postTranslate((float) (-from.getWidth() / 2.0), (float) (-from.getHeight() / 2.0));
                    canvas.drawBitmap(to, matrix, trianglePaint1);
                    canvas.restore();
                }
                return result;
            }

            @Override
            public void prepare(Bitmap side1, Bitmap side2) {
                transitionType = this;
                sliceCount = 1;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(side2, side1, this);
            }
        },

        /**
         * Slides a down and brings b in from above through drawRoll, with no rotation. render does
         * not set transitionType, so computeProgress uses the value prepare stored; frame 7 gives
         * translateY = 1280 * 7 / 21 = 426.67 on a 1280-high screen.
         */
        Roll2D_TB("Roll2D_TB") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRoll(a, b, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                // No strips are cut, because drawRoll works on the whole bitmaps.
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Reverses both the frame order and the bitmaps. At frame 0, progress 90 pushes b a full
         * screen down, so a fills the view. At frame 21, b sits at 0 with a above it, off screen,
         * so a leaves upward as b enters from below.
         */
        Roll2D_BT("Roll2D_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRoll(b, a, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Horizontal Roll2D_TB: a moves right by translateX = width * index / 21, and b follows
         * with its right edge on a's left edge.
         */
        Roll2D_LR("Roll2D_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRoll(a, b, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 0;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Horizontal Roll2D_BT: a covers the screen at frame 0 and leaves to the left while b
         * enters from the right, filling the screen at frame 21.
         */
        Roll2D_RL("Roll2D_RL") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRoll(b, a, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 0;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * b stays fixed while a, drawn over it, slides down from covering the screen at frame 0 to
         * a full height lower at frame 21.
         */
        Whole3D_TB("Whole3D_TB") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawWhole3D(b, a, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * drawRollReverse with reversed frames: b stays fixed, and a, starting over it, slides up
         * until its bottom edge reaches 0 at frame 21.
         */
        Whole3D_BT("Whole3D_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRollReverse(b, a, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * a slides right off b, its left edge at translateX, from 0 at frame 0 to the full width
         * at frame 21.
         */
        Whole3D_LR("Whole3D_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawWhole3D(b, a, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 8;
                orientation = 0;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * a slides left off b, its right edge falling from the full width at frame 0 to 0 at frame
         * 21.
         */
        Whole3D_RL("Whole3D_RL") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRollReverse(b, a, canvas, true);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 8;
                orientation = 0;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Four columns turn and drop together through drawSeparateCombine. prepare puts from into
         * slices[0], the outgoing strips, so from shows at frame 0 and to at frame 21.
         */
        SepartConbine_TB("SepartConbine_TB") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawSeparateCombine(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                // With orientation 1 and this type outside setupSlices' list, the four strips are
                // columns of width / 4, 180 pixels on a 720-wide screen.
                sliceCount = 4;
                transitionType = this;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(from, to, this);
            }
        },

        /**
         * Swaps the bitmaps in prepare and counts frames backward in render: frame 0 (progress 90)
         * shows slices[1], built from from, and frame 21 shows slices[0], built from to.
         */
        SepartConbine_BT("SepartConbine_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawSeparateCombine(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 4;
                transitionType = this;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(to, from, this);
            }
        },

        /**
         * Four rows (orientation 0) that turn about the y axis and slide right by translateX.
         */
        SepartConbine_LR("SepartConbine_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawSeparateCombine(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 4;
                transitionType = this;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(from, to, this);
            }
        },

        /**
         * Row version of SepartConbine_BT.
         */
        SepartConbine_RL("SepartConbine_RL") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawSeparateCombine(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                sliceCount = 4;
                transitionType = this;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(to, from, this);
            }
        },

        /**
         * Eight columns rolled one after another by drawRollInTurn. slices[0] comes from a, so a
         * is flat at frame 0; by frame 21, progress 300 has brought every strip to 90 and b covers
         * the screen.
         */
        RollInTurn_TB("RollInTurn_TB") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRollInTurn(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                transitionType = this;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(a, b, this);
            }
        },

        /**
         * Counts frames backward and builds slices from (b, a). Frame 0 has progress 300, showing
         * slices[1] from a; frame 21 has progress 0, showing slices[0] from b. The highest-index
         * strip is the first to move back.
         */
        RollInTurn_BT("RollInTurn_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRollInTurn(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                transitionType = this;
                sliceCount = 8;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(b, a, this);
            }
        },

        /**
         * Eight rows (orientation 0) rolled about the y axis one after another, from a to b.
         */
        RollInTurn_LR("RollInTurn_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRollInTurn(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                transitionType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(a, b, this);
            }
        },

        /**
         * Row version of RollInTurn_BT.
         */
        RollInTurn_RL("RollInTurn_RL") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawRollInTurn(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                transitionType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(b, a, this);
            }
        },

        /**
         * Six rows; setupSlices puts to into slices[0], so the turning strips of drawJalousie are
         * to's rows. Because render counts frames backward, they are edge-on at frame 0 and flat
         * at frame 21.
         */
        Jalousie_BT("Jalousie_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawJalousie(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                transitionType = this;
                // Example: on a 1280-high screen sliceHeight is 1280 / 6 = 213, so the bottom 2
                // pixel rows fall in no strip.
                sliceCount = 6;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(to, from, this);
            }
        },

        /**
         * Row blinds through drawJalousieTB: to's rows turn by -rotation, which goes from 90 at
         * frame 0 to 0 at frame 21.
         */
        Jalousie_TB("Jalousie_TB") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawJalousieTB(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                transitionType = this;
                sliceCount = 6;
                orientation = 1;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(to, from, this);
            }
        },

        /**
         * Eight columns with from in slices[0]; render counts frames forward, so to's columns in
         * slices[1] turn from edge-on to flat as 90 - rotation falls to 0.
         */
        Jalousie_LR("Jalousie_LR") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawJalousie(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                transitionType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(from, to, this);
            }
        },

        /**
         * Column blinds through drawJalousieTB: the columns of prepare's from, in slices[0], turn
         * from edge-on at frame 0 to flat at frame 21 over to's columns as the backdrop.
         */
        Jalousie_RL("Jalousie_RL") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawJalousieTB(canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap from, Bitmap to) {
                transitionType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(from, to, this);
            }
        },

        /**
         * Reverses frames and bitmaps for drawShaderCircle: b is the backdrop, and a fills a
         * circle whose radius falls from width / 1.9 at frame 0 to 0 at frame 21.
         */
        Circle_shape("Circle_shape") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawShaderCircle(b, a, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 0;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * a is the backdrop, and a circle filled from b grows from radius 0 at frame 0 to width /
         * 1.9 at frame 21.
         */
        Circle_in("Circle_in") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawShaderCircle(a, b, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                transitionType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(a, b, this);
            }
        },

        /**
         * Circle_shape with the backdrop moved along the camera's y axis by drawShaderCircleTB.
         */
        Circle_shape_BT("Circle_shape_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                computeProgress(maxIndex - index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawShaderCircleTB(b, a, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 0;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Circle_in with the backdrop moved along the camera's y axis by drawShaderCircleTB.
         */
        Circle_in_BT("Circle_in_BT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                transitionType = this;
                computeProgress(index);
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawShaderCircleTB(a, b, canvas);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                transitionType = this;
                sliceCount = 8;
                orientation = 0;
                camera = new Camera();
                matrix = new Matrix();
                setupSlices(a, b, this);
            }
        },

        /**
         * Passes index straight to drawTransition, which expects 0 to 21; transitionType, which
         * picks the mask there, is set only by prepare.
         */
        D_BUTTERFLY("D_BUTTERFLY") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawTransition(a, b, canvas, index);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Same path as D_BUTTERFLY, with the growing heart mask.
         */
        D_HEART_ZOOM_OUT("D_HEART_ZOOM_OUT") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawTransition(a, b, canvas, index);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Same path as D_BUTTERFLY, with the shrinking heart hole.
         */
        D_HEART_ZOOM_IN("D_HEART_ZOOM_IN") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawTransition(a, b, canvas, index);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        },

        /**
         * Tint-only transition through drawColorFilter; index is used as given, with 0-10 showing
         * a, 11-20 showing b tinted and 21 showing b plain.
         */
        filter_color("filter_color") {
            @Override
            public Bitmap render(Bitmap a, Bitmap b, int index) {
                Bitmap result = Bitmap.createBitmap(MyApplication.width, MyApplication.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                drawColorFilter(a, b, canvas, index);
                return result;
            }

            @Override
            public void prepare(Bitmap a, Bitmap b) {
                sliceCount = 8;
                orientation = 1;
                transitionType = this;
                camera = new Camera();
                matrix = new Matrix();
            }
        };

        TransitionType(String name) {
        }

        /**
         * Returns a new MyApplication.width by MyApplication.height bitmap for frame index,
         * normally 0 to maxIndex; call it after prepare on the same constant, since it reads the
         * state prepare stored.
         */
        public abstract Bitmap render(Bitmap a, Bitmap b, int index);

        /**
         * Stores this constant's settings in the shared static fields; only the constants that cut
         * strips read the bitmaps.
         */
        public abstract void prepare(Bitmap a, Bitmap b);
    }

}
