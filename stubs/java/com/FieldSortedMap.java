// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class FieldSortedMap extends SmallSortedMap {
    public FieldSortedMap(int arraySize) {
        super(arraySize, null);
    }
}
