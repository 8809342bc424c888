/*
 * Mutable holder for a single zzhf response reference.
 */
package com;

import com.google.android.gms.internal.ads.zzhf;

public final class ResponseHolder {
    public zzhf response;
}
