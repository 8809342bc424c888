// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.Map;

public interface MessageHandler<T> {
    void handleMessage(T owner, Map<String, String> params);
}
