package com;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A {@link Map} that keeps its first {@code arrayCapacity} entries in a list sorted by key and
 * looks them up with a binary search. Further entries go to a {@link java.util.TreeMap}, which is
 * only allocated when it is needed.
 *
 * <p>This map relies on the natural ordering for keys, and does not accept {@code null} to be used
 * as the key.
 */
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap {

  /** Creates a new instance whose keys are field descriptors. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <FieldDescriptorType extends FieldDescriptor<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> newFieldMap(
      int arraySize) {
    return new FieldSortedMap(arraySize);
  }

  /**
   * Maximum number of entries kept in the sorted list. A key whose insertion point is at or past
   * this index goes to the overflow map instead.
   */
  public final int arrayCapacity;

  /**
   * Sorted by key. Starts as a shared empty list and is replaced by an ArrayList on the first
   * insert that misses.
   */
  public List<ArrayEntry> arrayEntries;

  /**
   * Every key here sorts after every key in arrayEntries. It stays an empty placeholder until
   * getOverflowEntries swaps in a TreeMap.
   */
  public Map<K, V> overflowEntries;

  /**
   * Once allocated, this is a descending view of the same TreeMap, so it never needs separate
   * updates.
   */
  public Map<K, V> descendingOverflowEntries;

  public boolean isImmutable;

  public volatile EntrySetView entrySet;

  public SmallSortedMap(int arraySize, FieldSortedMap marker) {
    this.arrayCapacity = arraySize;
    this.arrayEntries = Collections.emptyList();
    this.overflowEntries = Collections.emptyMap();
    this.descendingOverflowEntries = Collections.emptyMap();
  }

  /**
   * Make this map immutable. All future calls that attempt to modify the map will throw an
   * {@link UnsupportedOperationException}.
   */
  public void makeImmutable() {
    if (isImmutable) {
      return;
    }

    // Empty maps become the shared empty map; others are wrapped so writes through them throw.
    overflowEntries = overflowEntries.isEmpty()
        ? Collections.<K, V>emptyMap()
        : Collections.unmodifiableMap(overflowEntries);
    descendingOverflowEntries =  descendingOverflowEntries.isEmpty()
        ? Collections.<K, V>emptyMap()
        : Collections.unmodifiableMap(descendingOverflowEntries);
    isImmutable = true;
  }

  /** @return The number of entries in the entries array. */
  public final int getArrayEntryCount() {
    return arrayEntries.size();
  }

  /** @return Gets the array entry at position {@code index}. */
  public final Map.Entry<K, V> getArrayEntryAt(int index) {
    return arrayEntries.get(index);
  }

  /** @return The overflow entries, or an empty iterable if there are none. */
  public final Iterable<Map.Entry<K, V>> getOverflowEntriesIterable() {
    if (overflowEntries.isEmpty()) {
      return (Iterable<Map.Entry<K, V>>) (Iterable) EmptyEntries.ITERABLE;
    }
    return overflowEntries.entrySet();
  }

  /** @return The sorted overflow entries. */
  public final SortedMap<K, V> getOverflowEntries() {
    // This method may allocate, so it is refused once the map is immutable. Read-only callers use
    // getOverflowEntriesIterable.
    checkMutable();
    // The instanceof check keeps an existing empty TreeMap and its descending view instead of
    // replacing them.
    if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
      overflowEntries = new TreeMap<K, V>();
      descendingOverflowEntries = ((TreeMap) overflowEntries).descendingMap();
    }
    return (SortedMap<K, V>) overflowEntries;
  }

  /** Throws an {@link UnsupportedOperationException} if {@link #isImmutable}. */
  public final void checkMutable() {
    if (isImmutable) {
      throw new UnsupportedOperationException();
    }
  }

  public static void verifyMutable(SmallSortedMap map) {
    map.checkMutable();
  }

  /**
   * @return The index of {@code k} in the array, or {@code -(insertion point) - 1} if the array
   *     does not contain it.
   */
  public final int findInsertionPoint(K k) {
    int lo = 0;
    int hi = arrayEntries.size() - 1;

    // Check the last entry first, then fall back to a binary search.
    if (hi >= 0) {
      int cmp = k.compareTo((K) arrayEntries.get(hi).key);
      if (cmp > 0) {
        return -(hi + 2);
      } else if (cmp == 0) {
        return hi;
      }
    }

    while (lo <= hi) {
      int mid = (lo + hi) / 2;
      int cmp = k.compareTo((K) arrayEntries.get(mid).key);
      if (cmp < 0) {
        hi = mid - 1;
      } else if (cmp > 0) {
        lo = mid + 1;
      } else {
        return mid;
      }
    }
    return -(lo + 1);
  }

  @Override
  public V get(Object o) {
    Comparable key = (Comparable) o;
    int index = findInsertionPoint((K) key);
    if (index >= 0) {
      return (V) arrayEntries.get(index).value;
    }
    return overflowEntries.get(key);
  }

  public final V insert(K key, V value) {
    checkMutable();
    int index = findInsertionPoint(key);
    if (index >= 0) {
      // Replace the value of an existing array entry.
      ArrayEntry entry = arrayEntries.get(index);
      entry.owner.checkMutable();
      Object oldValue = entry.value;
      entry.value = value;
      return (V) oldValue;
    }
    checkMutable();
    // Only the placeholder empty list is replaced. An ArrayList emptied by removals is kept.
    if (arrayEntries.isEmpty() && !(arrayEntries instanceof ArrayList)) {
      arrayEntries = new ArrayList<>(arrayCapacity);
    }
    int insertionPoint = -(index + 1);
    // The key sorts after every slot. For example, with capacity 2 and 2 entries, insertion point
    // 2 goes straight to overflow.
    if (insertionPoint >= arrayCapacity) {
      return getOverflowEntries().put(key, value);
    }
    // When the array is full, its last entry moves to the overflow map.
    if (arrayEntries.size() == arrayCapacity) {
      ArrayEntry lastEntry = arrayEntries.remove(arrayCapacity - 1);
      ((SortedMap) getOverflowEntries()).put(lastEntry.key, (V) lastEntry.value);
    }
    // The key is absent from both parts. The array is only short of capacity when overflow is
    // empty, and otherwise the key sorts before the evicted entry.
    arrayEntries.add(insertionPoint, new ArrayEntry(this, key, value));
    return null;
  }

  public final V removeArrayEntryAt(int index) {
    checkMutable();
    Object removed = arrayEntries.remove(index).value;
    // Refill the array with the smallest overflow entry.
    if (!overflowEntries.isEmpty()) {
      Iterator<Map.Entry<K, V>> iterator = getOverflowEntries().entrySet().iterator();
      // Appending the smallest overflow entry keeps the list sorted, because every overflow key
      // sorts after every array key.
      arrayEntries.add(new ArrayEntry(this, iterator.next()));
      iterator.remove();
    }
    return (V) removed;
  }

  @Override
  public void clear() {
    checkMutable();
    if (!arrayEntries.isEmpty()) {
      arrayEntries.clear();
    }
    if (!overflowEntries.isEmpty()) {
      overflowEntries.clear();
    }
  }

  @Override
  public boolean containsKey(Object o) {
    Comparable key = (Comparable) o;
    return findInsertionPoint((K) key) >= 0 || overflowEntries.containsKey(key);
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    // The view is created lazily. Two racing threads may each create one, but they are
    // interchangeable.
    if (entrySet == null) {
      entrySet = new EntrySetView(this, null);
    }
    return entrySet;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SmallSortedMap)) {
      return super.equals(o);
    }
    SmallSortedMap other = (SmallSortedMap) o;
    int size = size();
    if (size != other.size()) {
      return false;
    }
    int arrayCount = getArrayEntryCount();
    // Different array counts mean the entries are split differently, so fall back to comparing
    // whole entry sets.
    if (arrayCount != other.getArrayEntryCount()) {
      return entrySet().equals(other.entrySet());
    }
    for (int i = 0; i < arrayCount; i++) {
      if (!getArrayEntryAt(i).equals(other.getArrayEntryAt(i))) {
        return false;
      }
    }
    // Overflow maps are compared only when there are entries beyond the array.
    if (arrayCount != size) {
      return overflowEntries.equals(other.overflowEntries);
    }
    return true;
  }

  @Override
  public int hashCode() {
    int arrayCount = getArrayEntryCount();
    int hash = 0;
    for (int i = 0; i < arrayCount; i++) {
      hash += arrayEntries.get(i).hashCode();
    }
    // The result is the sum of the array entry hashes plus the overflow map's hash.
    return overflowEntries.size() > 0 ? hash + overflowEntries.hashCode() : hash;
  }

  @Override
  public Object put(Object key, Object value) {
    return insert((K) (Comparable) key, (V) value);
  }

  @Override
  public V remove(Object o) {
    checkMutable();
    Comparable key = (Comparable) o;
    int index = findInsertionPoint((K) key);
    if (index >= 0) {
      return removeArrayEntryAt(index);
    }
    if (overflowEntries.isEmpty()) {
      return null;
    }
    return overflowEntries.remove(key);
  }

  @Override
  public int size() {
    int arraySize = arrayEntries.size();
    return overflowEntries.size() + arraySize;
  }
}
