/*
 * Collects written bytes into a list of filled chunks plus one active buffer, and joins them into
 * one ByteSequence on demand. The writes fill the active buffer and call flushFullBuffer when it
 * runs out. toByteString moves the pending bytes into the list and concatenates all chunks. Public
 * methods that touch buffer state are synchronized on this object.
 */
package com;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteStringOutput extends OutputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final int initialCapacity;
    public final ArrayList<ByteSequence> flushedBuffers;
    public int totalFlushedBytes;
    public byte[] buffer;
    public int bufferPos;

    public ByteStringOutput() {
        this.initialCapacity = 128;
        this.flushedBuffers = new ArrayList<>();
        this.buffer = new byte[initialCapacity];
    }

    public final synchronized int size() {
        return totalFlushedBytes + bufferPos;
    }

    public final synchronized ByteSequence toByteString() {
        // A full buffer is stored as is and swapped for the empty array. A partial one is copied
        // to its exact length, so the original buffer can be reused.
        if (bufferPos >= buffer.length) {
            flushedBuffers.add(new LiteralByteSequence(buffer));
            this.buffer = EMPTY_BYTES;
        } else if (bufferPos > 0) {
            byte[] newBuffer = new byte[bufferPos];
            System.arraycopy(buffer, 0, newBuffer, 0, Math.min(buffer.length, bufferPos));
            flushedBuffers.add(new LiteralByteSequence(newBuffer));
        }

        this.totalFlushedBytes += this.bufferPos;
        this.bufferPos = 0;
        return ByteSequence.concat(flushedBuffers);
    }

    // Stores the full buffer and starts a new one of at least minSize bytes.
    public final void flushFullBuffer(int minSize) {
        flushedBuffers.add(new LiteralByteSequence(buffer));
        totalFlushedBytes += buffer.length;
        // After 512 flushed bytes the new buffer is max(128, max(minSize, 256)), so chunk size
        // grows with the running total.
        buffer = new byte[Math.max(initialCapacity, Math.max(minSize, totalFlushedBytes >>> 1))];
        bufferPos = 0;
    }

    @Override
    public final String toString() {
        return String.format("<ByteString.Output@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), size());
    }

    @Override
    public final synchronized void write(int b) {
        if (bufferPos == buffer.length) {
            flushFullBuffer(1);
        }

        buffer[bufferPos++] = (byte)b;
    }

    @Override
    public final synchronized void write(byte[] sourceBuffer, int offset, int writeLength) {
        if (writeLength <= buffer.length - bufferPos) {
            System.arraycopy(sourceBuffer, offset, buffer, bufferPos, writeLength);
            bufferPos += writeLength;
            return;
        } else {
            // The remainder always fits afterwards, because flushFullBuffer allocates at least
            // writeLength bytes. Writing 200 bytes into a fresh 128-byte buffer copies 128, then
            // puts the other 72 at the start of a new 128-byte buffer.
            int copySize = buffer.length - bufferPos;
            System.arraycopy(sourceBuffer, offset, buffer, bufferPos, copySize);
            offset += copySize;
            writeLength -= copySize;
            flushFullBuffer(writeLength);
            System.arraycopy(sourceBuffer, offset, buffer, 0, writeLength);
            bufferPos = writeLength;
        }
    }

}
