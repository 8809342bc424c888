package com;

import android.view.View;

/**
 * Dismisses the dialog on any click, whichever view was clicked.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    private final DismissibleDialog dialog;

    public DismissOnClickListener(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
