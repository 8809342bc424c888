// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.Map;

public interface SettingsListener {
    void onSettingsUpdate(Map<String, String> configuration);
}
