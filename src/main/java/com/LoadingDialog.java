package com;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog: a spinning progress indicator above a message, on a plain background.
 */
public class LoadingDialog extends Dialog {

    /** The look of the dialog; the screens set these fields, then pass it to the constructor. */
    public static class Builder {
        public Context context;
        /** The indicator's size in dp. */
        public int size = 100;
        public int backgroundColor;
        public String message;
        /** Kept for the callers; this dialog has one indicator style. */
        public int loadingStyle;
        public int loadingColor;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /** Builds the dialog from the builder; a null cancel listener makes it not cancelable. */
    public LoadingDialog(Builder builder, DialogInterface.OnCancelListener cancelListener) {
        super(builder.context);
        // dp values are multiplied by density: 100 dp at density 2.0 gives 200 px.
        float density = builder.context.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(builder.context);
        // The same color tints the indicator and the message text.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.loadingColor));
        int size = Math.round(builder.size * density);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView messageView = new TextView(builder.context);
        messageView.setText(builder.message);
        messageView.setTextColor(builder.loadingColor);
        layout.addView(messageView);
        setContentView(layout);
        // The window background replaces the theme's dialog frame; a color left at 0 makes it
        // transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        // With a listener, back press and outside touch cancel it; without one only dismiss()
        // closes it.
        setCancelable(cancelListener != null);
        setOnCancelListener(cancelListener);
    }
}
