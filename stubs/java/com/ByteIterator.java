// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {
}
