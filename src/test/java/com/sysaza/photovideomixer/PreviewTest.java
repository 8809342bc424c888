/*
 * Robolectric tests with native graphics for the preview screen. Setup resets the shared
 * MyApplication state: a 64x64 frame, the fade theme, no music, no frame overlay and the stop flag
 * off. It writes red, green and blue 64x64 JPEGs as img00-img02, selects them and opens
 * PreviewActivity with type "birth". runGeneration builds ImageCreatorService from an intent the
 * screen started and waits on its static isCompleted flag. The other helpers force a list layout
 * to get a holder, open the save dialog through a touch event and find the dialog's text field.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.AppDirs;
import com.ExpandedThemeItem;
import com.ImageItem;
import com.ThemeAdapterOwner;
import com.ThemeType;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.Activities.ProgressActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.Services.CreateVideoService;
import com.sysaza.photovideomixer.Services.ImageCreatorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The preview generates the theme's frames, plays them and sets theme, frame, duration and name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGraphicsCamera.class)
public class PreviewTest {
    /**
     * Photo i is filled with COLORS[i]; nearestPhoto compares frames against these colours.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private MyApplication app;
    private ActivityController<PreviewActivity> controller;
    private PreviewActivity activity;

    @Before
    public void openPreview() throws Exception {
        app = MyApplication.instance;
        MyApplication.width = 64;
        MyApplication.height = 64;
        // The flag is static and the back test sets it, so it is cleared both before and after
        // each test.
        MyApplication.shouldStop = false;
        app.selectedImages.clear();
        app.selectedTheme = ThemeType.fade;
        app.musicTrack = null;
        app.frameRes = 0;
        AppDirs.imageDir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < COLORS.length; i++) {
            photo.eraseColor(COLORS[i]);
            // "img0" + i names the files img00.jpg to img02.jpg.
            File file = new File(AppDirs.imageDir, "img0" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            app.selectedImages.add(new ImageItem(file.getPath()));
        }
        controller = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("type", "birth")).setup();
        activity = controller.get();
    }

    @After
    public void restoreStopFlag() {
        MyApplication.shouldStop = false;
    }

    @Test
    public void generatesThemeFramesAndPlaysThem() throws Exception {
        // Opening the preview starts ImageCreatorService with the current theme's name as an
        // extra.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ImageCreatorService.class.getName(), service.getComponent().getClassName());
        assertEquals("fade", service.getStringExtra("selected_theme"));
        runGeneration(service);

        // Three photos give 60 frames, named img%04d.jpg in the theme's directory, e.g. frame 7 is
        // img0007.jpg.
        assertEquals(60, app.videoImages.size());
        for (int i = 0; i < 60; i++) {
            File frame = new File(app.videoImages.get(i));
            assertEquals(new File(AppDirs.themeDir("fade"), String.format("img%04d.jpg", i)), frame);
            assertTrue(frame.exists());
        }
        // The first frame is closest to the red photo and the last frame to the blue one.
        assertEquals(0, nearestPhoto(pixel(0, 32, 32)));
        assertEquals(2, nearestPhoto(pixel(59, 32, 32)));
        // frame 11 of the red -> green fade: somewhere both colours show
        Bitmap mid = BitmapFactory.decodeFile(app.videoImages.get(11));
        // Scans every pixel; any pixel with both red and green above 50 counts as a blend of the
        // first two photos.
        boolean mixed = false;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int c = mid.getPixel(x, y);
                mixed |= Color.red(c) > 50 && Color.green(c) > 50;
            }
        }
        assertTrue(mixed);

        // the clock plays the generated frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second, secondary progress is 60, meaning all frames are available; the play
        // position has moved and the loader is hidden.
        assertEquals(60, activity.playSeekBar.getSecondaryProgress());
        assertTrue(activity.playSeekBar.getProgress() > 0);
        assertEquals(View.GONE, activity.loaderView.getVisibility());
    }

    @Test
    public void choosingAThemeClearsAndRegenerates() throws Exception {
        // Finishes the first generation, so the intents read afterwards come from the theme
        // change.
        runGeneration(shadowOf(activity).getNextStartedService());
        RecyclerView themes = activity.themesRecycler;
        ThemeAdapterOwner adapter = (ThemeAdapterOwner) themes.getAdapter();
        int count = adapter.getItemCount();

        // the "Circle" group (third) expands into its two variants and applies its theme
        holder(themes, 2).itemView.findViewById(R.id.clickableView1).performClick();
        assertEquals(count + 2, adapter.getItemCount());
        // The theme enum constant is used exactly as spelled, and its name is what the service
        // receives.
        assertEquals(ThemeType.Ciecle, app.selectedTheme);
        assertEquals("Circle", ((TextView) activity.findViewById(R.id.txtAnimation)).getText().toString());
        // Choosing a theme clears the old frames before the new generation starts.
        assertTrue(app.videoImages.isEmpty());
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("Ciecle", service.getStringExtra("selected_theme"));
        runGeneration(service);
        assertEquals(60, app.videoImages.size());
        // The new frames are under the new theme's directory.
        assertTrue(app.videoImages.get(0).startsWith(AppDirs.themeDir("Ciecle").getPath()));

        // a variant applies its own theme
        ExpandedThemeItem variant = (ExpandedThemeItem) adapter.getItem(3);
        holder(themes, 3).itemView.findViewById(R.id.ivThumb).performClick();
        assertEquals(variant.theme, app.selectedTheme);
        assertEquals(variant.theme.name(), shadowOf(activity.getApplication()).getNextStartedService().getStringExtra("selected_theme"));

        // tapping the group again collapses it
        holder(themes, 2).itemView.findViewById(R.id.clickableView1).performClick();
        assertEquals(count, adapter.getItemCount());
    }

    @Test
    public void frameChoiceShowsOverlayAndSetsItForTheVideo() {
        // Opens the frame list and idles so it is shown.
        activity.findViewById(R.id.ibThemes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView frames = activity.frameRecycler;
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertTrue(frames.getAdapter().getItemCount() >= 3);
        holder(frames, 1).itemView.performClick();
        // Choosing entry 1 sets a frame resource and shows it as an overlay drawable; entry 0
        // resets both to none.
        assertNotEquals(0, app.frameRes);
        assertNotNull(activity.frameView.getDrawable());
        holder(frames, 0).itemView.performClick();
        assertEquals(0, app.frameRes);
        assertEquals(null, activity.frameView.getDrawable());
    }

    @Test
    public void durationChoiceIsStoredAndShown() {
        activity.findViewById(R.id.ibAddDuration).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView durations = activity.durationRecycler;
        ((CheckedTextView) holder(durations, 2).itemView).performClick();   // 2.0 seconds
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is stored under "second" in the "service_validation" preferences and in
        // secondsPerImage.
        assertEquals(2.0f, activity.getSharedPreferences("service_validation", Context.MODE_PRIVATE).getFloat("second", 0), 0);
        assertEquals(2.0f, app.secondsPerImage, 0);
        // The end-time label changes to 00:04 after the new duration is chosen.
        assertEquals("00:04", activity.endTimeView.getText().toString());
        // Only the chosen row, index 2, is checked.
        for (int i = 0; i < durations.getAdapter().getItemCount(); i++) {
            assertEquals(i == 2, ((CheckedTextView) holder(durations, i).itemView).isChecked());
        }
    }

    @Test
    public void saveAsksANameThenStartsTheVideo() throws Exception {
        // Consumes the generation service start, so the null checks below see only the video
        // service.
        shadowOf(activity).getNextStartedService();
        // empty name
        AlertDialog dialog = openSaveDialog();
        nameField(dialog).setText("");
        // An empty name shows the please_enter_story_name_ message.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_enter_story_name_), ShadowToast.getTextOfLatestToast());
        // a video of that name exists
        AppDirs.outputDir.mkdirs();
        new File(AppDirs.outputDir, "taken.mp4").createNewFile();
        dialog = openSaveDialog();
        nameField(dialog).setText("taken");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.video_name_already_exist_), ShadowToast.getTextOfLatestToast());
        // A taken name starts no service.
        assertEquals(null, shadowOf(activity).getNextStartedService());
        // the suggested name, which ends in .mp4, kept while a video of that name exists
        ShadowToast.reset();
        dialog = openSaveDialog();
        // Creates a file with the suggested name exactly as shown, since it already ends in .mp4.
        new File(AppDirs.outputDir, nameField(dialog).getText().toString()).createNewFile();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.video_name_already_exist_), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedService());
        // a new name
        dialog = openSaveDialog();
        nameField(dialog).setText("mine");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(CreateVideoService.class.getName(), service.getComponent().getClassName());
        // ".mp4" is appended to the typed name: "mine" becomes "mine.mp4".
        assertEquals("mine.mp4", service.getStringExtra("VideoName"));
        assertEquals(ProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Saving opens the progress screen and finishes the preview.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheSheetThenConfirmsAndStops() {
        activity.findViewById(R.id.ibAddDuration).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the duration sheet open, the first back press only hides the sheet, and the
        // activity stays open.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.sheetBehavior.getState());
        assertFalse(activity.isFinishing());

        // Gives videoImages an entry that the confirmed back press must clear.
        app.videoImages.add("frame.jpg");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming sets the static stop flag, empties the frame list and finishes the screen.
        assertTrue(MyApplication.shouldStop);
        assertTrue(app.videoImages.isEmpty());
        assertTrue(activity.isFinishing());
    }

    private void runGeneration(Intent intent) throws InterruptedException {
        // Creates the service and delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 60_000;
        // Polls until the static isCompleted flag is set or 60 seconds pass. Each pass idles the
        // main looper so posted work runs, then sleeps 10 ms. The assert then fails if the time
        // ran out.
        while (!ImageCreatorService.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(ImageCreatorService.isCompleted);
    }

    private int pixel(int frame, int x, int y) {
        // Decodes the frame file at that index and returns its colour at (x, y).
        return BitmapFactory.decodeFile(app.videoImages.get(frame)).getPixel(x, y);
    }

    /** The index of the photo whose colour is nearest to c. */
    private static int nearestPhoto(int c) {
        // Picks the colour with the smallest squared RGB distance; on a tie the earlier index
        // wins. Pure red gives distance 0 to index 0 and 130050 to green and to blue.
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < COLORS.length; i++) {
            long dr = Color.red(c) - Color.red(COLORS[i]);
            long dg = Color.green(c) - Color.green(COLORS[i]);
            long db = Color.blue(c) - Color.blue(COLORS[i]);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolls to the position, then measures 2000 px wide and lays out at the list's current
        // height, or 600 if it has none yet, so the holder is bound; the result is null if it
        // still is not.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight() > 0 ? list.getHeight() : 600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private AlertDialog openSaveDialog() {
        long now = SystemClock.uptimeMillis();
        // Sends a touch-up at (10, 10) with equal down and event times, because the save button
        // reacts to the touch event.
        activity.saveButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idles so the dialog is showing before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText nameField(Dialog dialog) {
        return findEditText((ViewGroup) dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the group contains
     * none.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup && findEditText((ViewGroup) child) != null) {
                return findEditText((ViewGroup) child);
            }
        }
        return null;
    }
}
