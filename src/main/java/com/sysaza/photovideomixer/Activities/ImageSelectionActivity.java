/*
 * Lets the user pick images from albums: a vertical list of albums, a three-column grid of images,
 * and a sliding panel of chosen images that switches from a horizontal strip to a five-column grid
 * when expanded. All three adapters work on the selection held in MyApplication.instance, and each
 * click listener refreshes the count label and the views other than its own. onPause sets
 * needsRefresh, and the next onResume uses it to resync with changes made on other screens. Next
 * needs more than two images and opens ImageEditActivity; back first collapses the panel, then
 * either returns RESULT_OK to the preview or clears the app's selection state and goes to the
 * start screen. onCreate also loads a native ad and creates the app folders.
 */
package com.sysaza.photovideomixer.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AdListenerWrapper;
import com.AdLoader;
import com.AdLoaderBuilder;
import com.AdLoaderDelegate;
import com.AdLoaderFactory;
import com.AdRequest;
import com.AdUtils;
import com.AdapterCreator;
import com.AlbumListAdapter;
import com.AppDirs;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.ImageGridAdapter;
import com.MobileAdsClient;
import com.MobileAdsProvider;
import com.NativeAdCallbacks;
import com.NativeAdData;
import com.NativeAdListenerWrapper;
import com.NativeAdOptions;
import com.SelectedImageAdapter;
import com.SelectionAdListener;
import com.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzaci;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.FolderGallery.view.ExpandIconView;
import com.sysaza.photovideomixer.FolderGallery.view.VerticalSlidingPanel;
import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.ads.MainStartActivity;

public class ImageSelectionActivity extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {
    public View defaultHomePanel;
    public RecyclerView albumList, imageList, selectedList;
    public ImageView backButton;
    public AlbumListAdapter albumAdapter;
    public ImageGridAdapter imageGridAdapter;
    public SelectedImageAdapter selectedAdapter;
    /**
     * Static, so it keeps the last "type" extra across instances and is forwarded to
     * ImageEditActivity.
     */
    public static String mediaType;
    public MyApplication application;
    public TextView imageCountView, nextButton, clearButton, titleView;
    public ExpandIconView expandIcon;
    /**
     * Static flag, set in onPause and consumed by the next onResume; the constructor resets it for
     * each new instance.
     */
    public static boolean needsRefresh;
    public VerticalSlidingPanel slidingPanel;
    /**
     * The most recently shown native ad; it is destroyed when replaced and in onDestroy.
     */
    public NativeAdCallbacks nativeAd;

    public ImageSelectionActivity() {
        needsRefresh = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);


        if (getIntent().getExtras() != null) {
            mediaType = getIntent().getStringExtra("type");
        }

        application = MyApplication.instance;
        fromPreview = getIntent().hasExtra("extra_from_preview");
        imageCountView = findViewById(R.id.tvImageCount);
        expandIcon = findViewById(R.id.settings_drag_arrow);
        albumList = findViewById(R.id.rvAlbum);
        imageList = findViewById(R.id.rvImageAlbum);
        selectedList = findViewById(R.id.rvSelectedImagesList);
        slidingPanel = findViewById(R.id.overview_panel);
        // Only the header view starts a drag, and slide events come back to this activity through
        // onPanelSlide and the collapse and expand callbacks.
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.settings_pane_header));
        slidingPanel.setPanelSlideListener(ImageSelectionActivity.this);
        // Content shown while the panel is collapsed and hidden while it is expanded.
        defaultHomePanel = findViewById(R.id.default_home_screen_panel);
        clearButton = findViewById(R.id.btnClear);
        titleView = findViewById(R.id.toolabr_title);
        backButton = findViewById(R.id.toolbar_back);
        nextButton = findViewById(R.id.toolbar_next);
        titleView.setText(getResources().getString(R.string.photos));

        backButton.setOnClickListener(view -> onBackPressed());
        albumAdapter = new AlbumListAdapter(this);
        imageGridAdapter = new ImageGridAdapter(this);
        selectedAdapter = new SelectedImageAdapter(this);

        albumList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);

        imageList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(imageGridAdapter);

        // Starts as a horizontal strip; onPanelExpanded and onPanelCollapsed swap this layout
        // manager.
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setItemAnimator(new DefaultItemAnimator());
        selectedList.setHasFixedSize(false);
        selectedList.setAdapter(selectedAdapter);
        // Shows the count of images already selected, for example when returning from the edit
        // screen with images kept.
        imageCountView.setText(String.valueOf(application.selectedImages.size()));

        nextButton.setOnClickListener(v -> {

            // At least three images are needed: with 2 the toast appears, and with 3 the edit
            // screen opens.
            if (application.selectedImages.size() <= 2) {
                Toast.makeText(ImageSelectionActivity.this,getString(R.string.more_than_two), Toast.LENGTH_SHORT).show();
            } else if (!fromPreview) {
                Intent intent = new Intent(ImageSelectionActivity.this, ImageEditActivity.class);
                intent.putExtra("type", mediaType);
                startActivity(intent);
                // This screen finishes, and ImageEditActivity's back starts a new instance of it.
                finish();
                //overridding animation for new activity opening
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }

        });

        clearButton.setOnClickListener(v -> {
            int size = application.selectedImages.size();
            // Counts down from size-1 to 0, so each index passed is still inside the shrinking
            // list; for size 3 it removes 2, then 1, then 0.
            while (--size >= 0) {
                application.removeSelectedImage(size);
            }
            imageCountView.setText("0");
            selectedAdapter.notifyDataSetChanged();
            imageGridAdapter.notifyDataSetChanged();
        });

        albumAdapter.onItemClickListener = (view, position) -> imageGridAdapter.notifyDataSetChanged();

        // A grid tap changes the selection, so the count and the strip are refreshed; the strip
        // container is shown only while at least one image is selected.
        imageGridAdapter.onItemClickListener = (view, position) -> {
            imageCountView.setText(String.valueOf(application.selectedImages.size()));
            selectedAdapter.notifyDataSetChanged();
            if (application.selectedImages.size() > 0) {
                findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rv_selected).setVisibility(View.GONE);
            }
        };

        // Mirrors the grid listener: removing from the strip must also rebind the grid.
        selectedAdapter.onItemClickListener = (view, position) -> {
            imageCountView.setText(String.valueOf(application.selectedImages.size()));
            imageGridAdapter.notifyDataSetChanged();
            if (application.selectedImages.size() > 0) {
                findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rv_selected).setVisibility(View.GONE);
            }
        };

        String adUnitId = this.getResources().getString(R.string.admob_ad_unit_id);

        AdUtils.checkNotNull(this, "context cannot be null");
        MobileAdsClient adsClient = MobileAdsProvider.instance.client;
        AdapterCreator adapterCreator = new AdapterCreator();
        // Stays null if building fails, and the load below is then skipped.
        AdLoader adLoader = null;
        // Without an initialised ads client, onCreate stops here with a NullPointerException,
        // before the folders below are created.
        if (adsClient == null) {
            throw new NullPointerException();
        }
        AdLoaderBuilder builder = new AdLoaderFactory(adsClient, this, adUnitId, adapterCreator).create(this, false);

// Adding Native Ad Loaded Callback
        NativeAdCallbacks.OnNativeAdLoadedListener nativeAdListener = new NativeAdCallbacks.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAdCallbacks unifiedNativeAd) {
                // Destroys the previous ad before keeping the new one, so only one is held.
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
                    // The icon uses GONE to free its space, while price and stars use INVISIBLE to
                    // keep their slots.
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
        // Ad setup failures are only logged, so selection works without an ad.
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to add google native ad listener", e);
        }

// Adding Video Options to ad
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = optionsBuilder.build();

        try {
            builder.setNativeAdOptions(new zzaci(adOptions));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to specify native ad options", e);
        }

// Adding Ad Listeners Starts here
// Success callbacks or Error callbacks are handled in this listener
        SelectionAdListener adListener = new SelectionAdListener(ImageSelectionActivity.this);

        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to set AdListener.", e);
        }

// Creating AdLoader
        try {
            AdLoaderDelegate delegate = builder.build();
            adLoader = new AdLoader(this, delegate);
        } catch (RemoteException e) {
            AdUtils.logError("Failed to build AdLoader.", e);
        }

// Loading Ad
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // mkdirs also creates missing parent folders; ImageEditActivity later writes its cropped
        // images into AppDirs.imageDir.
        if (!AppDirs.rootDir.exists()) {
            AppDirs.rootDir.mkdirs();
        }
        if (!AppDirs.imageDir.exists()) {
            AppDirs.imageDir.mkdirs();
        }
        if (!AppDirs.cacheDir.exists()) {
            AppDirs.cacheDir.mkdirs();
        }

    }

    /**
     * True when the intent carried extra_from_preview; it changes what Next and back do.
     */
    public boolean fromPreview = false;

    @Override
    public void onBackPressed() {
        // The first back press only collapses an expanded panel; a later press leaves the screen.
        if (slidingPanel.panelState == VerticalSlidingPanel.PanelState.EXPANDED) {
            slidingPanel.collapse();
        } else {

            // Returning to the preview keeps the current selection.
            if (fromPreview){
                setResult(RESULT_OK);
            } else {
                // Otherwise the album cache, current album and selection are all cleared, then
                // resetState runs, before the start screen opens.
                application.albumCache.clear();
                application.albumCache.clear();
                application.currentAlbum = null;
                application.selectedImages.clear();
                System.gc();
                application.resetState();
                startActivity(new Intent(ImageSelectionActivity.this, MainStartActivity.class));
                //overriding animation for new activity
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

            }
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after construction, because the constructor cleared the flag
        // and onCreate already set up the views.
        if (needsRefresh) {
            needsRefresh = false;
            imageCountView.setText(String.valueOf(application.selectedImages.size()));
            if (application.selectedImages.size() > 0) {
                findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rv_selected).setVisibility(View.GONE);
            }
            imageGridAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = true;
    }

    @Override
    public void onDestroy() {
        // The last loaded native ad is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (expandIcon != null) {
            // An offset outside 0 to 1 throws instead of being clamped.
            if (slideOffset < 0.0F || slideOffset > 1.0F) {
                throw new IllegalArgumentException("Fraction value must be from 0 to 1f, fraction=" + slideOffset);
            }
            // The arrow is redrawn only when the fraction actually changes.
            if (expandIcon.fraction != slideOffset) {
                expandIcon.fraction = slideOffset;
                expandIcon.updateArrow(false);
            }
        }
        // With the 0.005 threshold, an offset of 0.3 shows the home panel and 0.003 hides it;
        // visibility is set only when it differs from the current state.
        if (slideOffset >= 0.005F) {
            if (defaultHomePanel != null && defaultHomePanel.getVisibility() != View.VISIBLE) {
                defaultHomePanel.setVisibility(View.VISIBLE);
            }
        } else if (defaultHomePanel != null && defaultHomePanel.getVisibility() == View.VISIBLE) {
            defaultHomePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPanelCollapsed(View view) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.VISIBLE);
        }
        // Switches back to a horizontal strip, and the expanded flag plus a full rebind let the
        // adapter bind items for that layout.
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter.expanded = false;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View view) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.GONE);
        }
        // An expanded panel shows the selection as a five-column grid.
        selectedList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        selectedAdapter.expanded = true;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelAnchored(View view) {
    }

    public void onPanelShown(View view) {
    }
}
