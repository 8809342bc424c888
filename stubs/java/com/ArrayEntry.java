// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.Map;

public class ArrayEntry implements Map.Entry {
    public SmallSortedMap owner;
    public Comparable key;
    public Object value;

    public ArrayEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public ArrayEntry(SmallSortedMap owner, Map.Entry entry) {
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Unlike protobuf's SmallSortedMap entry, never throws when the map is immutable.
     */
    @Override
    public Object setValue(Object v) {
        Object old = value;
        value = v;
        return old;
    }
}
