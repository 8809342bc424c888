/*
 * Holds a code and a message and delivers both to a listener on apply. The cast means the listener
 * must be a CodeMessageListener.
 */
package com;

public final class IntStringCallback implements ListenerAction {
    public final int code;
    public final String message;

    public IntStringCallback(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void apply(Object listener) {
        ((CodeMessageListener) listener).onCodeMessage(this.code, this.message);
    }
}
