/*
 * Declares the per-type operations on message objects: equality and hashing, merging from a
 * reader, a byte range or another message, freezing, initialization checks, creation, sizing and
 * writing.
 */
package com;

public interface MessageSchema<T> {

    boolean equalsMessage(T message, T other);

    int hashCodeOf(T message);

    void mergeFrom(T message, InputReader reader, ExtensionLookup extensionRegistry)
            throws InvalidMessageException;

    void mergeFrom(T message, byte[] data, int position, int length, ParseRegisters registers)
            throws InvalidMessageException;

    void makeImmutable(T message);

    boolean isInitialized(T message);

    T newInstance();

    void mergeMessages(T destination, T source);

    int getSerializedSize(T message);

    void writeTo(T message, OutputWriter writer);

}
