// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.nio.charset.Charset;
import java.util.Iterator;

public abstract class ByteSequence implements Iterable<Byte> {
    public static ByteSequence EMPTY;
    public int hash;

    public static ByteSequence concat(Iterable<ByteSequence> pieces) {
        return EMPTY;
    }

    public static void checkIndex(int index, int size) {
    }

    /**
     * No bounds check here, unlike protobuf's ByteString.checkRange, which throws
     * IndexOutOfBoundsException for a bad range; an inverted range gives a negative length.
     */
    public static int checkRange(int begin, int end, int size) {
        return end - begin;
    }

    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int count) {
    }

    public byte[] toByteArray() {
        return new byte[0];
    }

    public byte byteAt(int index) {
        return 0;
    }

    public byte getByte(int index) {
        return 0;
    }

    public int size() {
        return 0;
    }

    public int getDepth() {
        return 0;
    }

    public boolean isBalanced() {
        return true;
    }

    public int partialHashCode(int h, int offset, int length) {
        return h;
    }

    public int partialHashCodeAt(int h, int offset, int length) {
        return h;
    }

    public CodedInput newInput() {
        return null;
    }

    public ByteSequence substring(int begin, int end) {
        return EMPTY;
    }

    public void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int count) {
    }

    public void writeTo(ByteOutput output) {
    }

    public ByteIterator newByteIterator() {
        return null;
    }

    public String toString(Charset charset) {
        return "";
    }

    public boolean isValidUtf8() {
        return true;
    }

    @Override
    public Iterator<Byte> iterator() {
        return newByteIterator();
    }
}
