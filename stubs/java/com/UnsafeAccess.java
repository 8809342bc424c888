// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class UnsafeAccess {
    public static boolean hasUnsafeArrayAccess;
    public static boolean hasUnsafeMemoryAccess;
}
