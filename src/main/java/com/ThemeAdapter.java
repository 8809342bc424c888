/*
 * Binds one RecyclerView row per ThemeType value, giving each position a fixed display name, a
 * thumbnail and a checkbox that marks the theme the application holds as selected. Tapping a row
 * with a different theme clears the application's video images, stores the new theme, resets the
 * activity's preview, starts the image creator service and redraws every row. Which row shows a
 * highlighted thumbnail is tracked separately in selectedPosition, while the checkbox follows the
 * application's theme.
 */
package com;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.Services.ImageCreatorService;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter {

    /**
     * The application singleton, read at construction; it holds the selected theme, the video
     * images and the method that saves the choice.
     */
    public MyApplication app;

    public PreviewActivity activity;
    public ArrayList<ThemeType> themes;
    public LayoutInflater inflater;
    /**
     * Row whose thumbnail uses its selected variant; it starts at 0 and only the click handler
     * changes it.
     */
    public int selectedPosition = 0;

    /**
     * Looks up the row's views once from the inflated movie_theme_items layout.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public CheckBox checkBox;
        public View rootView, clickableView;
        public LinearLayout rootLayout;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.cbSelect1);
            rootLayout = itemView.findViewById(R.id.rv_main);
            thumbnail = itemView.findViewById(R.id.ivThumb1);
            nameText = itemView.findViewById(R.id.tvThemeName1);

            clickableView = itemView.findViewById(R.id.clickableView1);
            rootView = itemView;
        }
    }

    /**
     * Runs AppDirs.deletePath off the UI thread with the name it was given.
     */
    public class SaveThemeThread extends Thread {

        /**
         * The click handler passes the outgoing theme's name here.
         */
        public final String themeName;

        public SaveThemeThread(String name) {
            this.themeName = name;
        }

        @Override
        public void run() {
            AppDirs.deletePath(themeName);
        }
    }

    public ThemeAdapter(PreviewActivity activity) {
        this.app = MyApplication.instance;

        this.activity = activity;
        // Rows follow the enum's declaration order, so position i is the i-th ThemeType; the
        // hard-coded names and icons in the binder rely on that order.
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        final ThemeType theme = themes.get(position);
        // Names are set only for positions 0 to 9; a holder bound at a higher position keeps
        // whatever name it showed before.
        if (position == 0) {
            viewHolder.nameText.setText("Shuffle");
        }
        if (position == 1) {
            viewHolder.nameText.setText("Fade");
        }
        if (position == 2) {
            viewHolder.nameText.setText("Circle In-Out");
        }
        if (position == 3) {
            viewHolder.nameText.setText("Drawer");
            viewHolder.thumbnail.setImageResource(R.drawable.ic_drower);
        }
        if (position == 4) {
            viewHolder.nameText.setText("Push");
            viewHolder.thumbnail.setImageResource(R.drawable.ic_push);
        }
        if (position == 5) {
            viewHolder.nameText.setText("Fence");
            viewHolder.thumbnail.setImageResource(R.drawable.ic_fence);
        }
        if (position == 6) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_slice);
            viewHolder.nameText.setText("Slice");
        }
        if (position == 7) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_fly);
            viewHolder.nameText.setText("Fly");
        }
        if (position == 8) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_filter);
            viewHolder.nameText.setText("Color-Filter");
        }
        if (position == 9) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_heart);
            viewHolder.nameText.setText("Heart");
        }
        // Thumbnails for rows 0 to 2 are set only here; rows 3 to 6 get the same icon they were
        // given above.
        if (position == 0) {
            viewHolder.thumbnail.setImageResource(R.drawable.btn_shine);
        }
        if (position == 1) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_fade);
        }
        if (position == 2) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_circle);
        }
        if (position == 3) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_drower);
        }
        if (position == 4) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_push);
        }
        if (position == 5) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_fence);
        }
        if (position == 6) {
            viewHolder.thumbnail.setImageResource(R.drawable.ic_slice);
        }
        // The highlighted row swaps in its selected icon; for example, with selectedPosition 4,
        // row 4 shows ic_push_selected and the other rows keep their plain icons.
        if (position == selectedPosition) {
            if (selectedPosition == 0) {
                viewHolder.thumbnail.setImageResource(R.drawable.btn_shine_seleted);
            }
            if (selectedPosition == 1) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_fade_selected);
            }
            if (selectedPosition == 2) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_circle_selected);
            }
            if (selectedPosition == 3) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_drower_selected);
            }
            if (selectedPosition == 4) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_push_selected);
            }
            if (selectedPosition == 5) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_fence_selected);
            }
            if (selectedPosition == 6) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_slice_selected);
            }
            if (selectedPosition == 7) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_fly_selected);
            }
            if (selectedPosition == 8) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_filter_selected);
            }
            if (selectedPosition == 9) {
                viewHolder.thumbnail.setImageResource(R.drawable.ic_heart_selected);
            }
        }
        // Set on every bind, so a recycled holder never keeps an old checked state.
        viewHolder.checkBox.setChecked(theme == this.app.selectedTheme);
        // The listener captures the bind-time position and reads the theme at that index when
        // tapped.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the theme that is already selected does nothing.
                if (themes.get(position) != app.selectedTheme) {
                    // The deletion gets the old theme's name, read before the field is replaced,
                    // and runs on its own thread, so it may still be running when the service
                    // starts.
                    new SaveThemeThread(app.selectedTheme.toString()).start();
                    app.videoImages.clear();
                    app.selectedTheme = themes.get(position);
                    // Persists the choice as the enum's string form.
                    app.saveSelectedTheme(app.selectedTheme.toString());
                    activity.resetPreview();
                    Intent service = new Intent(app, ImageCreatorService.class);
                    // The extra carries app.getSelectedTheme(), read after selectedTheme has been
                    // replaced, so it reflects the new choice.
                    service.putExtra("selected_theme", app.getSelectedTheme());
                    app.startService(service);
                    selectedPosition = position;
                    // A full rebind is needed because both the old and the new row change
                    // thumbnail and checkbox.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView adds the row itself using the parent's
        // layout params.
        return new ThemeViewHolder(this.inflater.inflate(R.layout.movie_theme_items, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }
}
