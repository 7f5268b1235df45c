/*
 * Parses a successful Volley response for AnimalsFragment into model objects with Gson, mapping
 * snake_case JSON keys to fields, and feeds them to the fragment's adapters. A flag of 0 treats
 * the response as a paged JSONObject of animals; any other flag treats it as a JSONArray of
 * categories. Both paths end in hideLoading, and a parse failure leaves through sneakyThrow
 * unwrapped.
 */
package app.ui.category;

import com.android.volley.Response;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.biology.BiologyCategory;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Objects;

import app.parcel.DimensionUtils;

import app.feed.AnyUserDeserializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonResponseHandler implements Response.Listener {
    public final int flag;

    public final AnimalsFragment feedFragment;

    public JsonResponseHandler(AnimalsFragment feedFragment, int flag) {
        this.flag = flag;
        this.feedFragment = feedFragment;
    }

    private final void onResponse(JSONObject response) throws JSONException {
        JSONArray data = response.getJSONArray("data");
        boolean hasNextPage;
        // A next page exists only when next_page_url is present and not JSON null. For example,
        // {"data":[],"next_page_url":null} gives false, which hides the loader row.
        if (response.has("next_page_url") && !response.isNull("next_page_url")) {
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }

        ArrayList items = (ArrayList)(new ArrayList());
        if (data.length() > 0) {
            GsonBuilder builder = new GsonBuilder();
            FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            Objects.requireNonNull(policy);
            builder.setFieldNamingPolicy(policy);
            // Animal records may contain AnyUser values, so a custom deserializer is registered
            // for them; the category parser below has none.
            builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(3));
            Gson gson = builder.create();
            int length = data.length();
            int index = 0;

            while(true) {
                if (index >= length) {
                    break;
                }

                BiologyAnimal purpleCategory = (BiologyAnimal)DimensionUtils.parseArrayItem(data, index, gson, BiologyAnimal.class);
                // An element that parses to null throws here and aborts the whole page, before the
                // adapter or page counter change.
                Intrinsics.checkNotNull(purpleCategory);
                items.add(purpleCategory);
                ++index;
            }
        }

        // Page 1 replaces the list and sets the loader row from hasNextPage; later pages are
        // appended. For example, after a refresh the page is 1, so the rows are replaced and page
        // becomes 2, and the next load appends page 2.
        if (feedFragment.page == 1) {
            AnimalChatAdapter adapter = feedFragment.animalAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAnimalsAdapter");
                throw null;
            }

            adapter.showLoader = hasNextPage;
            adapter.items = items;
            adapter.notifyDataSetChanged();
        } else {
            AnimalChatAdapter adapter = feedFragment.animalAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAnimalsAdapter");
                throw null;
            }

            adapter.appendItems(items, hasNextPage);
        }

        // Incremented only after the adapter update, so a failure above leaves the same page to be
        // requested again.
        ++feedFragment.page;
        feedFragment.hideLoading();
    }

    private final void onResponse(JSONArray response) throws JSONException {
        // If the fragment is no longer added, the parsed list is skipped, but hideLoading below
        // still runs.
        if (feedFragment.isAdded()) {
            ArrayList items = new ArrayList();
            if (response.length() > 0) {
                GsonBuilder builder = new GsonBuilder();
                FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(policy);
                builder.setFieldNamingPolicy(policy);
                Gson gson = builder.create();
                int length = response.length();

                for(int index = 0; index < length; ++index) {
                    BiologyCategory purpleCategorie = (BiologyCategory)DimensionUtils.parseArrayItem(response, index, gson, BiologyCategory.class);
                    Intrinsics.checkNotNull(purpleCategorie);
                    items.add(purpleCategorie);
                }
            }

            CategoryAdapter adapter = feedFragment.categoryAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }

            adapter.items = items;
            adapter.notifyDataSetChanged();
        }

        feedFragment.hideLoading();
    }

    @Override
    public void onResponse(Object response) {
        try {
            // Flag 0 expects a JSONObject and any other flag a JSONArray; a response of the other
            // type fails the cast and is rethrown below.
            if (this.flag != 0) {
                onResponse((JSONArray)response);
            } else {
                onResponse((JSONObject)response);
            }
        } catch (Throwable thrown) {
            // The caught exception, checked or unchecked, leaves this method as it is rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
