/*
 * Plays one rendered video and lets the user share or delete it. onResume checks both storage
 * permissions, then reads the path, list position and source key from the launching intent, stores
 * the path in the static videoPath and starts playback. The share buttons and the delete dialog
 * all read that same videoPath. Sharing to a named app goes through shareToApp, which builds a
 * file or content URI depending on API level and checks that the target package is installed.
 * Leaving by cancel, back or delete returns to the album screen.
 */
package com.sysaza.photovideomixer.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.AppDirs;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.VideoAlbumAdapter;
import com.sysaza.photovideomixer.R;

import java.io.File;

public class SimpleMediaPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    public VideoView videoView;
    public TextView pathText;
    public LinearLayout playPauseButton,shareButton,facebookButton,instagramButton,whatsAppButton;
    public ImageView playPauseImage,cancelButton,deleteButton;
    /**
     * Index of this video in VideoAlbumAdapter.videoList; only the delete branch for sources other
     * than progress or notification uses it.
     */
    public int videoPosition;
    /**
     * Path of the video being played, set in onResume and read by the share and delete handlers.
     */
    public static String videoPath;
    /**
     * Value of the "KEY" extra, which chooses how delete removes the file.
     */
    public String source = null;


    public void shareToApp(String packageName,String appName) {
        Uri uri;
        // On API 23 and lower a plain file URI is used; newer versions get a content URI from the
        // FileProvider with the authority "<package>.provider".
        if(Build.VERSION.SDK_INT <= 23) {
            uri = Uri.fromFile(
                    new File(videoPath));
        }else {
            uri = FileProvider.getUriForFile(SimpleMediaPlayerActivity.this,
                    getPackageName() + ".provider",
                    new File(videoPath));
        }
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("video/mp4");
        share.putExtra("android.intent.extra.STREAM", uri);

        Context applicationContext = getApplicationContext();
        boolean isAppInstalled;
        try {
            PackageManager packageManager = applicationContext.getPackageManager();
            // The flag is set before the lookup, so it stays true unless getPackageInfo throws
            // NameNotFoundException.
            isAppInstalled = true;
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (isAppInstalled) {

            // setPackage restricts the chooser to the one target package.
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "SHARE"));

        } else {
            // When the package is missing, nothing is shared and a toast names the app instead.
            Toast.makeText(SimpleMediaPlayerActivity.this, "Please Install "+appName, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = getResources().getConfiguration().orientation;
        // configuration changes are not handled; this path always throws
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_media_player);
        // initViews runs here and again in every onResume; each call finds the views again and
        // replaces their click listeners, so repeat calls do not stack handlers.
        initViews();
        videoPosition = 0;

        facebookButton = findViewById(R.id.imgFacebook);
        whatsAppButton = findViewById(R.id.imgWhatsApp);
        instagramButton = findViewById(R.id.imgInstagram);
        shareButton = findViewById(R.id.imgShare);
        // Each button sends to the package of the app it shows.
        whatsAppButton.setOnClickListener(v -> {
            shareToApp("com.whatsapp","Whatsapp");
        });
        instagramButton.setOnClickListener(v -> {
            shareToApp("com.instagram.android","Instagram");
        });
        facebookButton.setOnClickListener(v -> {
            shareToApp("com.facebook.katana","Facebook");
        });
        // The general share always uses a content URI, whatever the API level. It adds a caption
        // with the app name and a store link built from the package name, and grants read
        // permission so the receiving app can open the file.
        shareButton.setOnClickListener(v -> {
            String link = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            String appName = getString(R.string.app_name);
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("video/*");
            share.putExtra("android.intent.extra.TEXT",appName +" Created By : "+ link);
            share.putExtra("android.intent.extra.STREAM",
                    FileProvider.getUriForFile(SimpleMediaPlayerActivity.this,
                            getPackageName() + ".provider",
                            new File(videoPath)));
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(share);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback needs both the write and the read storage permission.
        boolean isFileAccessPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if(isFileAccessPermissionGranted){
            initViews();
            // The list position comes from an extra whose key is a string resource, defaulting to
            // 0 when absent.
            videoPosition = getIntent().getIntExtra(getString(R.string.video_position_key), 0);

            Intent intent = getIntent();
            source = intent.getStringExtra("KEY");
            // The path is read from EXTRA_TEXT, the same extra ProgressActivity sets when it opens
            // this screen.
            String vPath = intent.getStringExtra(Intent.EXTRA_TEXT);
            pathText.setText(vPath);
            videoPath = vPath;
            // The controller is anchored to the video view so its seek bar appears over the
            // playback area.
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(vPath);
            videoView.start();
        }else{
            // Without permission the album screen opens, but this activity is not finished and
            // stays on the back stack.
            startActivity(new Intent(SimpleMediaPlayerActivity.this,VideoAlbumActivity.class));
        }
    }

    public final void initViews() {
        cancelButton = findViewById(R.id.toolbar_cancel);
        cancelButton.setOnClickListener(v -> {
            startActivity(new Intent(SimpleMediaPlayerActivity.this,VideoAlbumActivity.class));
            finish();
        });
        deleteButton = findViewById(R.id.tv_save);
        deleteButton.setOnClickListener(v -> {
            String[] arr = videoPath.split("/");
            String fileName = arr[arr.length-1];
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SimpleMediaPlayerActivity.this,R.style.adilog);
            alertDialog.setIcon(R.mipmap.ic_launcher)
                    .setTitle(getString(R.string.delete_video))
                    .setMessage(getString(R.string.sure_to_delete))
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // Videos opened from progress or a notification are deleted by path. Any
                        // other source also removes the entry at videoPosition from
                        // VideoAlbumAdapter.videoList, so that index must match the list. If the "KEY" extra
                        // is missing, source is null and this check throws.
                        if (source.equals("FromProgress")) {
                            AppDirs.delete(new File(videoPath));
                            Intent intent = new Intent(getApplicationContext(), VideoAlbumActivity.class);

                            startActivity(intent.putExtra("EXTRA_FROM_VIDEO", true));
                        } else if(source.equals("FromNotify")){
                            AppDirs.delete(new File(videoPath));
                            Intent intent = new Intent(getApplicationContext(), VideoAlbumActivity.class);
                            startActivity(intent.putExtra("EXTRA_FROM_VIDEO", true));
                        }else {
                            AppDirs.delete(new File(VideoAlbumAdapter.videoList.remove(videoPosition).path));
                            startActivity(new Intent(getApplicationContext(), VideoAlbumActivity.class));
                        }
                        // Every confirmed delete finishes this screen once it has started the
                        // album screen.
                        finish();
                    })
                    .setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();

        });
        videoView = findViewById(R.id.play_video_texture);
        pathText = findViewById(R.id.lltextpath);
        playPauseButton = findViewById(R.id.llPlayPause);
        playPauseImage = findViewById(R.id.imgPlayPause);
        // The play/pause area is handled by this activity's onClick.
        playPauseButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SimpleMediaPlayerActivity.this,VideoAlbumActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        switch (view.getId()) {
            case R.id.llPlayPause:
                // Toggles playback; the play/pause image is visible only while the video is
                // paused.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseImage.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    playPauseImage.setVisibility(View.GONE);
                }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground; onResume sets the path again and calls
        // start.
        if (videoView != null) {
            videoView.pause();
        }

    }
}
