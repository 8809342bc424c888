// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveSignalTask {
    public SignalContext signalContext;
    public Method method;
    public SignalMessage.Builder messageBuilder;

    public ReflectiveSignalTask(SignalContext context, String className, String methodName, SignalMessage.Builder builder, int code, int signalId) {
        this.signalContext = context;
        this.messageBuilder = builder;
    }

    public abstract void collectSignals() throws IllegalAccessException, InvocationTargetException;
}
