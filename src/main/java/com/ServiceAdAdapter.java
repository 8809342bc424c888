/*
 * Binds a list of promo apps to a grid and hands each tap back to the screen as a position. The
 * screen then looks up the chosen app in the same list it passed in. The list is held by
 * reference, so changes made to it by the caller show after a notify call.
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
import com.sysaza.photovideomixer.R;

import java.util.ArrayList;

/**
 * The promo grid: each item shows the app's icon and name; a tap calls the callback with its position.
 */
public class ServiceAdAdapter extends RecyclerView.Adapter<ServiceAdAdapter.Holder> {

    /**
     * Receives the adapter position of the tapped item, which is an index into ads.
     */
    public interface OnClick {
        void onClick(int position);
    }

    public final Context context;
    public final ArrayList<AppAd> ads;
    public final OnClick callback;

    public ServiceAdAdapter(Context context, ArrayList<AppAd> ads, OnClick callback) {
        this.context = context;
        this.ads = ads;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_promo_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppAd ad = ads.get(position);
        holder.name.setText(ad.name);
        Glide.with(context).load(ad.icon).into(holder.icon);
        // The position is read at tap time, so it stays right after items move. It can be
        // RecyclerView.NO_POSITION (-1) if the row was removed before the tap is handled.
        holder.itemView.setOnClickListener(v -> callback.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.promo_icon);
            name = itemView.findViewById(R.id.promo_name);
        }
    }
}
