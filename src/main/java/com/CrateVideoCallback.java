package com;

import com.sysaza.photovideomixer.ads.MainStartActivity;

/**
 * "Create video" once storage is granted: as ViewVideoCallback with request code 0, which opens
 * the image selection.
 */
public class CrateVideoCallback extends ViewVideoCallback {
    public CrateVideoCallback(MainStartActivity activity) {
        // Request code 0 is the only difference from ViewVideoCallback.
        super(activity, 0);
    }
}
