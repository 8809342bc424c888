/*
 * Robolectric tests with native graphics for the photo selection screen. Setup writes four small
 * solid-colour images into Beach and DCIM/Pets on external storage. It also writes one image into
 * a hidden folder and a text file into Pets. The tests check that the album scan lists only the
 * two photo folders, that picks and removals update the count and lists, that Next enforces its
 * minimum, that Clear works, how the square tile measures, and that the sliding panel expands and
 * collapses. photo is also used by ImageEditTest, and item idles the looper before it reads a list
 * row.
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
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ImageItem;
import com.sysaza.photovideomixer.Activities.ImageEditActivity;
import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.FolderGallery.view.VerticalSlidingPanel;
import com.sysaza.photovideomixer.Utils.SquareFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** Albums from the folders on external storage, the selection, the Next rule and the panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectionTest {
    private File beach, pets;
    private MyApplication app;

    /**
     * Creates the folder, then saves a solid bitmap of the given size: PNG when the name ends in
     * .png, otherwise JPEG at quality 90.
     */
    static void photo(File folder, String name, int width, int height, int color) throws Exception {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Before
    public void makePhotos() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        beach = new File(root, "Beach");
        pets = new File(root, "DCIM/Pets");
        photo(beach, "a.jpg", 40, 30, Color.RED);
        photo(beach, "b.png", 30, 40, Color.GREEN);
        photo(pets, "c.jpeg", 50, 50, Color.BLUE);
        photo(pets, "d.jpg", 20, 60, Color.YELLOW);
        // The dot-folder photo and notes.txt are not expected to appear: the scan test expects two
        // albums, and Pets holds two photos.
        photo(new File(root, ".hidden"), "e.jpg", 10, 10, Color.BLACK);
        new File(pets, "notes.txt").createNewFile();
        app = MyApplication.instance;
    }

    /**
     * Advances the main-looper clock by 100 ms, so posted and slightly delayed work such as list
     * layout runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Idles first so the holder at the position is bound before its itemView is read.
     */
    static View item(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void scanListsPhotoFoldersOnly() {
        app.loadAlbums();
        // Two albums, Beach and DCIM/Pets; the cache is keyed by absolute folder path.
        assertEquals(2, app.albumCache.size());
        List<ImageItem> beachPhotos = app.albumCache.get(beach.getAbsolutePath());
        // Beach lists a.jpg before b.png, and the PNG counts as a photo.
        assertEquals(new File(beach, "a.jpg").getAbsolutePath(), beachPhotos.get(0).path);
        assertEquals(new File(beach, "b.png").getAbsolutePath(), beachPhotos.get(1).path);
        assertEquals(2, app.albumCache.get(pets.getAbsolutePath()).size());
        // After the scan, the current album is Beach.
        assertEquals(beach.getAbsolutePath(), app.currentAlbum);
    }

    @Test
    public void pickPhotosThenNext() {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        // Pets is at row 1, so Beach comes first.
        assertEquals(2, activity.albumAdapter.getItemCount());
        View petsRow = item(activity.albumList, 1);
        assertEquals("Pets", ((TextView) petsRow.findViewById(R.id.album_name)).getText().toString());
        // The count of 2 excludes notes.txt.
        assertEquals("2", ((TextView) petsRow.findViewById(R.id.album_count)).getText().toString());

        petsRow.performClick();
        assertEquals(pets.getAbsolutePath(), app.currentAlbum);
        assertEquals(2, activity.imageGridAdapter.getItemCount());

        // Photo 0 (c.jpeg) is tapped twice, so it is selected twice: the selection becomes c, d,
        // c, and photo 0's tile shows 2.
        item(activity.imageList, 0).performClick();
        item(activity.imageList, 1).performClick();
        item(activity.imageList, 0).performClick();
        assertEquals("3", activity.imageCountView.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_selected).getVisibility());
        assertEquals(3, activity.selectedAdapter.getItemCount());
        assertEquals("2", ((TextView) item(activity.imageList, 0).findViewById(R.id.image_count)).getText().toString());

        // Tapping selected item 1 removes d and leaves c, c, which is why index 1 now holds
        // c.jpeg.
        item(activity.selectedList, 1).performClick();
        assertEquals("2", activity.imageCountView.getText().toString());
        assertEquals(new File(pets, "c.jpeg").getAbsolutePath(), app.selectedImages.get(1).path);

        // With two photos selected, Next shows the more_than_two message and starts nothing.
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.more_than_two), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Adding d makes three photos, and Next then opens the edit screen and finishes this one.
        item(activity.imageList, 1).performClick();
        activity.nextButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSquareTileBuiltInCodeTakesItsWidth() {
        SquareFrameLayout tile = new SquareFrameLayout(app);
        // The 30 px height is given exactly, yet the measured height is 90, equal to the width.
        tile.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(90, tile.getMeasuredHeight());
    }

    @Test
    public void clearEmptiesTheSelection() {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        item(activity.imageList, 0).performClick();
        item(activity.imageList, 1).performClick();
        // Clear empties the shared selection, resets the count text to 0 and empties the
        // selected-photos adapter.
        activity.clearButton.performClick();
        assertEquals(0, app.selectedImages.size());
        assertEquals("0", activity.imageCountView.getText().toString());
        assertEquals(0, activity.selectedAdapter.getItemCount());
    }

    @Test
    public void panelExpandsToFiveColumnsAndBackCollapsesIt() {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        // Tapping the header expands the panel; the selected list becomes a 5-column grid, the
        // adapter is marked expanded and the expand icon is at fraction 1.
        activity.findViewById(R.id.settings_pane_header).performClick();
        assertEquals(VerticalSlidingPanel.PanelState.EXPANDED, activity.slidingPanel.panelState);
        assertEquals(5, ((GridLayoutManager) activity.selectedList.getLayoutManager()).getSpanCount());
        assertTrue(activity.selectedAdapter.expanded);
        assertEquals(1f, activity.expandIcon.fraction, 0f);

        // Back collapses the expanded panel instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(VerticalSlidingPanel.PanelState.COLLAPSED, activity.slidingPanel.panelState);
        LinearLayoutManager row = (LinearLayoutManager) activity.selectedList.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the instanceof check confirms the list
        // is a plain horizontal row again.
        assertFalse(row instanceof GridLayoutManager);
        assertEquals(RecyclerView.HORIZONTAL, row.getOrientation());
        assertFalse(activity.selectedAdapter.expanded);
        assertFalse(activity.isFinishing());
    }
}
