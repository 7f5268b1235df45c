/*
 * Receives a Volley reply and forwards it, cast to JSONObject, to the response method of the
 * target selected by kind.
 */
package app.core;

import com.android.volley.Response;

import org.json.JSONObject;

import app.adapter.LogBookListener;
import app.adapter.LogbookCountriesFragment;
import app.departure.DepartureListener;

/**
 * Answers of server requests handed to the screen that asked; kind picks the screen.
 * 8: the logbook countries (LogbookCountriesFragment), 9: the logbook dives (LogBookListener),
 * 28: the departures list (DepartureListener).
 */
public final class ResponseListener implements Response.Listener {
    public final int kind;
    public final Object target;

    public ResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 10: the answer of DELETE_PUSH_TOKEN at sign-out, which nothing reads. */
    public ResponseListener(int kind) {
        // Stores a null target, so only a kind whose branch never touches target can use this
        // constructor.
        this(kind, null);
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 8:
                ((LogbookCountriesFragment) this.target).onCountriesResponse((JSONObject) response);
                return;
            case 9:
                ((LogBookListener) this.target).onDivesResponse((JSONObject) response);
                return;
            // Kind 10 returns without reading target or response, which is why a null target is
            // allowed for it.
            case 10:
                return;
            case 28:
                ((DepartureListener) this.target).onDeparturesResponse((JSONObject) response);
                return;
            // Unknown kinds throw IllegalArgumentException when a reply arrives, not when the
            // listener is built.
            default:
                throw new IllegalArgumentException("ResponseListener kind " + this.kind);
        }
    }
}
