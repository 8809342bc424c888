/*
 * Writes consent data into a Bundle under consent_string, fc_consent and iab_consent_info. All
 * three keys are written every time, even when a value is null.
 */
package com;

import android.os.Bundle;

public final class ConsentBundleWriter implements ParamsWriter {
    public final String consentString;
    public final String fcConsent;
    public final Bundle iabConsentInfo;

    public ConsentBundleWriter(String consentString, String fcConsent, Bundle iabConsentInfo, ConsentSignalFactory factory) {
        this.consentString = consentString;
        this.fcConsent = fcConsent;
        this.iabConsentInfo = iabConsentInfo;
    }

    @Override
    public final void applyTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        bundle.putString("consent_string", this.consentString);
        bundle.putString("fc_consent", this.fcConsent);
        bundle.putBundle("iab_consent_info", this.iabConsentInfo);
    }
}
