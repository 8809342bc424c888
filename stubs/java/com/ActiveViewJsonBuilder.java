// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import org.json.JSONException;
import org.json.JSONObject;

public interface ActiveViewJsonBuilder {
    JSONObject toJson(SessionState state) throws JSONException;
}
