/*
 * Lets the user reorder the chosen images by dragging them in a three-column grid, then crops each
 * image to the application's output size and saves it to a temporary folder before the preview
 * step. The selection lives in MyApplication.instance.selectedImages: the adapter shows it, the
 * drag callback reorders it through the adapter, and goToAnimation rewrites each item's path to
 * its saved file. The static pendingImagePath, pendingIndex and hasPendingImage fields, when set,
 * are applied once in onResume to swap one item for an edited copy. onCreate also builds a native
 * ad loader that fills the ad placeholder when an ad arrives. When the screen was opened with
 * extra_from_preview, continuing returns RESULT_OK instead of starting PreviewActivity.
 */
package com.sysaza.photovideomixer.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AdListenerWrapper;
import com.AdLoader;
import com.AdLoaderBuilder;
import com.AdLoaderFactory;
import com.AdRequest;
import com.AdUtils;
import com.AppDirs;
import com.AdapterCreator;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.EditAdListener;
import com.EditImageAdapter;
import com.ImageItem;
import com.LoadingDialog;
import com.MobileAdsClient;
import com.MobileAdsProvider;
import com.NativeAdCallbacks;
import com.NativeAdData;
import com.NativeAdListenerWrapper;
import com.NativeAdOptions;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzaci;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageEditActivity extends AppCompatActivity {
    public RecyclerView imageList;
    public EditImageAdapter imageAdapter;
    public ImageView backButton;
    /**
     * Static, so it keeps the last "type" extra across instances; it is read from the intent only
     * when extras exist and is passed on to PreviewActivity.
     */
    public static String mediaType;
    public MyApplication application;
    public LoadingDialog progressDialog;

    /**
     * Replacement image path applied in onResume; it is used only while hasPendingImage is true
     * and pendingIndex is not -1.
     */
    public static String pendingImagePath;
    /**
     * Index in selectedImages to replace; onResume resets it to -1 after use, though its starting
     * value is 0.
     */
    public static int pendingIndex;
    public static boolean hasPendingImage = false;
    /**
     * Paths written by goToAnimation, in list order; onResume empties it so a second continue does
     * not append to the first run's entries.
     */
    public ArrayList<String> selectedImagePaths;
    /**
     * The most recently shown native ad; it is destroyed when a newer one arrives, so only one is
     * held at a time.
     */
    public NativeAdCallbacks nativeAd;
    /**
     * Drag callback handed to ItemTouchHelper: images move in all four directions, one neighbour
     * step at a time through the adapter; the trailing add-more tile neither moves nor takes a
     * drop, and nothing is swiped.
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The last adapter position is the trailing add-more tile, and returning 0 flags keeps
            // it from being picked up.
            if (viewHolder.getAdapterPosition() == imageAdapter.getItemCount() - 1) {
                return 0;
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                   RecyclerView.ViewHolder target) {
            // Refusing the last slot as a drop target keeps every image ahead of the add-more
            // tile.
            return target.getAdapterPosition() != imageAdapter.getItemCount() - 1;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // A single onMove can jump several positions in a grid. For example, dragging from 1
            // to 4 in three columns moves one row down, and the loop calls onItemMove(1,2), (2,3),
            // then (3,4), so the item lands at 4 and the ones between shift back by one.
            int step = from < to ? 1 : -1;
            for (int i = from; i != to; i += step) {
                imageAdapter.onItemMove(i, i + step);
            }
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // dragged holder at its new position.
            return true;
        }

        // Swipe flags are 0 in getMovementFlags, so this is never reached.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Rebinds after the drop so each tile's remove button holds its new position.
            recyclerView.post(imageAdapter::notifyDataSetChanged);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit_0);
        LoadingDialog.Builder dialogBuilder = new LoadingDialog.Builder(this);
        dialogBuilder.size = 100;
        dialogBuilder.backgroundColor = Color.WHITE;
        dialogBuilder.message = getApplicationContext().getString(R.string.please_wait);
        dialogBuilder.loadingStyle = 6;
        dialogBuilder.loadingColor = Color.DKGRAY;
        // The dialog is created hidden here and shown only while goToAnimation writes files;
        // onResume hides it again.
        progressDialog = new LoadingDialog(dialogBuilder, null);
        progressDialog.dismiss();
        selectedImagePaths = new ArrayList<>();

        if (getIntent().getExtras() != null) {
            mediaType = getIntent().getStringExtra("type");
        }
        // Only the presence of the extra matters, not its value.
        fromPreview = getIntent().hasExtra("extra_from_preview");
        application = MyApplication.instance;
        // Set for as long as this screen is editing; goToAnimation clears it once every image has
        // been written.
        application.editMode = true;
        imageList = findViewById(R.id.rvVideoAlbum);
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(v -> onBackPressed());
        // Three columns, so the four drag directions in dragCallback move an item by one column or
        // by one row of three.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        imageAdapter = new EditImageAdapter(this);
        imageList.setLayoutManager(mLayoutManager);
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(imageAdapter);

        new ItemTouchHelper(dragCallback).attachToRecyclerView(imageList);

        String adUnitId = this.getResources().getString(R.string.admob_ad_unit_id);

        AdUtils.checkNotNull(this, "context cannot be null");
        MobileAdsClient adsClient = MobileAdsProvider.instance.client;
        AdapterCreator adapterCreator = new AdapterCreator();
        // Without an initialised ads client, onCreate stops here with a NullPointerException,
        // before any ad setup.
        if (adsClient == null) {
            throw new NullPointerException();
        }
        AdLoaderBuilder builder = new AdLoaderFactory(adsClient, this, adUnitId, adapterCreator).create(this, false);

// Adding Native Ad Loaded Callback
        NativeAdCallbacks.OnNativeAdLoadedListener nativeAdListener = new NativeAdCallbacks.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAdCallbacks unifiedNativeAd) {
                // Destroys the previous ad before replacing it, so a reload does not keep two ads
                // alive.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;

                LinearLayout adContainer = findViewById(R.id.fl_adplaceholder);
                /**
                 * Custom native ad layout
                 * 它是一个com.google.android.gms.ads.formats.UnifiedNativeAdView
                 */
                UnifiedNativeAdView finalAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified2, null );
                /**
                 * Here You can customize ad view elements
                 * */
                finalAdView.setHeadlineView(finalAdView.findViewById(R.id.ad_headline));
                // Each asset view is registered with the ad view so the SDK knows which child
                // shows which asset.
                finalAdView.setBodyView(finalAdView.findViewById(R.id.ad_body));
                finalAdView.setCallToActionView(finalAdView.findViewById(R.id.ad_call_to_action));
                finalAdView.setIconView(finalAdView.findViewById(R.id.ad_app_icon));
                finalAdView.setPriceView(finalAdView.findViewById(R.id.ad_price));
                finalAdView.setStarRatingView(finalAdView.findViewById(R.id.ad_stars));
                ((TextView) finalAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) finalAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) finalAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());


                //Handling Icon Visibility
                if (((NativeAdData)unifiedNativeAd).icon == null) {
                    // The icon uses GONE and frees its space, while price and stars below use
                    // INVISIBLE and keep their layout slots.
                    finalAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) finalAdView.getIconView()).setImageDrawable(((NativeAdData)unifiedNativeAd).icon.drawable);
                    finalAdView.getIconView().setVisibility(View.VISIBLE);
                }


                //Handling Price and Stars (Optional)
                if (unifiedNativeAd.getPrice() == null) {
                    finalAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    finalAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) finalAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStarRating() == null) {
                    finalAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) finalAdView.getStarRatingView())
                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                    finalAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                //now setting the ad native now
                finalAdView.setNativeAd(unifiedNativeAd);

                //showing final ad or removing previous one and newly created ad
                adContainer.removeAllViews();
                adContainer.addView(finalAdView);

            }
        };
        // Each builder step that fails is only logged, so the screen works without an ad.
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to add google native ad listener", e);
        }

// Adding Video Options to ad
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        // The video options are built with defaults only.
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = optionsBuilder.build();

        try {
            builder.setNativeAdOptions(new zzaci(adOptions));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to specify native ad options", e);
        }

// Adding Ad Listeners Starts here
// Success callbacks or Error callbacks are handled in this listener
        EditAdListener adListener = new EditAdListener(this);

        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to set AdListener.", e);
        }

// Creating AdLoader
        AdLoader adLoader = null;
        // If building fails, adLoader stays null and the load below is skipped.
        try {
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            AdUtils.logError("Failed to build AdLoader.", e);
        }

// Loading Ad
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }


    /**
     * Click handler for the continue step. For each selected image it loads, scales and crops to
     * MyApplication.width by height, then writes the result as img00.jpg, img01.jpg
     * and so on under PhotoVideoMixer/.temp1. Index 3 gives "img03.jpg"; index 100 and above gives
     * three digits.
     */
    public void goToAnimation(View view) {

        // Shown before the loop, and dismissed on either a write failure or in onResume after
        // navigation.
        progressDialog.show();

        ArrayList<ImageItem> selectedImages = application.selectedImages;
        for (int i = 0; i < selectedImages.size(); i++) {

            // The crop takes both the original and the scaled bitmap along with the target size,
            // and only its result is kept.
            Bitmap _bitmap = AdUtils.loadBitmap(selectedImages.get(i).path);
            Bitmap scaledBitmap =  AdUtils.scaleBitmap (_bitmap, MyApplication.width, MyApplication.height );
            Bitmap _croppedBitmap = AdUtils.cropBitmap(_bitmap, scaledBitmap, MyApplication.width, MyApplication.height);
            // Both intermediate bitmaps are recycled right after cropping to free their memory, so
            // neither may be used after this point.
            scaledBitmap.recycle();
            _bitmap.recycle();

            /** Saving images in PhotoVideoMixer/.temp1 folder */
            File imageDir = AppDirs.imageDir;
            File imageFile;

            if (imageDir.exists()) {
                imageDir.delete();
            }

            // Creates the folder when it is missing so the stream below can open a file inside it.
            if (!imageDir.exists()) {
                imageDir.mkdir();

            }

            String fileName =  String.format("img%02d.jpg", i);
            imageFile = new File(imageDir, fileName);
            try
            {
                // Replaces any file with the same name left from an earlier run.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                FileOutputStream fosFile = new FileOutputStream(imageFile);

                // Quality 100 is the highest JPEG setting.
                _croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosFile);
                // Item i now points at its own cropped file.
                application.selectedImages.get(i).path = String.valueOf(imageFile);
                fosFile.close();

                // Reached only when the write succeeds; a failed write stays on this screen with a
                // message, so the preview never gets fewer paths than there are selected images.
                selectedImagePaths.add(String.valueOf(imageFile));

            }
            catch (FileNotFoundException e)
            {
                // On failure the method returns early. Items before i keep their rewritten
                // temporary paths, and selectedImagePaths keeps their entries until onResume
                // clears it.
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(this, R.string.photos_not_saved, Toast.LENGTH_SHORT).show();
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(this, R.string.photos_not_saved, Toast.LENGTH_SHORT).show();
                return;
            }

        }

        // Cleared only after every image has been written, since a failed write returns before
        // this point.
        application.editMode = false;

        // When opened from the preview, this returns to that screen, and the rewritten paths are
        // already in application.selectedImages.
        if (fromPreview) {
            setResult(RESULT_OK);
            finish();
        } else {
            //overriding animation for new activity

            Intent intent = new Intent(ImageEditActivity.this, PreviewActivity.class);
            intent.putExtra("type", mediaType);
            // The ordered list of saved file paths, one per selected image.
            intent.putExtra("imageData", selectedImagePaths);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }

    }
    /**
     * True when the intent carried extra_from_preview; it changes where goToAnimation leads.
     */
    public boolean fromPreview = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 201 when the result carries image_is_edit set to true; resultCode
        // itself is not checked.
        if (requestCode == 201 && data != null && data.getBooleanExtra("image_is_edit", false)) {
            String outputPath = data.getStringExtra("extra_output");
            ImageItem editedImage = new ImageItem();
            editedImage.path = outputPath;
            // Always replaces the first item, whichever image was edited.
            application.selectedImages.set(0, editedImage);
            imageAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dialog that goToAnimation left showing before it started the preview.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        // Empties the list so the next continue rebuilds it from scratch.
        selectedImagePaths.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

        // A pending image is consumed at most once: all three static fields are reset even when
        // path or index is unusable.
        if (hasPendingImage) {
            if (pendingImagePath != null && pendingIndex != -1) {
                ImageItem editedImage = new ImageItem();
                editedImage.path = pendingImagePath;
                // pendingIndex must be within selectedImages here, or set throws.
                application.selectedImages.set(pendingIndex, editedImage);
                imageAdapter.notifyDataSetChanged();
            }

            hasPendingImage = false;
            pendingImagePath = null;
            pendingIndex = -1;
        }
    }


    @Override
    public void onBackPressed() {
        // Starts a fresh selection screen and finishes this one; the selection itself stays in
        // application.selectedImages.
        startActivity(new Intent(ImageEditActivity.this, ImageSelectionActivity.class));
        //overriding animation for new activity
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }

}
