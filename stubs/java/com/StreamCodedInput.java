// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.io.InputStream;

public class StreamCodedInput extends CodedInput {
    public StreamCodedInput(InputStream input) {
    }
}
