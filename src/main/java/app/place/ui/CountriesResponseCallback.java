/*
 * Receives the outcome of a countries page request and feeds it into the CountryListener's
 * adapter. On success it reads the data array and whether links.next is set, and parses each entry
 * as a Country. It then replaces the adapter items on page 1 or appends them on later pages,
 * keeping the trailing loader row in step with hasNext. Both paths end in onLoadFinished; a
 * success also advances the fragment's page counter and an error does not, so the next load asks
 * for the same page.
 */
package app.place.ui;

import com.brivovik.dat.models.place.Country;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.MultiTypeAdapter2;
import app.parcel.DimensionUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CountriesResponseCallback implements Response.Listener, Response.ErrorListener {
    public final CountryListener fragment;

    public CountriesResponseCallback(CountryListener countryListener) {
        this.fragment = countryListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CountryListener countryListener = this.fragment;
        MultiTypeAdapter2 adapter = countryListener.adapter;
        if (adapter != null) {
            // Hides the loader row and clears the fragment's busy state; page stays as it was.
            adapter.showLoader = false;
            countryListener.onLoadFinished();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    public void onResponse(Object o) {
        try {
            JSONObject object = (JSONObject) o;
            JSONArray array = object.getJSONArray("data");
            JSONObject links = object.getJSONObject("links");
            boolean hasNext;
            // A missing key and an explicit JSON null both mean there is no further page.
            if (links.has("next") && !links.isNull("next")) {
                hasNext = true;
            } else {
                hasNext = false;
            }

            ArrayList<Country> arr = new ArrayList<Country>();
            // An empty data array skips Gson entirely and leaves arr empty, which on page 1
            // empties the list.
            if (array.length() > 0) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                FieldNamingPolicy naming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(naming);
                gsonBuilder.setFieldNamingPolicy(naming);
                Gson gson = gsonBuilder.create();
                for (int i = 0; i < array.length(); ++i) {
                    Country country = (Country) DimensionUtils.parseItem(array, i, gson, Country.class);
                    Intrinsics.checkNotNull(country);
                    arr.add(country);
                }

            }

            CountryListener listener = this.fragment;
            if (listener.page == 1) {
                MultiTypeAdapter2 adapter = listener.adapter;
                if (adapter != null) {
                    adapter.showLoader = hasNext;
                    // The adapter takes arr itself as its list, so later appends go into this same
                    // list.
                    adapter.items = arr;
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                MultiTypeAdapter2 adapter = listener.adapter;
                if (adapter != null) {
                    // New rows start right after the existing items, where the loader row sits
                    int start = adapter.items.size();
                    // Example: 10 items with the loader at position 10, 5 new countries and no
                    // next link. Rows 10 to 14 are inserted, which pushes the loader to 15, and
                    // position 15 is then removed.
                    boolean hadLoader = adapter.showLoader;
                    adapter.showLoader = hasNext;
                    adapter.items.addAll(arr);
                    adapter.notifyItemRangeInserted(start, arr.size());
                    if (hadLoader && !hasNext) {
                        adapter.notifyItemRemoved(start + arr.size());
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
            // Reached only when parsing got this far; a JSONException above skips both the
            // increment and onLoadFinished.
            ++listener.page;
            listener.onLoadFinished();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions such as
     * JSONException pass through without a throws clause. The return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
