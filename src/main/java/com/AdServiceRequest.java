package com;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The catalog request. The system property "catalog.url", when set, replaces the given address.
 */
public class AdServiceRequest extends StringRequest {

    public AdServiceRequest(Context context, int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        // The property is read each time a request is built, so setting it later affects only
        // requests made afterwards.
        super(method, System.getProperty("catalog.url", url), listener, errorListener);
    }
}
