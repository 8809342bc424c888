/*
 * Looks up a reflective Method in the background. The constructor stores the target names and
 * parameter types, then submits a MethodResolveTask to the bridge's executor, so the work may
 * still be running after the constructor returns. The method field is volatile so a value written
 * by another thread is seen at once, and the one-count latch lets callers wait for a countdown.
 */
package com;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class DynamicMethodLoader {
    public volatile Method method = null;
    public CountDownLatch resolvedLatch = new CountDownLatch(1);
    public final String methodName;
    public final String className;
    public final Class<?>[] parameterTypes;
    public final LoaderContext bridge;

    public DynamicMethodLoader(LoaderContext bridge, String methodName, String className, Class<?>... parameterTypes) {
        this.bridge = bridge;
        this.methodName = methodName;
        this.className = className;
        this.parameterTypes = parameterTypes;
        bridge.executor.submit(new MethodResolveTask(this));
    }

    /**
     * Decrypts with the bridge's cipher and decodes the bytes as UTF-8. Any failure, checked or
     * not, is rethrown unchanged through sneakyThrow.
     */
    public final String decrypt(byte[] data, String key) {
        try {
            return new String(this.bridge.cipher.decrypt(data, key), "UTF-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
