// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com.google.android.gms.internal.ads;

public class zzhf {
}
