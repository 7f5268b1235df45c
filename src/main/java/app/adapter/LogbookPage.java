/*
 * Turns one page of a paged server list into model objects. read takes the response's data array,
 * converts each element to the requested type through a Gson built by gson(), appends the results
 * to the caller's list and reports from links.next whether another page can be fetched. Callers
 * pass firstPage true for page 1 so the list restarts, and false afterwards so pages accumulate.
 */
package app.adapter;

import com.brivovik.dat.models.user.AnyUser;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.feed.AnyUserDeserializer;

/**
 * Reads one page of a paged logbook list ({"data": [...], "links": {"next": ...}}) into a list,
 * as the logbook tabs (dives, companions, countries) receive it from the server.
 */
public final class LogbookPage {

    private LogbookPage() {
    }

    /** The server's snake_case JSON with users read by AnyUserDeserializer. */
    public static Gson gson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(0))
                .create();
    }

    /**
     * Adds the page's items to items (emptied first for page 1) and tells whether a next page
     * exists.
     */
    public static boolean read(JSONObject response, Class<?> type, ArrayList items, boolean firstPage) throws JSONException {
        // A response without data throws here, before the list is cleared, so the items already
        // shown stay untouched.
        JSONArray data = response.getJSONArray("data");
        if (firstPage) {
            items.clear();
        }
        Gson gson = gson();
        for (int i = 0; i < data.length(); i++) {
            items.add(gson.fromJson(data.getJSONObject(i).toString(), type));
        }
        JSONObject links = response.optJSONObject("links");
        // A next that is missing or JSON null, or no links object at all, means this was the last
        // page.
        return links != null && !links.isNull("next");
    }
}
