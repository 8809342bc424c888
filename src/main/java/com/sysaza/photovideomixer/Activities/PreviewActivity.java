/*
 * Plays a frame-by-frame preview of a photo slideshow and lets the user change its theme, frame,
 * music and seconds per image before saving it as a video. onCreate clears the shared
 * MyApplication.videoImages list, starts ImageCreatorService with the selected theme, and starts a
 * PreviewWorker. PlaybackController then reposts itself on the main handler, and each tick calls
 * showNextFrame. That method loads the next entry of videoImages through Glide, advances
 * progressIndex and the seek bar, and keeps the looping MediaPlayer in step. The seek bar's
 * secondary progress tracks how many frames exist, so playback and scrubbing stop at that count.
 * Saving asks for a file name, then starts CreateVideoService and ProgressActivity. Most
 * coordination runs through MyApplication fields such as videoImages, shouldStop, musicChanged and
 * selectedImages.
 */
package com.sysaza.photovideomixer.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ThemeItem;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.AdRequest;
import com.ThemeAdapterOwner;
import com.ExpandedThemeItem;
import com.ThemeSelectionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.InterstitialCallback;
import com.InterstitialAd;
import com.SheetCallback;
import com.PreviewWorker;
import com.AppDirs;
import com.bumptech.glide.request.transition.Transition;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.ImageItem;
import com.MusicTrack;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.Services.CreateVideoService;
import com.sysaza.photovideomixer.Services.ImageCreatorService;
import com.bumptech.glide.RequestBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.FrameAdapter;
import com.ThemeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click and seek-bar listener. Every image gap is 30 preview frames, so with n
 * selected images the seek bar runs from 0 to (n - 1) * 30.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public SharedPreferences preferences;
    /**
     * Static, so it outlives this instance. It is set from the launching intent's "type" extra and
     * handed to FrameAdapter in setupViews.
     */
    public static String previewType;
    /**
     * Static, like previewWidth. Both are copied from frameView at the very end of onCreate.
     */
    public static int previewHeight;
    public static int previewWidth;
    /**
     * Set to 1 when a save name is accepted and to 0 when the user confirms leaving, in both cases
     * before an interstitial may be shown.
     */
    public int videoSaved = 0;
    public ImageView frameView;
    public LayoutInflater layoutInflater;
    public RequestManager androidImageLoader;
    public MyApplication mApplication;
    public MediaPlayer mediaPlayer;
    /**
     * The single Runnable that setupViews, onClick and the lifecycle methods post, remove, pause
     * and resume. Its paused flag is the playback state the play/pause toggle reads.
     */
    public PlaybackController playbackController = new PlaybackController();
    public View playPauseView;
    /**
     * Index of the next preview frame. It is reset to 0 at the end and on rewind, and it is
     * overwritten by onProgressChanged on every seek-bar change.
     */
    public int progressIndex = 0;
    /**
     * Created while the activity is constructed, so its ticks run on the main thread, where the
     * views are updated.
     */
    public Handler handler = new Handler();
    /**
     * The selected images whose count sets the seek bar maximum and the end-time label. In
     * onActivityResult it is repointed to the current selection.
     */
    public ArrayList<ImageItem> previewItems;
    public BottomSheetBehavior<View> sheetBehavior;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is true,
     * showNextFrame leaves the thumb alone and onProgressChanged drives the frames.
     */
    public boolean seeking = false;
    /**
     * The selection before editing, compared index by index with selectedImages on result 102 to
     * decide whether frames must be regenerated.
     */
    public ArrayList<ImageItem> previousImages = new ArrayList<>();
    public ImageView previewImage;
    public SeekBar playSeekBar;
    public TextView endTimeView;
    public TextView currentTimeView;
    public RecyclerView themesRecycler;
    public LinearLayout themesButton;
    public LinearLayout animationButton;
    public LinearLayout musicButton;
    public LinearLayout durationButton;
    public FrameAdapter frameAdapter;
    public RecyclerView frameRecycler;
    public RecyclerView durationRecycler;
    /**
     * Seconds per image. onCreate replaces it with the stored "second" preference, which also
     * defaults to 1.5.
     */
    public float speed = 1.5F;
    /**
     * The choices in the duration list. 1.5 matches the default speed exactly, so that row shows
     * as checked the first time.
     */
    public Float[] intervals = {1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F};
    public View loaderView;
    public InterstitialAd interstitialAd;
    public String videoName;
    public ImageView saveButton;
    public TextView titleView;
    public ImageView cancelButton;
    /** The index of the theme group tapped last, whose row is redrawn when another is tapped. */
    public int selectedThemeIndex;

    /**
     * Drives the preview clock. Each run() shows one frame and, unless paused, posts itself again
     * after round(speed * 1000 / 30) ms on the activity handler, so the 30 frames of an image gap
     * last speed seconds. At speed 1.5 that delay is 50 ms.
     */
    public class PlaybackController implements Runnable {
        ArrayList list = new ArrayList();
        public boolean paused = false;

        public PlaybackController() {
        }

        /**
         * Rewinds to frame 0. It pauses first, so no tick reposts itself, then stops the music and
         * builds a fresh player through prepareMusicPlayer. A stopped MediaPlayer cannot simply be
         * started again. With no chosen track the stopped player is kept as it is.
         */
        public void resetPlayback() {
            pauseAnimation();
            PreviewActivity.this.progressIndex = 0;
            if (PreviewActivity.this.mediaPlayer != null) {
                PreviewActivity.this.mediaPlayer.stop();
            }
            PreviewActivity.this.prepareMusicPlayer();
            PreviewActivity.this.playSeekBar.setProgress(PreviewActivity.this.progressIndex);
        }

        public void pauseAnimation() {
            // Stops run() from reposting. A tick already queued still runs once and shows one more
            // frame.
            this.paused = true;
            if (PreviewActivity.this.mediaPlayer != null) {
                if (PreviewActivity.this.mediaPlayer.isPlaying()) {
                    PreviewActivity.this.mediaPlayer.pause();
                }
            }
            // Fades the play icon in from transparent to opaque over 500 ms. fillAfter keeps it
            // opaque after the fade ends.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            PreviewActivity.this.playPauseView.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    PreviewActivity.this.playPauseView.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Music starts here only when a player exists and the loader is hidden. Before the first
         * frame, showNextFrame starts it once progressIndex passes 0.
         */
        public void resumePlayback() {
            this.paused = false;
            if (!(PreviewActivity.this.loaderView.getVisibility() == View.VISIBLE || PreviewActivity.this.mediaPlayer == null)) {
                if (!PreviewActivity.this.mediaPlayer.isPlaying()) {
                    PreviewActivity.this.mediaPlayer.start();
                }
            }
            // Queues the first tick one frame-delay later, 50 ms at speed 1.5. After that, run()
            // reposts itself.
            PreviewActivity.this.handler.postDelayed(PreviewActivity.this.playbackController, Math.round(PreviewActivity.this.speed * 1000.0F / 30.0F));
            // Fades the play icon out over 500 ms and makes it INVISIBLE when the fade ends, so it
            // stops showing over the preview.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    PreviewActivity.this.playPauseView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    PreviewActivity.this.playPauseView.setVisibility(View.INVISIBLE);
                }
            });
            PreviewActivity.this.playPauseView.startAnimation(alphaAnimation);
        }

        @Override
        public void run() {
            // The frame is shown before the paused check, so the tick that sees the pause still
            // draws once.
            PreviewActivity.this.showNextFrame();
            if (!this.paused) {
                PreviewActivity.this.handler.postDelayed(this, Math.round(PreviewActivity.this.speed * 1000.0F / 30.0F));
            }
        }
    }

    /**
     * Advances the preview by one frame. At the end it rewinds and pauses, so the preview stops
     * rather than loops. Otherwise it draws the next available frame and updates the seek bar and
     * both time labels. Any exception is printed and swallowed, so a failing tick does not stop
     * run() from reposting.
     */
    public final void showNextFrame() {
        try {
            androidImageLoader = Glide.with(this);
            // The end is the seek bar maximum. With 5 images that is (5 - 1) * 30 = 120, and index
            // 120 triggers the rewind.
            if (progressIndex >= playSeekBar.getMax()) {
                progressIndex = 0;
                playbackController.resetPlayback();
                currentTimeView.setText(String.format("%02d:%02d", 0, 0));
                return;
            }
            // The loader stays up until at least one frame has been drawn. Hiding it is also when
            // music first starts if resume deferred it.
            if (progressIndex > 0 && loaderView.getVisibility() == View.VISIBLE) {
                loaderView.setVisibility(View.GONE);
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
            // Secondary progress equals the number of frames generated so far. A tick at or past
            // that count draws nothing and waits, which also avoids the modulo below running on an
            // empty list.
            playSeekBar.setSecondaryProgress(mApplication.videoImages.size());
            if (playSeekBar.getProgress() < playSeekBar.getSecondaryProgress()) {
                // Keeps the index inside the list. For example, with 40 frames an index of 45
                // becomes 5.
                progressIndex %= mApplication.videoImages.size();
                RequestBuilder<Bitmap> request = androidImageLoader.asBitmap().load(mApplication.videoImages.get(progressIndex));
                // A signature built from the current time gives every load a new cache key, so a
                // frame file rewritten under the same path is not served stale from Glide's
                // caches.
                request.signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0));
                // Caches the decoded source data on disk rather than transformed results.
                request.diskCacheStrategy(DiskCacheStrategy.DATA);
                // The load is asynchronous, and the bitmap replaces the preview image whenever it
                // arrives. A cleared load leaves the last bitmap in place.
                request.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        PreviewActivity.this.previewImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
                progressIndex++;
                // While the user drags, the thumb is theirs, so only progressIndex moves.
                if (!seeking) {
                    playSeekBar.setProgress(progressIndex);
                }
                // Elapsed seconds are frames / 30 * speed. For example, index 60 at speed 1.5
                // gives 3 s, shown as "00:03".
                int currentTime = (int) (((float) progressIndex) / 30.0F * speed);
                currentTimeView.setText(String.format("%02d:%02d", currentTime / 60, currentTime % 60));
                // Total length is (images - 1) * speed. For example, 5 images at 1.5 s give 6 s,
                // shown as "00:06".
                int time = (int) (((float) (previewItems.size() - 1)) * speed);
                endTimeView.setText(String.format("%02d:%02d", time / 60, time % 60));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a looping player for the chosen track, releasing the one before it. When no track is
     * chosen, mediaPlayer keeps its previous value.
     */
    public void prepareMusicPlayer() {
        MusicTrack musicTrack = mApplication.musicTrack;
        if (musicTrack != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, Uri.parse(musicTrack.trackPath));
            try {
                // Looping keeps music playing when the preview runs longer than the track.
                // onProgressChanged wraps its seek position by the track duration for the same
                // reason.
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the preview from scratch. It shows the current animation name, clears the generated
     * frames and pending ticks, rewinds, and empties Glide's caches and the temp directory. It
     * then resumes playback directly when musicChanged is set, or starts a new PreviewWorker
     * otherwise.
     */
    public void resetPreview() {
        ((TextView) findViewById(R.id.txtAnimation)).setText("" + mApplication.animationName);
        MyApplication.shouldStop = false;
        mApplication.videoImages.clear();
        // Drops the queued tick before rewinding, so the old loop cannot draw frames from the list
        // that was just cleared.
        handler.removeCallbacks(playbackController);
        playbackController.resetPlayback();
        Glide instance = Glide.get(this);
        // clear the in-memory caches on the main thread, the disk cache in the background
        // The in-memory caches are cleared on the main thread, as clearMemory requires. Clearing
        // the disk cache runs on a separate thread.
        instance.clearMemory();
        new Thread() {
            @Override
            public void run() {
                Glide.get(PreviewActivity.this).clearDiskCache();
            }
        }.start();
        AppDirs.clearTemp();
        androidImageLoader = Glide.with(this);
        // The loader covers the preview until showNextFrame draws a frame past index 0.
        loaderView.setVisibility(View.VISIBLE);
        if (mApplication.musicChanged) {
            playbackController.resumePlayback();
        } else {
            new PreviewWorker(PreviewActivity.this).start();
        }
    }

    /**
     * Lays out the three bottom lists and shows the theme list first. onCreate attaches the theme
     * adapter and a linear manager before calling this, so the single-row grid set here is the one
     * that stays.
     */
    public final void setupViews() {
        // Two managers are built because one LayoutManager can be attached to only one
        // RecyclerView.
        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        GridLayoutManager horizontalLayoutManager1 = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        themesRecycler.setLayoutManager(horizontalLayoutManager);
        themesRecycler.setItemAnimator(new DefaultItemAnimator());
        frameAdapter = new FrameAdapter(PreviewActivity.this, previewType);
        frameRecycler.setLayoutManager(horizontalLayoutManager1);
        frameRecycler.setItemAnimator(new DefaultItemAnimator());
        frameRecycler.setAdapter(frameAdapter);
        // The duration list has a fixed number of rows taken from intervals, so its size never
        // depends on its content.
        durationRecycler.setHasFixedSize(true);
        durationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        durationRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        durationRecycler.setAdapter(new DurationAdapter());
        themesRecycler.setVisibility(View.VISIBLE);
        frameRecycler.setVisibility(View.GONE);
    }

    /**
     * One checkable row per entry in intervals. Tapping a row sets the speed, mirrors it into
     * MyApplication.secondsPerImage, stores it under "second", calls DurationSettings.apply, and
     * rewinds the preview.
     */
    public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {
        public DurationAdapter() {
            // Hands this activity to DurationSettings before any row tap calls its apply().
            DurationSettings.activity = PreviewActivity.this;
        }

        @Override
        public int getItemCount() {
            return intervals.length;
        }

        @Override
        public void onBindViewHolder(DurationViewHolder viewHolder, int position) {
            // Captured by the row's click listener, so each row sets its own interval.
            final float speed = intervals[position];
            // Formats with one decimal in the default locale. For example, 2.5 is shown as "2.5
            // Second".
            viewHolder.label.setText(String.format("%.1f Second", speed));
            CheckedTextView checkedTextView = viewHolder.label;
            Log.d("DUrationtag", "onBindViewHolder: " + speed + " " + PreviewActivity.this.speed);
            // Exact float equality is used. It holds because the speed is assigned from these same
            // array values or read back from the stored preference.
            checkedTextView.setChecked(speed == PreviewActivity.this.speed);
            viewHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreviewActivity.this.speed = speed;

                    PreviewActivity.this.mApplication.secondsPerImage = speed;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putFloat("second", speed);
                    // commit writes synchronously, so the new value is stored before
                    // DurationSettings.apply and the rewind run.
                    editor.commit();
                    DurationSettings.apply();
                    try {
                        // Rewinds to frame 0 so playback restarts under the new frame delay.
                        PreviewActivity.this.playbackController.resetPlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public DurationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new DurationViewHolder(layoutInflater.inflate(R.layout.duration_list_item, viewGroup, false));
        }

        public class DurationViewHolder extends RecyclerView.ViewHolder {
            public CheckedTextView label;

            @SuppressLint("ResourceType")
            public DurationViewHolder(View view) {
                super(view);
                // The row layout is expected to contain a CheckedTextView with the platform id
                // text1.
                this.label = view.findViewById(android.R.id.text1);
            }
        }
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The frame list is emptied and shouldStop cleared before ImageCreatorService starts. The
        // service gets the currently selected theme as the "selected_theme" extra.
        mApplication = MyApplication.instance;
        mApplication.videoImages.clear();
        MyApplication.shouldStop = false;
        Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", mApplication.getSelectedTheme());
        startService(intent);
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        // Keeps the display awake during preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without extras previewType keeps the static value left by an earlier instance.
        if (getIntent().getExtras() != null) {
            previewType = getIntent().getStringExtra("type");
        }
        loaderView = findViewById(R.id.flLoader);
        previewImage = findViewById(R.id.previewImageView1);
        frameView = findViewById(R.id.ivFrame);
        playSeekBar = findViewById(R.id.sbPlayTime);
        endTimeView = findViewById(R.id.tvEndTime);
        currentTimeView = findViewById(R.id.tvTime);
        playPauseView = findViewById(R.id.ivPlayPause);
        themesRecycler = findViewById(R.id.rvThemes);
        durationRecycler = findViewById(R.id.rvDuration);
        frameRecycler = findViewById(R.id.rvFrame);
        saveButton = findViewById(R.id.tv_save);
        titleView = findViewById(R.id.toolabr_title);
        cancelButton = findViewById(R.id.toolbar_cancel);
        saveButton.setVisibility(View.VISIBLE);
        // Cancel routes through onBackPressed, so it shows the same sheet-hiding or
        // confirm-to-leave behaviour.
        cancelButton.setOnClickListener(v -> {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            onBackPressed();
        });

        // The save button reacts only on ACTION_UP. It returns true for every event, so it
        // consumes the whole gesture.
        saveButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_UP:
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(PreviewActivity.this, R.style.hiii);
                    EditText editText = new EditText(PreviewActivity.this);
                    editText.setHint(R.string.enter_story_name);
                    editText.setTextColor(getResources().getColor(R.color.black));

                    alertDialog.setTitle(R.string.enter_video_name)
                            .setView(editText)
                            .setPositiveButton(R.string.save, (dialog, id) -> {
                                // An empty name or an existing "<name>.mp4" in the output folder
                                // keeps the dialog logic from saving. Like startVideoCreation(),
                                // the existence check adds the extension only when it is missing.
                                videoName = editText.getText() + "";
                                if (videoName.equals("")) {
                                    Toast.makeText(PreviewActivity.this,
                                            R.string.please_enter_story_name_,
                                            Toast.LENGTH_SHORT).show();
                                    editText.setFocusable(true);
                                    editText.setSelected(true);
                                } else if (new File(new File(AppDirs.outputDir.getAbsolutePath()), videoName.endsWith(".mp4") ? videoName : videoName + ".mp4").exists()) {
                                    Toast.makeText(PreviewActivity.this, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
                                    editText.setFocusable(true);
                                    editText.setSelected(true);

                                } else {
                                    // When an interstitial is already loaded, it is shown instead
                                    // of starting video creation from this dialog.
                                    videoSaved = 1;
                                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    } else {
                                        // Stops the preview ticks and hides the keyboard before
                                        // the dialog closes and video creation starts.
                                        handler.removeCallbacks(playbackController);
                                        ((Dialog) dialog).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                        dialog.dismiss();
                                        startVideoCreation();
                                        finish();
                                    }

                                }
                            })
                            .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss());
                    Dialog dialog = alertDialog.create();
                    // Uses a custom style for the title dialog's enter and exit animations.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationForVideoTitleDailog;

                    long videoNo = System.currentTimeMillis();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(videoNo);

                    // The default name has minute precision. Two saves within the same minute
                    // propose the same name, which the existence check then rejects.
                    String theDate = new SimpleDateFormat("MMddyyyy_HHmm", Locale.getDefault()).format(cal.getTime());

                    String VideoNumber = "PhotoVideoMixer_"+theDate;
                    editText.setText(VideoNumber+".mp4");
                    // The proposed name is fully selected, so typing replaces it instead of
                    // appending.
                    editText.selectAll();
                    editText.requestFocus();
                    // Asks for the soft keyboard to be visible as soon as the dialog opens.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    dialog.show();
                    break;
            }
            return true;
        });
        // Theme groups built with null have no sub-options. The others carry a list of
        // ExpandedThemeItem variants, each pairing an icon and label with a ThemeType.
        ThemeItem themeItem = new ThemeItem(R.drawable.btn_shine, "Shuffle", ThemeType.Shine3, null);
        ThemeItem themeItem2 = new ThemeItem(R.drawable.ic_fade, "Fade", ThemeType.fade, null);
        List<ExpandedThemeItem> drawerItems = Arrays.asList(new ExpandedThemeItem[]{
                new ExpandedThemeItem(R.drawable.ic_drower_1, "Drawer 1", ThemeType.Drawer_1),
                new ExpandedThemeItem(R.drawable.ic_drower_2, "Drawer 2", ThemeType.Drawer_2),
                new ExpandedThemeItem(R.drawable.ic_drower_3, "Drawer 3", ThemeType.Drawer_3),
                new ExpandedThemeItem(R.drawable.ic_drower_4, "Drawer 4", ThemeType.Drawer_4)
        });
        List<ExpandedThemeItem> fenceItems = Arrays.asList(new ExpandedThemeItem[]{
                new ExpandedThemeItem(R.drawable.ic_fence_up, "Fence Top", ThemeType.Fence_T),
                new ExpandedThemeItem(R.drawable.ic_fence_down, "Fence Bottom", ThemeType.Fence_B),
                new ExpandedThemeItem(R.drawable.ic_fence_left, "Fence Left", ThemeType.Fence_L),
                new ExpandedThemeItem(R.drawable.ic_fence_right, "Fence Right", ThemeType.Fence_R)
        });
        List<ExpandedThemeItem> pushItems = Arrays.asList(new ExpandedThemeItem[]{
                new ExpandedThemeItem(R.drawable.ic_push_up, "Push Top", ThemeType.Push_T),
                new ExpandedThemeItem(R.drawable.ic_push_down, "Push Bottom", ThemeType.Push_B),
                new ExpandedThemeItem(R.drawable.ic_push_left, "Push Left", ThemeType.Push_L),
                new ExpandedThemeItem(R.drawable.ic_push_right, "Push Right", ThemeType.Push_R)
        });
        List<ExpandedThemeItem> slideItems = Arrays.asList(new ExpandedThemeItem[]{
                new ExpandedThemeItem(R.drawable.slide_d, "Slide Bottom", ThemeType.Slide_Bottom),
                new ExpandedThemeItem(R.drawable.slide_u, "Slide Top", ThemeType.Slide_Top),
                new ExpandedThemeItem(R.drawable.slide_l, "Slide Left", ThemeType.Slide_Left),
                new ExpandedThemeItem(R.drawable.slide_r, "Slide Right", ThemeType.Slide_Right)
        });
        List<ExpandedThemeItem> circleItems = Arrays.asList(new ExpandedThemeItem[]{
                new ExpandedThemeItem(R.drawable.circle_in, "Circle In", ThemeType.Ciecle_Out),
                new ExpandedThemeItem(R.drawable.circle_out, "Circle Out", ThemeType.Ciecle_In)

        });
        List<ExpandedThemeItem> heartItems = Arrays.asList(new ExpandedThemeItem[]{
                new ExpandedThemeItem(R.drawable.heart_in, "Heart IN", ThemeType.Heart_IN),
                new ExpandedThemeItem(R.drawable.heart_out, "Heart Out", ThemeType.Heart_OUT)

        });

        ThemeItem themeItem3 = new ThemeItem(R.drawable.ic_slice, "Slice", ThemeType.Roll2D_BT, slideItems);
        ThemeItem themeItem4 = new ThemeItem(R.drawable.ic_fly, "Fly", ThemeType.Fly_Effect, null);
        ThemeItem themeItem5 = new ThemeItem(R.drawable.ic_filter, "Filter", ThemeType.Filter_Effect, null);
        ThemeItem themeItem6 = new ThemeItem(R.drawable.ic_circle, "Circle", ThemeType.Ciecle, circleItems);
        ThemeItem themeItem7 = new ThemeItem(R.drawable.ic_push, "Push", ThemeType.Whole3D_BT, pushItems);
        ThemeItem themeItem8 = new ThemeItem(R.drawable.ic_fence, "Fence", ThemeType.Jalousie_BT, fenceItems);
        ThemeItem themeItem9 = new ThemeItem(R.drawable.ic_heart, "Heart", ThemeType.Heart_Effect, heartItems);
        ThemeItem themeItem10 = new ThemeItem(R.drawable.ic_drower, "Drawer", ThemeType.Cross_Slice, drawerItems);
        // The order of the add calls, not the declaration order above, is the order of the theme
        // row.
        ArrayList themes = new ArrayList<>();
        themes.add(themeItem);
        themes.add(themeItem2);
        themes.add(themeItem6);
        themes.add(themeItem10);
        themes.add(themeItem7);
        themes.add(themeItem8);
        themes.add(themeItem3);
        themes.add(themeItem4);
        themes.add(themeItem5);
        themes.add(themeItem9);
        // The selection listener gets the same list and adapter, so it can refer to groups by
        // position and redraw rows.
        ThemeAdapterOwner themeAdapter = new ThemeAdapterOwner(this, themes);
        themeAdapter.listener = new ThemeSelectionListener(this, themes, themeAdapter);
        themesRecycler.setAdapter(themeAdapter);
        themesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        try {
            // The "second" entry in this preferences file holds the seconds per image chosen in
            // the duration list.
            preferences = getSharedPreferences("service_validation", Context.MODE_PRIVATE);
            speed = preferences.getFloat("second", 1.5f);
            layoutInflater = LayoutInflater.from(this);
            androidImageLoader = Glide.with(this);
            mApplication = MyApplication.instance;
            previewItems = mApplication.selectedImages;
            // With one image the maximum is 0, so the first tick rewinds at once. With no images,
            // get(0) below throws, and the catch skips the rest of this block, including
            // setupViews and PreviewWorker.
            playSeekBar.setMax((previewItems.size() - 1) * 30);
            int time = (int) (((float) (previewItems.size() - 1)) * speed);
            endTimeView.setText(String.format("%02d:%02d", time / 60, time % 60));
            androidImageLoader.load(mApplication.selectedImages.get(0).path).into(previewImage);

            // The settings sheet starts hidden. The duration button expands it, and back hides it
            // again.
            sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
            sheetBehavior.setBottomSheetCallback(new SheetCallback(PreviewActivity.this));

            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            mApplication.musicChanged = false;
            setupViews();
            if (mApplication.musicChanged) {
                playbackController.resumePlayback();
            } else {
                new PreviewWorker( PreviewActivity.this).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        findViewById(R.id.video_clicker).setOnClickListener(this);
        playSeekBar.setOnSeekBarChangeListener(this);
        themesButton = findViewById(R.id.ibThemes);
        animationButton = findViewById(R.id.ibAnimation);
        musicButton = findViewById(R.id.ibAddMusic);
        durationButton = findViewById(R.id.ibAddDuration);
        findViewById(R.id.ibAddMusic).setOnClickListener(this);
        findViewById(R.id.ibAddDuration).setOnClickListener(this);
        findViewById(R.id.ibAnimation).setOnClickListener(this);
        findViewById(R.id.ibThemes).setOnClickListener(this);

        // The ad is requested at startup so it can already be loaded when the user saves or
        // leaves. InterstitialCallback receives its events.
        interstitialAd = new InterstitialAd(PreviewActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialCallback(PreviewActivity.this));
        ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.colorPrimary));
        previewWidth = frameView.getWidth();
        previewHeight = frameView.getHeight();
    }

    /**
     * progressIndex follows every progress change, including those showNextFrame makes itself.
     * Only during a drag is the thumb clamped to the frames that exist, the frame drawn, and the
     * music moved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressIndex = progress;
        if (seeking) {
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            // showNextFrame draws the frame at the dragged index and then advances progressIndex
            // by one.
            showNextFrame();
            if (mediaPlayer != null) {
                try {
                    // The music position in ms is frames / 30 * speed * 1000, wrapped by the track
                    // length. For example, index 90 at speed 1.5 gives 4500 ms, which a 3000 ms
                    // track wraps to 1500.
                    mediaPlayer.seekTo(((int) ((((float) progressIndex) / 30.0F * speed) * 1000.0f)) % mediaPlayer.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
    }

    /**
     * A thread that deletes the given path through AppDirs.deletePath, so that work stays off the
     * main thread.
     */
    public class BackgroundTask extends Thread {
        public final String path;

        public BackgroundTask(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            AppDirs.deletePath(this.path);
        }
    }

    /**
     * Adds ".mp4" only when it is missing, clears musicChanged, and passes the final name to
     * CreateVideoService as "VideoName". It then opens ProgressActivity with CLEAR_TOP and
     * finishes this screen.
     */
    public final void startVideoCreation() {
        Intent intent = new Intent(this, CreateVideoService.class);
        if (!videoName.endsWith(".mp4"))
            videoName = videoName + ".mp4";
        mApplication.musicChanged = false;
        intent.putExtra("VideoName", videoName);
        startService(intent);
        Intent intent2 = new Intent(mApplication, ProgressActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent2);
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Each bottom button first resets all four tabs to unselected and then highlights its own.
        // ibAnimation shows the theme list and ibThemes shows the frame list.
        switch (view.getId()) {
            case R.id.ibAddDuration:
                resetBottomIcons();
                ((TextView) findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.colorPrimary));
                ((ImageView) findViewById(R.id.iv_time)).setImageResource(R.drawable.ic_time_selected);
                // The duration list lives in the bottom sheet, so this tab expands the sheet.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case R.id.ibAddMusic:
                resetBottomIcons();
                ((ImageView) findViewById(R.id.iv_music)).setImageResource(R.drawable.ic_music_selected);
                ((TextView) findViewById(R.id.tv_music)).setTextColor(getResources().getColor(R.color.colorPrimary));

                // Hides the loader before opening the music editor. Its result comes back as
                // request 101 in onActivityResult.
                loaderView.setVisibility(View.GONE);
                startActivityForResult(new Intent(PreviewActivity.this, SongEditActivity.class), 101);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out); //activity fade in fade out

                return;
            case R.id.ibAnimation:
                resetBottomIcons();
                ((ImageView) findViewById(R.id.iv_theme)).setImageResource(R.drawable.ic_theme_selected);
                ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.colorPrimary));

                themesRecycler.setVisibility(View.VISIBLE);
                frameRecycler.setVisibility(View.GONE);
                return;
            case R.id.ibThemes:
                resetBottomIcons();
                ((ImageView) findViewById(R.id.iv_frame)).setImageResource(R.drawable.ic_frame_selected);
                ((TextView) findViewById(R.id.tv_frame)).setTextColor(getResources().getColor(R.color.colorPrimary));

                themesRecycler.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.VISIBLE);
                return;
            case R.id.video_clicker:
                // Tapping the preview toggles between pause and resume based on the controller's
                // paused flag.
                if (playbackController.paused) {
                    playbackController.resumePlayback();
                    return;
                } else {
                    playbackController.pauseAnimation();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the four bottom tabs to their unselected icons and label colour.
     */
    public final void resetBottomIcons() {
        ((ImageView) findViewById(R.id.iv_theme)).setImageResource(R.drawable.ic_theme);
        ((ImageView) findViewById(R.id.iv_frame)).setImageResource(R.drawable.ic_frame);
        ((ImageView) findViewById(R.id.iv_music)).setImageResource(R.drawable.ic_music);
        ((ImageView) findViewById(R.id.iv_time)).setImageResource(R.drawable.ic_time);

        ((TextView) findViewById(R.id.tv_theme)).setTextColor(getResources().getColor(R.color.text_bottom));
        ((TextView) findViewById(R.id.tv_frame)).setTextColor(getResources().getColor(R.color.text_bottom));
        ((TextView) findViewById(R.id.tv_music)).setTextColor(getResources().getColor(R.color.text_bottom));
        ((TextView) findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.text_bottom));
    }

    /**
     * The first back press only hides an open sheet. Otherwise a dialog asks to leave. Leaving
     * shows a loaded interstitial, or else clears the frames, raises shouldStop, cancels
     * notification 1001 and finishes.
     */
    @Override
    public void onBackPressed() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String content=getString(R.string.are_you_sure_video);
            String goBack=getString(R.string.go_back);
            String cancel=getString(R.string.tay_here);
            builder.setMessage(content).setPositiveButton(goBack,
                    (dialog, which) -> {
                        videoSaved = 0;
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            mApplication.videoImages.clear();
                            MyApplication.shouldStop = true;
                            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1001);
                            finish();
                        }
                    }
            ).setNegativeButton(cancel, null);
            builder.create().show();
        }
    }

    /**
     * Removes any queued tick and releases the player, so no frame or music work continues after
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(playbackController);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Pauses both the frame loop and the music whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        playbackController.pauseAnimation();
    }

    /**
     * editMode is cleared for every result. Request 101, a new track, rewinds the index and builds
     * a new player. Request 102, an image edit, decides whether frames must be regenerated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mApplication.editMode = false;
        boolean isNeedRestart = false;
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                mApplication.musicChanged = true;
                progressIndex = 0;
                prepareMusicPlayer();
            } else if (requestCode == 102) {
                // A restart is needed when any earlier position now holds a different path, or
                // when the list shrank. For example, [a, b] becoming [a, b, c] keeps the frames,
                // while [a, c] or [a] restarts.
                if (previousImages.size() <= mApplication.selectedImages.size()) {
                    for (int i = 0; i < previousImages.size(); i++) {
                        Log.e("isNeedRestart", previousImages.get(i).path + "___ " + mApplication.selectedImages.get(i).path);
                        if (!previousImages.get(i).path.equals(mApplication.selectedImages.get(i).path)) {
                            MyApplication.shouldStop = true;
                            isNeedRestart = true;
                            break;
                        }
                    }
                } else {
                    MyApplication.shouldStop = true;
                    isNeedRestart = true;
                    Log.e("isNeedRestart", "isNeedRestart size");
                }
                if (isNeedRestart) {
                    Log.e("isNeedRestart", "isNeedRestart true");
                    // The service is stopped and shouldStop stays raised for 1000 ms. After that
                    // the frames are cleared, minPosition is reset and the service starts again
                    // with the current theme.
                    stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                    playbackController.resetPlayback();
                    playSeekBar.postDelayed(() -> {
                        MyApplication.shouldStop = false;
                        mApplication.videoImages.clear();
                        mApplication.minPosition = Integer.MAX_VALUE;
                        Intent intent1 = new Intent(getApplicationContext(), ImageCreatorService.class);
                        intent1.putExtra("selected_theme", mApplication.getSelectedTheme());
                        startService(intent1);
                    }, 1000);
                    int time = (int) (((float) (previewItems.size() - 1)) * speed);
                    previewItems = mApplication.selectedImages;
                    playSeekBar.setMax((previewItems.size() - 1) * 30);
                    endTimeView.setText(String.format("%02d:%02d", time / 60, time % 60));
                    return;
                } else if (ImageCreatorService.isCompleted) {
                    Log.e("isNeedRestart", "Service complate");
                    MyApplication.shouldStop = false;
                    mApplication.videoImages.clear();
                    mApplication.minPosition = Integer.MAX_VALUE;
                    Intent intent1 = new Intent(getApplicationContext(), ImageCreatorService.class);
                    intent1.putExtra("selected_theme", mApplication.getSelectedTheme());
                    startService(intent1);
                    progressIndex = 0;
                    playSeekBar.setProgress(0);
                }
                int time2 = (int) (((float) (previewItems.size() - 1)) * speed);
                previewItems = mApplication.selectedImages;
                // The seek bar maximum follows the current selection, at 30 frames per image gap.
                playSeekBar.setMax((previewItems.size() - 1) * 30);
                endTimeView.setText(String.format("%02d:%02d", time2 / 60, time2 % 60));
            }
        }
    }
}
