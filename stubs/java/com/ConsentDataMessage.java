// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class ConsentDataMessage {
    public static ConsentDataMessage defaultInstance = new ConsentDataMessage();
    public int signalSourceValue;
}
