// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

public class AudioSignalSource {
    public Context context;
}
