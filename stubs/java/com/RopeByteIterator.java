// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class RopeByteIterator implements ByteIterator {
    public RopeByteIterator(RopeByteSequence rope) {
    }

    @Override
    public boolean hasNext() {
        // Always false here; protobuf walks every byte of the rope.
        return false;
    }

    @Override
    public Byte next() {
        return null;
    }
}
