// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public enum SignalValue {
    ENUM_FALSE, ENUM_TRUE, ENUM_FAILURE
}
