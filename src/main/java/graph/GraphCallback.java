/*
 * Forwards the JSON body of a completed Graph request to the LoginResultCallback given at
 * construction.
 */
package graph;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import login.ui.LoginResultCallback;

/**
 * Hands the answer of a Facebook Graph request (the user's friends) to the login callback that
 * asked for it; an answer without a body (an error) is dropped.
 */
public final class GraphCallback implements GraphRequest.Callback {

    public final LoginResultCallback callback;

    public GraphCallback(LoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Without a JSON object the callback is never called, so the login side receives neither a
        // null nor any other signal.
        if (response.getJSONObject() != null) {
            callback.onResponse(response.getJSONObject());
        }
    }
}
