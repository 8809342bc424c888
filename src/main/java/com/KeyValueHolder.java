/*
 * Declares a final generic type over K and V with no members.
 */
package com;

public final class KeyValueHolder<K, V> {
}
