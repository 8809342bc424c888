// Stand-in for protobuf-lite internals (as embedded in the Google Mobile Ads SDK).
package com;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoMessage.BaseBuilder<M, B>> {
    public static Map<Object, Object> defaultInstanceMap = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static class DefaultParser<T extends ProtoMessage<T, ?>> implements ProtoParser<T> {
        /**
         * Drops the instance; protobuf-lite's parser keeps it to parse into.
         */
        public DefaultParser(T defaultInstance) {
        }
    }

    public abstract static class BaseBuilder<M extends ProtoMessage<M, B>, B extends BaseBuilder<M, B>> {
        protected BaseBuilder(M defaultInstance) {
        }
    }
}
