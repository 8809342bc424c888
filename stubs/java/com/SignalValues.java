// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class SignalValues {
    public String id;
    public long numericValue;
    public String firstExtra;
    public String secondExtra;
    public String thirdExtra;

    public SignalValues(String raw) {
        this.id = raw;
    }
}
