// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
