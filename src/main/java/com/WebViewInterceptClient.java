/*
 * Routes the String-URL form of shouldInterceptRequest, targeted at API 11, to the base class's
 * interceptRequest with null as the third argument.
 */
package com;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class WebViewInterceptClient extends AdWebViewClient {
  public WebViewInterceptClient(AdWebView webView, ClientWrapper wrapper,
      boolean pluginsEnabled) {
    super(webView, wrapper, pluginsEnabled);
  }

  @Override
  public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
    return interceptRequest(webView, url, null);
  }
}
