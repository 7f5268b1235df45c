/*
 * Handles the result of a province page request for ProvinceListener. On success it parses the
 * page's data array into Province objects, merges them into the listener's adapter and advances
 * its page counter. On error it only clears the loader flag. Both paths end with the listener's
 * updateViews. The owner's page field decides whether a response replaces the list (page 1) or
 * appends to it.
 */
package app.clicks;

import app.parcel.DimensionUtils;
import com.brivovik.dat.models.location.Province;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProvinceLoadCallback implements Response.Listener, Response.ErrorListener {
    public final ProvinceListener owner;

    public ProvinceLoadCallback(ProvinceListener provinceListener) {
        this.owner = provinceListener;
    }

    @Override
    public void onErrorResponse(VolleyError event) {
        // The loader flag is cleared, but page is left unchanged.
        this.owner.mAdapter.showLoader = false;
        this.owner.updateViews();
    }

    @Override
    public void onResponse(Object obj) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            // Missing data or links keys throw JSONException, which the catch rethrows unchecked
            // out of onResponse before any adapter state changes.
            JSONArray array = jSONObject.getJSONArray("data");
            jSONObject = jSONObject.getJSONObject("links");
            boolean z = false;
            // More pages exist only when links has a non-null next; both a missing key and a JSON
            // null leave z false.
            if (jSONObject.has("next")) {
                if (!jSONObject.isNull("next")) {
                    z = true;
                }
            }
            ArrayList arrayList = new ArrayList();
            if (array.length() > 0) {
                GsonBuilder builder = new GsonBuilder();
                FieldNamingPolicy naming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(naming);
                // Maps snake_case JSON keys onto camelCase fields, so a field_name key fills
                // fieldName.
                builder.setFieldNamingPolicy(naming);
                Gson converter = builder.create();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Province province = (Province) DimensionUtils.fromJsonArray(array, i, converter, Province.class);
                    // An element that converts to null aborts the whole page with a
                    // NullPointerException, which the catch rethrows.
                    Intrinsics.checkNotNull(province);
                    arrayList.add(province);
                }
            }
            // Page 1 replaces the list outright and redraws everything, so an empty first page
            // leaves an empty list.
            if (this.owner.page == 1) {
                this.owner.mAdapter.showLoader = z;
                this.owner.mAdapter.items = arrayList;
                this.owner.mAdapter.notifyDataSetChanged();
            } else {
                // The new rows are inserted before the old loader row, if one was showing. With 20
                // items and a loader, the new rows start at 20.
                int size = this.owner.mAdapter.items.size();
                boolean hadLoader = this.owner.mAdapter.showLoader;
                this.owner.mAdapter.showLoader = z;
                this.owner.mAdapter.items.addAll(arrayList);
                this.owner.mAdapter.notifyItemRangeInserted(size, arrayList.size());
                // The old loader row sat right after the old items, so after the insert it is at
                // size + added, for example 20 + 10 = 30. It is removed only when no next page
                // remains.
                if (hadLoader && !z) {
                    this.owner.mAdapter.notifyItemRemoved(size + arrayList.size());
                }
            }
            // Runs only when parsing succeeded; any exception above skips both this increment and
            // updateViews.
            this.owner.page++;
            this.owner.updateViews();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the caught exception unchanged, including checked JSON exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
