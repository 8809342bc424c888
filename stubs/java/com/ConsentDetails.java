// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class ConsentDetails {
    public static ConsentDetails defaultInstance = new ConsentDetails();
    public String callerSignal;
}
