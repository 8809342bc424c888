// Stand-in for ExoPlayer internals (as embedded in the Google Mobile Ads SDK).
package com;

public class ParsableBuffer {
    public void setPosition(int position) {
    }

    public int readInt() {
        // Always 0 here; ExoPlayer reads four big-endian bytes and advances.
        return 0;
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }
}
