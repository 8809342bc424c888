// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Future;

public class SignalContext {
    public boolean gassEnabled;
    public Future<?> gassFuture;
    public SignalMessage gassMessage;
}
