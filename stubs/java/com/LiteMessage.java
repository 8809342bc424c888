// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class LiteMessage {
    public static class Builder {
        public boolean isBuilt;
        public Object instance;

        /**
         * Does nothing here; protobuf copies the instance once built.
         */
        public void copyOnWrite() {
        }
    }
}
