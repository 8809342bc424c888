package com;

import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;

/**
 * Listener of the image selection screen's native ad.
 */
public class SelectionAdListener extends AdSlotListener {
    public SelectionAdListener(ImageSelectionActivity activity) {
        // Inherits the slot collapse, so the selection layout must contain fl_adplaceholder.
        super(activity);
    }
}
