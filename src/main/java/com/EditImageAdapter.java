/*
 * Shows the images in the app-wide selectedImages list as a grid of square thumbnails, followed by
 * one extra add-more cell. Binding reads the list from MyApplication.instance each time and loads
 * thumbnails with Glide. Each thumbnail gets a remove button that edits the shared list and
 * refreshes the whole grid. The add-more cell reopens ImageSelectionActivity, and onItemMove swaps
 * two entries in the same list for drag reordering.
 */
package com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.R;

import java.util.ArrayList;
import java.util.Collections;

public class EditImageAdapter extends RecyclerView.Adapter<EditImageAdapter.ImageViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public RequestManager imageLoader;
    public MyApplication app = MyApplication.instance;

    public EditImageAdapter(Context aCon) {
        inflater = LayoutInflater.from(aCon);
        imageLoader = Glide.with(aCon);
        this.context = aCon;
    }

    @Override
    @SuppressLint("WrongConstant")
    public EditImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.selecteditem_grid, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(v);
        v.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // One cell more than there are images: with 3 images, positions 0 to 2 show thumbnails and
        // position 3 is the add-more cell.
        return app.selectedImages.size() + 1;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final EditImageAdapter.ImageViewHolder aHolder, final int apos) {

        if (apos == app.selectedImages.size()) {
            aHolder.addMoreLayout.setVisibility(View.VISIBLE);
            aHolder.mainLayout.setVisibility(View.GONE);
        } else {
            aHolder.addMoreLayout.setVisibility(View.GONE);
            aHolder.mainLayout.setVisibility(View.VISIBLE);
            aHolder.rootView.setVisibility(View.VISIBLE);

            ArrayList<ImageItem> selectedImages = app.selectedImages;
            ImageItem item;
            if (selectedImages.size() <= apos) {
                item = new ImageItem();
            } else {
                item = selectedImages.get(apos);
            }

            imageLoader.load(item.path).into(aHolder.thumbnail);

            // A count of 2 or less means one image plus the add-more cell, so the last remaining
            // image cannot be removed from here.
            if (getItemCount() <= 2) {
                aHolder.removeButton.setVisibility(View.GONE);
            } else {
                aHolder.removeButton.setVisibility(View.VISIBLE);
            }

            final ImageItem finalItem = item;
            aHolder.removeButton.setOnTouchListener((view, aEvent) -> {

                int action = aEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    aHolder.removeButton.setImageResource(R.drawable.ic_remove);
                } else if (action == MotionEvent.ACTION_UP) {
                    aHolder.removeButton.setImageResource(R.drawable.ic_remove);
                    Log.e("delete", apos + "" + finalItem);
                    // Keeps the selection in range after a removal. With selectedPosition 2,
                    // removing position 0 gives min(2, 0) = 0, while removing position 4 gives
                    // min(2, 3) = 2.
                    app.selectedPosition = Math.min(app.selectedPosition, Math.max(0, apos - 1));
                    MyApplication.imagesChanged = true;
                    app.removeSelectedImage(apos);
                    // Positions were captured when the cells were bound, so every cell is rebound
                    // to pick up the shifted indices.
                    notifyDataSetChanged();
                }

                return true;
            });
        }

        // Set on every cell but reachable only on the last one, where the add-more layout is
        // visible.
        aHolder.addMoreLayout.setOnClickListener(view -> {
            app.addMoreRequested = true;
            ImageSelectionActivity.needsRefresh = true;
            Intent intent = new Intent(context, ImageSelectionActivity.class);
            // NEW_TASK lets startActivity work when the stored context is not an activity;
            // CLEAR_TOP returns to an existing ImageSelectionActivity instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        });
    }

    /**
     * The list is swapped first, so the data already matches the moved cell when notifyItemMoved
     * runs.
     */
    public synchronized void onItemMove(int firstPos, int secondPos) {
        Collections.swap(app.selectedImages, firstPos, secondPos);
        notifyItemMoved(firstPos, secondPos);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView removeButton;
        public RelativeLayout mainLayout, addMoreLayout;
        public View rootView;
        public View clickableView;

        public ImageViewHolder(View view) {

            super(view);

            rootView = view;
            // Each cell is a third of the screen width minus 8 px, so a 1080 px screen gives 352
            // px. The size is applied to both layouts, so every cell is square and the same size.
            int thumbSizePx = context.getResources().getDisplayMetrics().widthPixels / 3 - 8;
            thumbnail = view.findViewById(R.id.imgV_thumb);
            removeButton = view.findViewById(R.id.imgView_remove);
            mainLayout = view.findViewById(R.id.rv_main);
            addMoreLayout = view.findViewById(R.id.rv_addmore);
            clickableView = view.findViewById(R.id.clickableView);

            mainLayout.getLayoutParams().height = thumbSizePx;
            mainLayout.getLayoutParams().width = thumbSizePx;
            mainLayout.requestLayout();

            addMoreLayout.getLayoutParams().height = thumbSizePx;
            addMoreLayout.getLayoutParams().width = thumbSizePx;
            addMoreLayout.requestLayout();

        }

    }

}
