/*
 * Shows rendering progress for the user's selected images and, once rendering ends, offers a
 * button to play the result. onResume registers the activity as the application's progress
 * callback. Progress then arrives through onNearlyDone and onProgress, which map their 0–100
 * values onto the first quarter and the last three quarters of the indicator and pass them to
 * animateProgressTo. animateProgressTo drives the percentage text, the circular indicator and a
 * random photo preview from one ValueAnimator, guarded by the animationFinished flag. onCreate
 * also requests a native ad and binds it into a placeholder layout when it loads; onDestroy
 * releases that ad and unregisters the callback.
 */
package com.sysaza.photovideomixer.Activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.AdLoader;
import com.AdListenerWrapper;
import com.AdLoaderBuilder;
import com.AdLoaderFactory;
import com.NativeAdOptions;
import com.AdapterCreator;
import com.AdRequest;
import com.AdUtils;
import com.VideoOptions;
import androidx.appcompat.app.AppCompatActivity;
import com.ImageItem;
import com.bumptech.glide.Glide;
import com.MobileAdsClient;
import com.MobileAdsProvider;
import com.NativeAdCallbacks;
import com.NativeAdData;
import com.NativeAdListener;
import com.NativeAdListenerWrapper;
import com.ProgressCallback;
import com.ProgressVideoCallbacks;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;
import com.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzaci;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.circularprogressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Random;

public class ProgressActivity extends AppCompatActivity implements ProgressCallback
{
    public TextView progressText,makingText,clickText;
    public ImageView playImage;
    public MyApplication app;
    public final float[] startHsv = new float[3];
    public final float[] currentHsv = new float[3];
    /**
     * True while no progress animation is running; animateProgressTo ignores every call made while
     * it is false.
     */
    public boolean animationFinished = true;
    /**
     * Target of the most recently started animation and the start value of the next one; it moves
     * to the target as soon as an animation starts, not when it ends.
     */
    public float currentProgress = 0;
    public final float[] targetHsv = new float[3];
    public CircularProgressIndicator progressIndicator;
    public ImageView setImage;
    /**
     * Last valid index into imageList and the upper bound of the random preview pick; it is -1
     * when the selection is empty.
     */
    public int maxIndex;
    public ArrayList<ImageItem> imageList = new ArrayList<>();
    /**
     * Ad currently on screen, kept so it can be destroyed when a newer ad replaces it or when the
     * activity is destroyed.
     */
    public NativeAdCallbacks nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // Keeps the display awake for as long as this screen is shown, so the screen does not
        // sleep while progress is still being reported.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        app = MyApplication.instance;
        progressText = findViewById(R.id.tvProgress);
        clickText = findViewById(R.id.ddtxt_click);
        makingText = findViewById(R.id.ddtxt_making);
        playImage = findViewById(R.id.ddPlay);
        imageList.clear();
        // imageList now refers to the application's own selection list, so the clear above only
        // affects the empty list created with the field.
        imageList = app.selectedImages;
        maxIndex = imageList.size()-1;
        String adUnitId = getResources().getString(R.string.admob_ad_unit_id);
        AdUtils.checkNotNull(this, "context cannot be null");
        MobileAdsProvider mobileAdsProvider = MobileAdsProvider.instance;
        MobileAdsClient mobileAdsClient = mobileAdsProvider.client;
        AdapterCreator adapterCreator = new AdapterCreator();
        if (mobileAdsClient == null) {
            throw null;
        } else {
            // The factory gets the ads client, this activity as context, the ad unit id from
            // resources and an adapter creator; the builder it returns collects listeners and
            // options before build.
            AdLoaderFactory adLoaderFactory = new AdLoaderFactory(mobileAdsClient, this, adUnitId, adapterCreator);
            AdLoaderBuilder adLoaderBuilder = adLoaderFactory.create(this, false);
            NativeAdCallbacks.OnNativeAdLoadedListener googleNativeListener = nativeAd -> {
                // The older ad is destroyed before the new one is kept, so at most one ad is held
                // at a time.
                NativeAdCallbacks previousAd = this.nativeAd;
                if (previousAd != null) {
                    previousAd.destroy();
                }

                this.nativeAd = nativeAd;
                LinearLayout fl_adplaceholder = this.findViewById(R.id.fl_adplaceholder);
                // Each asset view is registered by id so the ad view knows which child shows which
                // asset; the text and visibility are filled in after that.
                UnifiedNativeAdView adView = (UnifiedNativeAdView)this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // Missing optional assets are hidden with INVISIBLE, which keeps their space in
                // the layout; only a missing icon uses GONE and collapses.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (((NativeAdData)nativeAd).icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView)adView.getIconView()).setImageDrawable(((NativeAdData)nativeAd).icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called after every asset view has been filled and registered, so the ad is
                // attached to a complete layout.
                adView.setNativeAd(nativeAd);
                VideoController vc = nativeAd.getVideoController();
                // Video lifecycle callbacks are set only when the ad actually carries video
                // content.
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new ProgressVideoCallbacks(this));
                }

                // The placeholder is emptied first, so it holds exactly one ad view after each
                // load.
                fl_adplaceholder.removeAllViews();
                fl_adplaceholder.addView(adView);
            };
            try
            {
                // Each builder setter catches its own RemoteException and only logs it, so a
                // failure drops just that feature and the build still goes ahead.
                adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(googleNativeListener));
            }
            catch (RemoteException e)
            {
                AdUtils.logWarning("Failed to add google native ad listener", e);
            }

            // Default video options, wrapped into the native ad options passed to the builder
            // below.
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
            builder.videoOptions = videoOptions;
            NativeAdOptions nativeAdOptions = builder.build();

            try
            {
                adLoaderBuilder.setNativeAdOptions(new zzaci(nativeAdOptions));
            }
            catch (RemoteException e)
            {
                AdUtils.logWarning("Failed to specify native ad options", e);
            }


            // Listener for ad load events, as distinct from the listener above that receives the
            // loaded ad.
            NativeAdListener adListener = new NativeAdListener(this);
            try
            {
                adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            }
            catch (RemoteException e)
            {
                AdUtils.logWarning("Failed to set AdListener.", e);
            }


            AdLoader adLoader = null;
            try
            {
                // If the build fails, adLoader stays null and no ad is loaded.
                adLoader = new AdLoader(this, adLoaderBuilder.build());
            }
            catch (RemoteException e)
            {
                AdUtils.logError("Failed to build AdLoader.", e);
            }

            if (adLoader != null) {
                adLoader.loadAd((new AdRequest.Builder()).build());
            }
            // The indicator scale runs from 0 to 100, matching the percentage values produced by
            // onNearlyDone and onProgress.
            progressIndicator = findViewById(R.id.circular_progress);
            setImage = findViewById(R.id.ddSetImage);
            progressIndicator.setMaxProgress(100.0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume means progress reports go to whichever instance was resumed
        // last; onDestroy clears the callback only if it still points here.
        app.progressCallback = this;
    }

    @Override
    public void onFinished(String videoPath) {
        // Replaces the progress texts with the play button and its hint. A tap opens the player
        // with the video path and the "FromProgress" key, which the player checks to delete by
        // path, then finishes this screen.
        progressText.setVisibility(View.GONE);
        makingText.setVisibility(View.GONE);
        playImage.setVisibility(View.VISIBLE);
        clickText.setVisibility(View.VISIBLE);
        playImage.setOnClickListener(v -> {
            Intent playIntent = new Intent(ProgressActivity.this, SimpleMediaPlayerActivity.class);
            playIntent.putExtra(Intent.EXTRA_TEXT, videoPath);
            playIntent.putExtra("KEY","FromProgress");
            app.videoOpened = true;
            startActivity(playIntent);
            finish();
        });
    }

    @Override
    public void onProgress(float progress) {
        // The views and the animator are only touched inside runOnUiThread.
        runOnUiThread(() -> {
            // Maps this phase onto 25–100 of the indicator; for example, 40 gives 25 + 75 × 40 /
            // 100 = 55, 0 gives 25 and 100 gives 100.
            animateProgressTo(25 + 75 * (progress) / 100);
        });
    }

    @Override
    public void onNearlyDone(float progress) {
        runOnUiThread(() -> {
            // Maps this phase onto 0–25 of the indicator; for example, 60 gives 25 × 60 / 100 = 15
            // and 100 gives 25.
            animateProgressTo(25 * (progress) / 100);
            System.out.println("DD-"+progress);
            // Runs right after animateProgressTo starts, so the indicator shows this phase's value
            // even when no new animation started.
            progressIndicator.setCurrentProgress(25 * (progress) / 100);
        });
    }

    public final void animateProgressTo(float progress) {
        // A call that arrives while an animation is still running is dropped, and currentProgress
        // keeps the old target.
        synchronized (this) {
            if (animationFinished) {
                // Animates linearly from the last target to the new one over 300 ms; every frame
                // updates the text, the indicator and possibly the preview.
                ValueAnimator animation = ValueAnimator.ofFloat(currentProgress, progress);
                animation.setDuration(300);
                animation.setInterpolator(new LinearInterpolator());
                animation.addUpdateListener(animator -> {
                    currentHsv[0] =
                            startHsv[0] + ((targetHsv[0] - startHsv[0]) * (float) animator.getAnimatedValue() / 100.0f);
                    currentHsv[1] =
                            startHsv[1] + ((targetHsv[1] - startHsv[1]) * (float) animator.getAnimatedValue() / 100.0f);
                    currentHsv[2] =
                            startHsv[2] + ((targetHsv[2] - startHsv[2]) * (float) animator.getAnimatedValue() / 100.0f);
                    float animatedProgress = (float) animator.getAnimatedValue();
                    // Zero-padded to five characters with two decimals; for example, 7.5 shows as
                    // " 07.50%" and 55 as " 55.00%".
                    progressText.setText(String.format(" %05.2f%%", (float) animator.getAnimatedValue()));
                    System.out.println("DD->"+animatedProgress);
                    progressIndicator.setCurrentProgress(animatedProgress);
                    int random = 0;

                    // The preview changes on every frame whose value truncates to a multiple of
                    // 10, including 0. Frames between 20.0 and 20.99, for example, may each pick a
                    // new image.
                    if((int)(animatedProgress)%10 == 0){
                        try {
                            int min = 0,max=maxIndex;
                            try {
                                Random rand = new Random();
                                // Picks an index from 0 to maxIndex inclusive. With an empty list,
                                // nextInt(0) throws and random stays 0; imageList.get(0) then
                                // throws, the outer catch prints it and the preview stays
                                // unchanged.
                                random = min + rand.nextInt((max - min) + 1);
                            } catch (Exception e) {
                                // falls back to the first image
                            }

                            // Glide is bound to this activity and loads the chosen image's path
                            // with the zoom_in animation as its transition.
                            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageList.get(random).path);
                            requestBuilder = requestBuilder.transition(GenericTransitionOptions.with(R.anim.zoom_in));
                            requestBuilder.into(setImage);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Cleared at start and restored on end or cancel, so a cancelled animation
                        // does not block later updates.
                        animationFinished = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationFinished = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animationFinished = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // do nothing
                    }
                });
                animation.start();
                // Recorded right after start, so the next animation begins from this target even
                // if the current one is cut short.
                currentProgress = progress;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen and skips the parent's default handling.
        finish();
    }

    @Override
    public void onDestroy() {
        // The render goes on without this screen; it stops reporting here and the last ad is released.
        if (app.progressCallback == this) {
            app.progressCallback = null;
        }
        // Releases the last ad shown, if any ad has loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
