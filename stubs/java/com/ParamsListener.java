// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.Map;

public interface ParamsListener {
    void handleRenderInBrowser(Map<String, String> params);
}
