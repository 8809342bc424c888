// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

public class ContextConfig {
    public ContextConfig(Context context, SignalConfiguration configuration) {
    }
}
