// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public abstract class LeafByteSequence extends ByteSequence {
    public boolean equalsRange(ByteSequence other, int offset, int length) {
        // Always false here; protobuf compares the range byte by byte.
        return false;
    }
}
