/*
 * Puts the list given at construction into the target Bundle under ad_types; applyTo fails the
 * cast if the target is not a Bundle.
 */
package com;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundleWriter implements ParamsWriter {
    public final ArrayList adTypes;

    public AdTypesBundleWriter(ArrayList arrayList) {
        this.adTypes = arrayList;
    }

    @Override
    public final void applyTo(Object obj) {
        ((Bundle) obj).putStringArrayList("ad_types", this.adTypes);
    }
}
