/*
 * Protobuf-style message holding two optional sub-messages. All generic behaviour goes through
 * dynamicMethod, which maps an operation number through ConsentProtoSwitchMap to a case. The
 * static block creates the default instance and registers it in ProtoMessage's default-instance
 * map when the class loads, so the parser and builders can always reach it.
 */
package com;

public final class ConsentInfoMessage extends ProtoMessage<ConsentInfoMessage, ConsentInfoMessage.Builder> implements ProtoMessageOrBuilder {
    public static final ConsentInfoMessage defaultInstance;
    public static volatile ProtoParser<ConsentInfoMessage> parser;
    public int bitField;
    // field names are looked up by name through the schema info
    public ConsentDataMessage zzek;
    public ConsentDetails zzel;

    static {
        ConsentInfoMessage instance = new ConsentInfoMessage();
        defaultInstance = instance;
        ProtoMessage.defaultInstanceMap.put(ConsentInfoMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Operation numbers are one-based, so methodIndex is read at i - 1.
        switch (ConsentProtoSwitchMap.methodIndex[i - 1]) {
            case 1:
                return new ConsentInfoMessage();
            case 2:
                return new ConsentInfoMessage.Builder(null);
            case 3:
                return new MessageSchemaInfo(defaultInstance, "", new Object[] {"", "zzek", "zzel"});
            case 4:
                return defaultInstance;
            case 5:
                // The parser is created lazily. The volatile field is read once, then re-checked
                // under the class lock, so all concurrent callers end up returning the single
                // parser that gets stored.
                ProtoParser<ConsentInfoMessage> currentParser = parser;
                if (currentParser == null) {
                    synchronized (ConsentInfoMessage.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new ProtoMessage.DefaultParser<>(defaultInstance);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Never returns null: when zzel is unset, this returns ConsentDetails.defaultInstance.
     */
    public final ConsentDetails getConsentInfo() {
        ConsentDetails details = this.zzel;
        return details == null ? ConsentDetails.defaultInstance : details;
    }

    public static final class Builder extends ProtoMessage.BaseBuilder<ConsentInfoMessage, ConsentInfoMessage.Builder> implements ProtoMessageOrBuilder {
        public Builder(ConsentProtoSwitchMap switchMap) {
            super(ConsentInfoMessage.defaultInstance);
        }
    }
}
