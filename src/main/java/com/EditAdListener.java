package com;

import com.sysaza.photovideomixer.Activities.ImageEditActivity;

/**
 * Listener of the edit screen's native ad.
 */
public class EditAdListener extends AdSlotListener {
    public EditAdListener(ImageEditActivity activity) {
        // Inherits the slot collapse, so the edit layout must contain fl_adplaceholder.
        super(activity);
    }
}
