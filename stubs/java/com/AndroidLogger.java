// Stand-in for mp4parser internals.
package com;

public class AndroidLogger extends PlatformLogger {
    public AndroidLogger(String tag) {
    }

    @Override
    public void log(String message) {
    }
}
