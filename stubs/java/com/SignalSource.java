// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public enum SignalSource {
    ENUM_SIGNAL_SOURCE_UNSPECIFIED, ENUM_SIGNAL_SOURCE_DISABLE, ENUM_SIGNAL_SOURCE_ADSHIELD, ENUM_SIGNAL_SOURCE_GASS,
    ENUM_SIGNAL_SOURCE_CALLER_PROVIDED;

    public static SignalSource fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
