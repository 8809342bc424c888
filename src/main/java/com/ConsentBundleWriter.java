package com;

import android.os.Bundle;

public final class ConsentBundleWriter implements ParamsWriter {
    public final String consentString;
    public final String fcConsent;
    public final Bundle iabConsentInfo;

    public ConsentBundleWriter(String str, String str2, Bundle bundle, ConsentSignalFactory factory) {
        this.consentString = str;
        this.fcConsent = str2;
        this.iabConsentInfo = bundle;
    }

    @Override
    public final void applyTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        bundle.putString("consent_string", this.consentString);
        bundle.putString("fc_consent", this.fcConsent);
        bundle.putBundle("iab_consent_info", this.iabConsentInfo);
    }
}
