// Stand-in for the Facebook SDK's GraphResponse (com.facebook.android:facebook-core), which is not
// served here: the answer of a Graph API request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(JSONObject jsonObject, FacebookException error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /**
     * Gives a FacebookException here; the SDK's getError gives a FacebookRequestError.
     */
    public FacebookException getError() {
        return error;
    }
}
