// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.ArrayDeque;

public class RopeBalancer {
    public ArrayDeque<ByteSequence> stack = new ArrayDeque<>();

    public RopeBalancer(Object marker) {
    }

    public void balance(ByteSequence piece) {
        // Only pushes here; protobuf also merges pieces to keep the rope balanced.
        stack.push(piece);
    }
}
