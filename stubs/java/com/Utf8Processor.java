// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.nio.charset.StandardCharsets;

public abstract class Utf8Processor {
    /**
     * Always 0 here; protobuf returns -1 for malformed bytes.
     */
    public int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        return 0;
    }

    public String decodeUtf8(byte[] bytes, int index, int size) {
        return new String(bytes, index, size, StandardCharsets.UTF_8);
    }
}
