package com;

public final class IntStringCallback implements ListenerAction {
    public final int code;
    public final String message;

    public IntStringCallback(int i, String str) {
        this.code = i;
        this.message = str;
    }

    @Override
    public final void apply(Object listener) {
        ((CodeMessageListener) listener).onCodeMessage(this.code, this.message);
    }
}
