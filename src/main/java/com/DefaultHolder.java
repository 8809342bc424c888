/*
 * Holds one shared DefaultInstance, created when this class is first initialized.
 */
package com;

public final class DefaultHolder {
    public static final DefaultInstance instance = new DefaultInstance();
}
