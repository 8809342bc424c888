// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

public class MessageSchemaInfo {
    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
