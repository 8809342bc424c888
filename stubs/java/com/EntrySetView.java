// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

public class EntrySetView extends AbstractSet {
    public EntrySetView(SmallSortedMap map, Object marker) {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
