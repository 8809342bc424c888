// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import org.json.JSONObject;

public interface ActiveViewTarget {
    void sendEvent(String name, JSONObject data);
}
