// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
