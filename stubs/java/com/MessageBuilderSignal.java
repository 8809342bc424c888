// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class MessageBuilderSignal {
    public MessageBuilderSignal(AdMessage.Builder builder, Object extra) {
    }
}
