// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.Iterator;

public class PieceIterator implements Iterator<LeafByteSequence> {
    public PieceIterator(ByteSequence root, Object marker) {
    }

    @Override
    public boolean hasNext() {
        // Always false here, so no pieces are yielded, unlike protobuf.
        return false;
    }

    @Override
    public LeafByteSequence next() {
        return null;
    }
}
