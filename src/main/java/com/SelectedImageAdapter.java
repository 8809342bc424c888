package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

/**
 * The selected photos, as a row or, when expanded, as the cells of a grid. A tap takes the photo
 * out of the selection, then calls onItemClickListener.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.Holder> {
    public ItemClickListener onItemClickListener;
    /** True while the panel shows the selection as a grid; the tiles then fill their cells. */
    public boolean expanded;
    public Context context;
    public MyApplication app = MyApplication.instance;

    public SelectedImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_selected_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Tiles are a fifth of the screen width: 1080 px wide gives 216 px squares.
        int size = context.getResources().getDisplayMetrics().widthPixels / 5;
        // Expanded mode keeps the height but lets the width fill the grid cell.
        holder.itemView.getLayoutParams().width = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : size;
        holder.itemView.getLayoutParams().height = size;
        Glide.with(context).load(app.selectedImages.get(position).path).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time and kept before the removal, since it is the position the listener
            // receives.
            int at = holder.getAdapterPosition();
            app.removeSelectedImage(at);
            // A full refresh, because every later tile moves up one place.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return app.selectedImages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.selected_thumb);
        }
    }
}
