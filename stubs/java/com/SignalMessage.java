// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class SignalMessage {
    public int presenceBits;
    public long numericSignal;
    public String signalId;

    public static void setValue(SignalMessage message, SignalValue value) {
    }

    public static void setId(SignalMessage message, String id) {
    }

    public static void setFirstExtra(SignalMessage message, String value) {
    }

    public static void setSecondExtra(SignalMessage message, String value) {
    }

    public static void setThirdExtra(SignalMessage message, String value) {
    }

    public static class Builder extends MessageBase.Builder {
    }
}
