// Stand-in for mp4parser internals.
package com;

public class JavaLogger extends PlatformLogger {
    public JavaLogger(String tag) {
    }

    @Override
    public void log(String message) {
    }
}
