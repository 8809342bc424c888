package com;

import com.sysaza.photovideomixer.Activities.ProgressActivity;

/**
 * Listener of the progress screen's native ad.
 */
public class NativeAdListener extends AdSlotListener {
    public NativeAdListener(ProgressActivity activity) {
        // Inherits the slot collapse, so the progress layout must contain fl_adplaceholder.
        super(activity);
    }
}
