/*
 * Robolectric tests with native graphics for the edit screen. Setup fixes the frame size at 64x48
 * and writes three solid red, green and blue photos. The photos are wide, tall and square, and
 * they become the selection. It also empties the app directories and recreates the image
 * directory. Pressing Next should write each kept photo as imgNN.jpg and point the selection entry
 * at that file. The written helper checks a file's name, path and size and then identifies the
 * photo by its centre colour. The last test calls the scale and crop helpers directly.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.MotionEvent;

import com.AdUtils;
import com.AppDirs;
import com.EditImageAdapter;
import com.ImageItem;
import com.sysaza.photovideomixer.Activities.ImageEditActivity;
import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.Application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Reorder, remove, and continue writes img00.jpg... of the frame size in the current order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {
    /**
     * Photo i is filled with COLORS[i], so a written file's centre colour shows which photo it
     * came from.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private MyApplication app;

    @Before
    public void selectPhotos() throws Exception {
        // The frame size that every written image must have; written() checks 64x48.
        MyApplication.width = 64;
        MyApplication.height = 48;
        app = MyApplication.instance;
        File folder = new File(Environment.getExternalStorageDirectory(), "Camera");
        // Wide, tall and square sources, so the cropping is exercised for each aspect.
        int[][] sizes = {{200, 100}, {80, 160}, {120, 120}};
        for (int i = 0; i < 3; i++) {
            ImageSelectionTest.photo(folder, "p" + i + ".jpg", sizes[i][0], sizes[i][1], COLORS[i]);
            app.selectedImages.add(new ImageItem(new File(folder, "p" + i + ".jpg").getAbsolutePath()));
        }
        // Clears files from earlier tests so that leftover images cannot satisfy the checks.
        AppDirs.delete(AppDirs.rootDir);
        AppDirs.imageDir.mkdirs();
    }

    /** The written file at index i: checks its size and returns its centre colour. */
    private int written(int i) {
        // %02d zero-pads the index, so index 1 gives img01.jpg.
        File file = new File(AppDirs.imageDir, String.format("img%02d.jpg", i));
        // After Next, the selection entry at i must hold the path of the written file rather than
        // the source photo's path.
        assertEquals(file.getAbsolutePath(), app.selectedImages.get(i).path);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(64, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        // (32, 24) is the centre of the 64x48 frame; the centre crop keeps each photo's colour
        // there.
        int c = bitmap.getPixel(32, 24);
        // The threshold of 200 tolerates JPEG colour loss; 0 means no channel passed it.
        return Color.red(c) > 200 ? Color.RED : Color.green(c) > 200 ? Color.GREEN : Color.blue(c) > 200 ? Color.BLUE : 0;
    }

    @Test
    public void reorderedPhotosAreCroppedAndWrittenInOrder() {
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // The adapter reports four items for three photos, so it holds one item beyond the photos.
        assertEquals(4, activity.imageAdapter.getItemCount());
        // The expected order BLUE, GREEN, RED shows the first and third photos trading places,
        // with GREEN left in the middle.
        activity.imageAdapter.onItemMove(2, 0);

        activity.findViewById(R.id.toolbar_next).performClick();

        assertEquals(Color.BLUE, written(0));
        assertEquals(Color.GREEN, written(1));
        assertEquals(Color.RED, written(2));
        // Continuing clears the application's editMode flag.
        assertFalse(app.editMode);
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removedPhotoIsNotWritten() {
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // Idles the main looper so the list is laid out and the holder at position 1 exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditImageAdapter.ImageViewHolder holder =
                (EditImageAdapter.ImageViewHolder) activity.imageList.findViewHolderForAdapterPosition(1);
        // Removal is driven by a touch-up event sent to the button, not by performClick.
        holder.removeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        activity.findViewById(R.id.toolbar_next).performClick();

        // Removing position 1 (GREEN) leaves RED and BLUE, which are renumbered img00 and img01,
        // and no img02 is written.
        assertEquals(2, app.selectedImages.size());
        assertEquals(Color.RED, written(0));
        assertEquals(Color.BLUE, written(1));
        assertFalse(new File(AppDirs.imageDir, "img02.jpg").exists());
    }

    @Test
    public void aPhotoThatCannotBeWrittenStaysWithAMessage() {
        // a folder with a file in it where img00.jpg goes can be neither deleted nor written
        new File(AppDirs.imageDir, "img00.jpg/keep").mkdirs();
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class).setup().get();

        activity.findViewById(R.id.toolbar_next).performClick();

        // A failed write shows the photos_not_saved message and does not open the preview.
        assertEquals(activity.getString(R.string.photos_not_saved), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cropKeepsTheAspectAndTakesTheCentre() {
        // 200x100: red outer quarters, green middle half. Covering 64x48 scales it to 96x48 and
        // the centre crop keeps 8 px of red on each side.
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(source).drawRect(50, 0, 150, 100, green);

        // The scale factor is max(64/200, 48/100) = 0.48; the crop then starts (96 - 64) / 2 = 16
        // px in.
        Bitmap scaled = AdUtils.scaleBitmap(source, 64, 48);
        Bitmap cropped = AdUtils.cropBitmap(source, scaled, 64, 48);

        assertEquals(64, cropped.getWidth());
        assertEquals(48, cropped.getHeight());
        // In the 96 px scaled image red covers 0-24, green 24-72 and red 72-96; shifting by 16
        // gives red 0-8, green 8-56 and red 56-64, which matches the sampled x of 3, 12, 51 and
        // 60.
        assertEquals(Color.RED, cropped.getPixel(3, 24));
        assertEquals(Color.GREEN, cropped.getPixel(12, 24));
        assertEquals(Color.GREEN, cropped.getPixel(51, 24));
        assertEquals(Color.RED, cropped.getPixel(60, 24));
        // The crop returns a new bitmap rather than either input.
        assertTrue(cropped != source && cropped != scaled);
    }
}
