/*
 * Holds the URL string, parsed Uri and headers of a web request, built from either a WebView
 * request or a bare URL string.
 */
package com;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class WebRequestInfo {
  public final String url;
  public final Uri uri;
  public final Map<String, String> headers;

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public WebRequestInfo(WebResourceRequest request) {
    this(request.getUrl().toString(),
        request.getUrl(),
        request.getMethod(),
        request.getRequestHeaders());
  }

  public WebRequestInfo(String stringUrl) {
    // A bare URL is treated as a GET request with no headers.
    this(stringUrl, Uri.parse(stringUrl), "GET", Collections.emptyMap());
  }

  private WebRequestInfo(
      String url,
      Uri uri,
      String method,
      Map<String, String> headers) {

    this.url = url;
    this.uri = uri;

    // Turns null into an empty map, so the headers field is never null.
    if (headers == null) {
      headers = Collections.emptyMap();
    }

    this.headers = headers;
  }
}
