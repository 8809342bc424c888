/*
 * Closes the given dialog whenever the view it is attached to is clicked, so a button can dismiss
 * its own dialog.
 */
package com;

import android.content.DialogInterface;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    private final DialogInterface dialog;

    public DismissOnClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
