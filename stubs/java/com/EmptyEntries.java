// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.Collections;

public class EmptyEntries {
    public static Iterable<Object> ITERABLE = Collections.emptyList();
}
