/*
 * Binds a list of video items to rows showing a thumbnail, the title with ".mp4", a date and a
 * duration, and handles row taps and toolbar menu actions. A row tap opens the player with the
 * video's path and position, then finishes the hosting activity. Each row's menu handler looks up
 * its video's current index and then shows details, shares the file through a content URI, renames
 * the file on disk or confirms a deletion. The list is static, so every adapter instance reads and
 * changes the same list.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sysaza.photovideomixer.Activities.SimpleMediaPlayerActivity;
import com.sysaza.photovideomixer.R;

import com.bumptech.glide.Glide;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;

/**
 * Adapter for exported video list.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter {
    public int clickedPosition;

    public Context context;
    /**
     * Being static, each constructor call replaces it for every adapter.
     */
    public static ArrayList<VideoItem> videoList;

    public View clickedView;


    public VideoAlbumAdapter(Context context, ArrayList<VideoItem> videoList) {
        this.videoList = videoList;
        this.context = context;
    }


    /**
     * Looks up the row's views once per inflated row, so binding only sets their content.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public View clickerView;
        public CircleImageView thumb;
        public TextView durationText;
        public TextView titleText;
        public TextView dateText;
        public Toolbar toolbar;

        public VideoViewHolder(View view) {
            super(view);
            clickerView = view.findViewById(R.id.list_item_video_clicker);
            thumb = (CircleImageView) view.findViewById(R.id.list_item_video_thumb);
            durationText = (TextView) view.findViewById(R.id.list_item_video_duration);
            titleText = (TextView) view.findViewById(R.id.list_item_video_title);
            dateText = (TextView) view.findViewById(R.id.list_item_video_date);
            toolbar = (Toolbar) view.findViewById(R.id.list_item_video_toolbar);
        }

    }

    /**
     * Holds the VideoItem rather than a position, so its index is found at click time and follows
     * earlier removals.
     */
    public class VideoMenuHandler implements Toolbar.OnMenuItemClickListener {
        public VideoItem video;

        public VideoMenuHandler(VideoItem video) {
            this.video = video;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            final int index = videoList.indexOf(video);
            switch (item.getItemId()) {
                case R.id.action_detail:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final View converterView = LayoutInflater.from(context).inflate(R.layout.custom_video_option_dialog, null);


                    builder.setView(converterView);
                    TextView videoTitle = (TextView) converterView.findViewById(R.id.video_title);
                    TextView videoPath = (TextView) converterView.findViewById(R.id.video_path);
                    TextView videoDuration = (TextView) converterView.findViewById(R.id.videol_duration);
                    TextView okButton = (TextView) converterView.findViewById(R.id.ok_button);
                    videoTitle.setText(context.getString(R.string.title) + videoList.get(index).title);
                    videoPath.setText(context.getString(R.string.path) + videoList.get(index).path);
                    // Each label is a localized prefix string followed directly by the value.
                    videoDuration.setText(context.getString(R.string.duration1) + AppDirs.formatDuration(videoList.get(index).duration));


                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    okButton.setOnClickListener(new DismissOnClickListener(dialog));

                    break;

                case R.id.action_share_native:
                    String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                    String appName = context.getString(R.string.app_name);
                    Intent nativeShareIntent = new Intent(Intent.ACTION_SEND);
                    // Sends the video together with a text line naming the app. The file is
                    // exposed through the package's ".provider" FileProvider authority, and the
                    // receiver is granted read permission.
                    nativeShareIntent.setType("video/*");

                    nativeShareIntent.putExtra(Intent.EXTRA_TEXT, appName + " Created By : " + link);
                    nativeShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() +".provider", new File(videoList.get(index).path)));
                    // NEW_TASK lets the start work from a context that is not an activity.
                    nativeShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    nativeShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(nativeShareIntent);

                    break;

                case R.id.action_rename:
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    final View converterView1 = LayoutInflater.from(context).inflate(R.layout.custom_rename_dialog, null);
                    builder1.setView(converterView1);
                    final EditText newFileName = (EditText) converterView1.findViewById(R.id.new_file_name);
                    TextView cancelButton = (TextView) converterView1.findViewById(R.id.cancel_button);
                    TextView okButton1 = (TextView) converterView1.findViewById(R.id.ok_button);
                    // Prefilled with the stored title, which has no extension; ".mp4" is appended
                    // when OK is pressed.
                    newFileName.setText(videoList.get(index).title);
                    final AlertDialog dialog1 = builder1.create();
                    dialog1.show();


                    cancelButton.setOnClickListener(new DismissOnClickListener(dialog1));

                    okButton1.setOnClickListener(view -> {
                        dialog1.dismiss();

                        String renamedTitle = newFileName.getText().toString();

                        File currentFile  = new File(videoList.get(index).path);
                        // The file stays in its directory; for example, /dir/a.mp4 renamed to "b"
                        // becomes /dir/b.mp4.
                        String path = currentFile .getParent();
                        File newFile = new File(path, renamedTitle+".mp4");
                        // When renameTo returns false nothing more happens. On success the old
                        // media store row is removed, the new file is sent to the media scanner,
                        // and the context, which must implement VideoRenamedListener, is notified;
                        // the list itself is not changed here.
                        boolean isRenamed = currentFile .renameTo(newFile);
                        if (isRenamed) {
                            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{currentFile .getAbsolutePath()});
                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent1.setData(Uri.fromFile(newFile));
                            context.sendBroadcast(intent1);
                            ((VideoRenamedListener) context).onVideoRenamed();
                        }
                    });
                    break;

                case R.id.action_delete:
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                    builder2.setTitle(R.string.delete_video);

                    String message = context.getString(R.string.sure_to_delete) + videoList.get(index).title;

                    builder2.setMessage(message);
                    // The index is fixed when the dialog is built and is used when Delete is
                    // pressed.
                    DeleteConfirmListener deleteListener = new DeleteConfirmListener(index);
                    builder2.setPositiveButton("Delete", deleteListener);
                    // A null listener means Cancel only closes the dialog.
                    builder2.setNegativeButton("Cancel", null);
                    builder2.create().show();


                    break;
            }
            // Returns false for every item, including the ones handled above.
            return false;
        }

        public class DeleteConfirmListener implements DialogInterface.OnClickListener {
            public final int position;


            public DeleteConfirmListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int actionId) {
                // Removes the item from the shared list before deleting its file and notifying the
                // adapter that one row was removed.
                String videoPath = videoList.remove(position).path;
                AppDirs.delete(new File(videoPath));
                VideoAlbumAdapter.this.notifyItemRangeRemoved(position, 1);
            }
        }
    }

    public interface VideoRenamedListener {
        void onVideoRenamed();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_published_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = ((VideoViewHolder) holder);
        VideoItem video = videoList.get(position);
        // Text and visibility are set on every bind because rows are reused for other videos.
        viewHolder.durationText.setText(AppDirs.formatDuration(video.duration));
        Glide.with(context).load(video.path).into(viewHolder.thumb);
        viewHolder.titleText.setText(video.title + ".mp4");
        // Uses the default locale's date style.
        viewHolder.dateText.setText(DateFormat.getDateInstance().format(video.date));
        viewHolder.durationText.setVisibility(View.VISIBLE);
        viewHolder.titleText.setVisibility(View.VISIBLE);
        viewHolder.dateText.setVisibility(View.VISIBLE);


        // The position is read at click time, so it stays right after earlier rows are deleted.
        viewHolder.clickerView.setOnClickListener(view -> {
            clickedPosition = viewHolder.getAdapterPosition();
            clickedView = view;
            Intent intent = new Intent(context, SimpleMediaPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK with NEW_TASK replaces the task's activities with the player.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("KEY", "FromVideoAlbum");
            intent.putExtra(Intent.EXTRA_TEXT, videoList.get(clickedPosition).path);
            intent.putExtra(context.getResources().getString(R.string.video_position_key), clickedPosition);
            context.startActivity(intent);
            ((Activity) context).finish();
        });

        Toolbar toolbar = viewHolder.toolbar;
        VideoMenuHandler menuHandler = new VideoMenuHandler(video);
        // A reused row's toolbar already holds the menu, and inflating again without clearing
        // would duplicate its items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.home_item_exported_video_local_menu);
        // A new handler on each bind ties the menu to the video currently in this row.
        toolbar.setOnMenuItemClickListener(menuHandler);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type.
        return 0;
    }

}
