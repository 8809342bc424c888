// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class LiteralByteSequence extends LeafByteSequence {
    /**
     * The bytes are dropped here; protobuf keeps them as the content.
     */
    public LiteralByteSequence(byte[] bytes) {
    }
}
