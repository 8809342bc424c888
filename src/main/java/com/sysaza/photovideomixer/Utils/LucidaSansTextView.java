/*
 * A TextView that sets a typeface loaded from the app's assets in every constructor, so inflated
 * and code-built instances render alike.
 */
package com.sysaza.photovideomixer.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LucidaSansTextView extends TextView {
    public LucidaSansTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public LucidaSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public LucidaSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    public final void applyTypeface() {
        // A new Typeface is loaded on each call; if the asset is absent, createFromAsset throws
        // and the view cannot be built.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/LucidaSans.ttf"));
    }
}
