/*
 * Shows the photos of the album named by the shared currentAlbum. For each photo it counts how
 * many entries in the shared selectedImages list have the same path, so one photo can be picked
 * more than once. The item count and every bind read the cache afresh, so after currentAlbum
 * changes the grid only matches once the adapter is notified.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

import java.util.Collections;
import java.util.List;

/**
 * The photos of the current album, each marked with how often it is selected. A tap adds the photo
 * to the selection, then calls onItemClickListener.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {
    public ItemClickListener onItemClickListener;
    public Context context;
    public MyApplication app = MyApplication.instance;

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * An album name with no cache entry yields an empty list, so the grid shows nothing instead of
     * failing.
     */
    public List<ImageItem> images() {
        List<ImageItem> images = app.albumCache.get(app.currentAlbum);
        return images == null ? Collections.emptyList() : images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageItem image = images().get(position);
        Glide.with(context).load(image.path).into(holder.thumb);
        int count = 0;
        // Counts by path, not by object. If the selection holds three entries with this path, the
        // badge shows 3; at 0 the badge is hidden.
        for (ImageItem selected : app.selectedImages) {
            if (image.path.equals(selected.path)) {
                count++;
            }
        }
        holder.count.setText(String.valueOf(count));
        holder.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Each tap adds another entry, so repeated taps raise the count. Only this row is
            // rebound before the listener runs.
            app.addSelectedImage(image);
            notifyItemChanged(holder.getAdapterPosition());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images().size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView count;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.image_thumb);
            count = view.findViewById(R.id.image_count);
        }
    }
}
