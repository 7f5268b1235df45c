/*
 * Handles the replies to a city-list request for a CityListener fragment. A success reads the JSON
 * page into City objects and merges it into the fragment's adapter. An error only ends the loading
 * state. The fragment's page counter decides whether a page replaces the list or is added to its
 * end, and the counter moves forward only after a success. Both paths end in the fragment's
 * refreshUi.
 */
package app.clicks;

import app.adapter.MultiTypeAdapter2;
import app.parcel.DimensionUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivovik.dat.models.location.City;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.Response;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CityListCallback implements Response.Listener, Response.ErrorListener {
    public final CityListener fragment;

    public CityListCallback(CityListener cityListener) {
        this.fragment = cityListener;
    }

    @Override // http.ResponseErrorListener
    public void onErrorResponse(VolleyError event) {
        // An error leaves page unchanged, so the next loadCities asks for the same page again.
        // Here the loader flag is cleared and refreshUi ends the loading state.
        CityListener cityListener = this.fragment;
        MultiTypeAdapter2 multiTypeAdapter = cityListener.adapter;
        if (multiTypeAdapter != null) {
            multiTypeAdapter.showLoader = false;
            cityListener.refreshUi();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override // http.RequestBody
    public void onResponse(Object obj) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            // Both getJSONArray and getJSONObject throw JSONException when the key is missing, and
            // the catch below rethrows it unchanged.
            JSONArray jarray = jSONObject.getJSONArray("data");
            JSONObject jobject = jSONObject.getJSONObject("links");
            boolean hasNext;
            // More pages exist only when links has a non-null next entry; a missing key and an
            // explicit null both give false.
            if (jobject.has("next") && !jobject.isNull("next")) {
                hasNext = true;
            } else {
                hasNext = false;
            }
            ArrayList arrayList = new ArrayList();
            // An empty data array skips Gson setup and gives an empty list, which still replaces
            // or extends the adapter below.
            if (jarray.length() > 0) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Maps lower_case_with_underscores JSON keys onto camelCase Java field names.
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                Gson gson = gsonBuilder.create();
                int length = jarray.length();
                for (int i = 0; i < length; i++) {
                    City city = (City) DimensionUtils.parseArrayItem(jarray, i, gson, City.class);
                    // A null parse result throws here, so no null row reaches the list.
                    Intrinsics.checkNotNull(city);
                    arrayList.add(city);
                }
            }
            CityListener cityListener = this.fragment;
            // Page 1 comes from the first load or from onRefresh, and it replaces the whole list.
            if (cityListener.page == 1) {
                MultiTypeAdapter2 multiTypeAdapter = cityListener.adapter;
                if (multiTypeAdapter != null) {
                    multiTypeAdapter.showLoader = hasNext;
                    multiTypeAdapter.items = arrayList;
                    multiTypeAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                MultiTypeAdapter2 multiTypeAdapter2 = cityListener.adapter;
                if (multiTypeAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // New items start right after the existing items, where the loader row sits:
                // 20 items gives 20.
                int itemCount = multiTypeAdapter2.items.size();
                boolean hadLoader = multiTypeAdapter2.showLoader;
                multiTypeAdapter2.showLoader = hasNext;
                multiTypeAdapter2.items.addAll(arrayList);
                // Example: 20 items with the loader row at 20, and a last page of 5. The loader at
                // 20 is removed, then rows 20 to 24 are inserted.
                if (hadLoader && !hasNext) {
                    multiTypeAdapter2.notifyItemRemoved(itemCount);
                }
                multiTypeAdapter2.notifyItemRangeInserted(itemCount, arrayList.size());
            }
            // Moved forward only after a success, so the next load asks for the following page.
            cityListener.page++;
            cityListener.refreshUi();
        } catch (Throwable throwable) {
            // Rethrows checked JSON errors unchecked, since onResponse cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
