/*
 * The start screen's grid uses the shared promo grid behaviour unchanged and passes its list and
 * callback through.
 */
package com;

import android.content.Context;

import java.util.ArrayList;

/**
 * The start screen's promo grid.
 */
public class MainAdAdapter extends ServiceAdAdapter {
    public MainAdAdapter(Context context, ArrayList<AppAd> ads, OnClick callback) {
        super(context, ads, callback);
    }
}
