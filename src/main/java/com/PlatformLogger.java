package com;

/**
 * Picks a logger for the runtime: AndroidLogger when the VM name equals "Dalvik" ignoring case,
 * otherwise JavaLogger, tagged with the class's simple name.
 */
public abstract class PlatformLogger {
    public static PlatformLogger forClass(Class type) {
        return System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik") ? new AndroidLogger(type.getSimpleName()) : new JavaLogger(type.getSimpleName());
    }

    public abstract void log(String message);
}
