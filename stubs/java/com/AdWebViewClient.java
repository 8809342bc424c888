// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class AdWebViewClient extends WebViewClient {
    public AdWebViewClient(AdWebView webView, ClientWrapper client, boolean pluginsEnabled) {
    }

    public WebResourceResponse interceptRequest(WebView view, String url, Map<String, String> headers) {
        return null;
    }
}
