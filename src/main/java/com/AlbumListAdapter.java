/*
 * Lists the entries of the application's shared album cache, one row per folder key. A tap records
 * that folder in the shared currentAlbum, which is where the photo grid reads which album to show.
 * The constructor fills the cache only when it is empty, so the scan runs once while the cache
 * keeps its entries.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo folders (name, count, first photo). A tap makes the folder the current album, then
 * calls onItemClickListener. The folders are scanned when none are known yet.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.Holder> {
    public ItemClickListener onItemClickListener;
    public Context context;
    public MyApplication app = MyApplication.instance;

    public AlbumListAdapter(Context context) {
        this.context = context;
        // A non-empty cache is reused as it is and no new scan starts here.
        if (app.albumCache.isEmpty()) {
            app.loadAlbums();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each bind maps the position to a folder by copying the key set into a list, so the row
        // order follows the cache's own key order.
        String folder = new ArrayList<>(app.albumCache.keySet()).get(position);
        List<ImageItem> images = app.albumCache.get(folder);
        holder.name.setText(new File(folder).getName());
        holder.count.setText(String.valueOf(images.size()));
        Glide.with(context).load(images.get(0).path).into(holder.thumb);
        // The folder is captured at bind time, so a tap selects the album of the bound row. The
        // listener gets the holder's position at the moment of the tap.
        holder.itemView.setOnClickListener(v -> {
            app.currentAlbum = folder;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return app.albumCache.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name, count;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.album_thumb);
            name = view.findViewById(R.id.album_name);
            count = view.findViewById(R.id.album_count);
        }
    }
}
