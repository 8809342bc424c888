// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public interface AdWebView {
    void setCustomClose(boolean custom);

    void setAdSize(WebViewSizes size);
}
