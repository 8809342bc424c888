// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

import java.util.Set;

public class AdFormatSignalSource {
    public Set<String> adFormats;
    public Context context;
}
