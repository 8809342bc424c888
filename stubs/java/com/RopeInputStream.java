// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.io.InputStream;

public class RopeInputStream extends InputStream {
    public RopeInputStream(RopeByteSequence rope) {
    }

    @Override
    public int read() {
        // Always end of stream here; protobuf returns the rope's bytes.
        return -1;
    }
}
