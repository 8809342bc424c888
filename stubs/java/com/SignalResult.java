// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.Bundle;

public class SignalResult {
    public String data;
    public String info;
    public Bundle extra;
}
