/*
 * Holds flag definitions with their defaults: mf starts as false and update_interval as 43200000.
 */
package com;

public final class AdFlags {
    public static Flag<Boolean> mfFlag = Flag.defineBoolean(("gads:js_flags:mf"), false);
    public static Flag<Long> updateIntervalFlag = Flag.defineLong(("gads:js_flags:update_interval"), 43200000L);
    public static Flag<Long> loadTimeoutMillis;
}
