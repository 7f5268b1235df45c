/*
 * Receives a Volley reply and forwards it, cast to JSONObject, to the target's response method
 * chosen by kind.
 */
package app.core;

import com.android.volley.Response;

import org.json.JSONObject;

import app.adapter.CompanionListener;
import app.departure.DestinationListener;

/**
 * Answers of server requests handed to the screen that asked; kind picks the screen.
 * 7: the logbook companions (CompanionListener), 29: the destinations list (DestinationListener).
 */
public final class ResponseHandler implements Response.Listener {
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(Object response) {
        // The target and response are cast without checks, so a mismatched target throws
        // ClassCastException. Any kind other than 7 or 29 throws IllegalArgumentException naming
        // the kind, and it does so when the reply arrives rather than at construction.
        switch (this.kind) {
            case 7:
                ((CompanionListener) this.target).onCompanionsResponse((JSONObject) response);
                return;
            case 29:
                ((DestinationListener) this.target).onDestinationsResponse((JSONObject) response);
                return;
            default:
                throw new IllegalArgumentException("ResponseHandler kind " + this.kind);
        }
    }
}
