/*
 * Builds the list of overlay drawables for a video type once, in the constructor. The
 * application's frameRes is the single selected value, shared with the preview's frameView. Each
 * bind highlights the row whose id equals frameRes, and a tap writes frameRes, shows that overlay
 * and rebinds every row so the old highlight clears.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview's frame list: "none" and the frame overlays of the video type (the drawables named
 * {@code <type>_frame_1, _2 ...}). The chosen one is shown over the preview and drawn into the video.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public final PreviewActivity activity;
    /** Drawable ids of the overlays; 0 is "none". */
    public final List<Integer> frames = new ArrayList<>();

    public FrameAdapter(PreviewActivity activity, String type) {
        this.activity = activity;
        // Slot 0 holds id 0, so position 0 is always the "none" entry.
        frames.add(0);
        // Probes the names in order until the first missing one. For type "abc" with abc_frame_1
        // and abc_frame_2 present, getIdentifier returns 0 for abc_frame_3 and the list ends as
        // [0, id1, id2]. A gap in the numbering ends the scan there.
        for (int i = 1; ; i++) {
            int id = activity.getResources().getIdentifier(type + "_frame_" + i, "drawable", activity.getPackageName());
            if (id == 0) {
                break;
            }
            frames.add(id);
        }
        // Shows the overlay from the shared selection, so the preview matches a choice made before
        // this adapter existed.
        activity.frameView.setImageResource(MyApplication.instance.frameRes);
    }

    public class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView nameView;

        public FrameHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.ivFrameThumb);
            nameView = view.findViewById(R.id.tvFrameName);
        }
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(activity.getLayoutInflater().inflate(R.layout.preview_frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        int frame = frames.get(position);
        holder.thumbView.setImageResource(frame);
        // Only the "none" row gets a label; the overlay rows show just their thumbnail.
        holder.nameView.setText(frame == 0 ? activity.getString(R.string.frame_none) : "");
        holder.itemView.setBackgroundColor(frame == MyApplication.instance.frameRes
                ? ContextCompat.getColor(activity, R.color.colorPrimary) : 0);
        holder.itemView.setOnClickListener(v -> {
            MyApplication.instance.frameRes = frame;
            activity.frameView.setImageResource(frame);
            // A full refresh is used because both the newly selected row and the previously
            // selected row change colour.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
}
