// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectionTask {
    public SignalMessage.Builder builder;
    public Method method;
    public TaskContainer container;

    public ReflectionTask(TaskContainer container, String className, String methodName, SignalMessage.Builder builder, int sampleRate, int signalId) {
        this.container = container;
        this.builder = builder;
    }

    public abstract void invokeMethod() throws IllegalAccessException, InvocationTargetException;
}
