/*
 * Copies optional identifiers and a timeout into a Bundle. Each value given at construction is
 * written only when it is non-null, so a missing value leaves the Bundle untouched instead of
 * storing a null.
 */
package com;

import android.os.Bundle;

public final class ApmBundleWriter implements ParamsWriter {
    public final String primaryId;
    public final String secondaryId;
    public final String tertiaryId;
    public final String apmIdOrigin;
    public final Long saiTimeout;

    public ApmBundleWriter(String primaryId, String secondaryId, String tertiaryId, String apmIdOrigin, Long saiTimeout) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        this.apmIdOrigin = apmIdOrigin;
        this.saiTimeout = saiTimeout;
    }

    @Override
    public final void applyTo(Object obj) {
        // applyTo takes its target as an Object, so anything other than a Bundle fails with
        // ClassCastException before any key is written.
        Bundle bundle = (Bundle) obj;
        if (this.primaryId != null) {
            bundle.putString((""), this.primaryId);
        }
        if (this.secondaryId != null) {
            bundle.putString((""), this.secondaryId);
        }
        if (this.tertiaryId != null) {
            bundle.putString((""), this.tertiaryId);
        }
        if (this.apmIdOrigin != null) {
            bundle.putString(("apm_id_origin"), this.apmIdOrigin);
        }
        // The timeout is unboxed to a primitive long, so a Long of 5000 is stored as 5000; the
        // null check above keeps the unboxing from throwing.
        if (this.saiTimeout != null) {
            bundle.putLong(("sai_timeout"), this.saiTimeout);
        }
    }
}
