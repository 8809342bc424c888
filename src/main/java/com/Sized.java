/*
 * Single-method interface for objects that report an int size.
 */
package com;

public interface Sized {
    int size();
}
