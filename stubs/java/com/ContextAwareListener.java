// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

public interface ContextAwareListener {
    void onContextReady(Context context);
}
