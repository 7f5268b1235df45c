package app.clicks;

import app.parcel.DimensionUtils;
import com.brivovik.dat.models.location.Province;
import json.FieldNaming;
import json.JsonConverter;
import json.JsonConverterBuilder;
import kotlin.jvm.internal.Intrinsics;
import network.Event;
import network.RequestBody;
import network.ResponseHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of the province list and appends it to the owner's adapter.
 */
public final class ProvinceLoadCallback implements RequestBody, ResponseHandler {
    public final ProvinceListener owner;

    public ProvinceLoadCallback(ProvinceListener provinceListener) {
        this.owner = provinceListener;
    }

    @Override
    public void onErrorResponse(Event event) {
        // On error the loader row is removed and pageNumber stays the same, so the next load
        // retries the same page.
        this.owner.mAdapter.showLoader = false;
        this.owner.updateViews();
    }

    @Override
    public void onResponse(Object obj) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            JSONArray array = jSONObject.getJSONArray("data");
            jSONObject = jSONObject.getJSONObject("links");
            boolean z = false;
            // There is another page only when links.next is present and non-null.
            if (jSONObject.has("next")) {
                if (!jSONObject.isNull("next")) {
                    z = true;
                }
            }
            ArrayList arrayList = new ArrayList();
            if (array.length() > 0) {
                JsonConverterBuilder builder = new JsonConverterBuilder();
                FieldNaming naming = FieldNaming.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(naming);
                builder.fieldNamingPolicy = naming;
                JsonConverter converter = builder.create();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Province province = (Province) DimensionUtils.parseArrayItem(array, i, converter, Province.class);
                    Intrinsics.checkNotNull(province);
                    arrayList.add(province);
                }
            }
            // Page 1 replaces the whole list; later pages append.
            if (this.owner.pageNumber == 1) {
                this.owner.mAdapter.showLoader = z;
                this.owner.mAdapter.items = arrayList;
                this.owner.mAdapter.notifyDataSetChanged();
            } else {
                // The insert position skips the old loader row if one was showing. With 20 items
                // and a loader, the new rows start at 21.
                int size = this.owner.mAdapter.items.size();
                if (this.owner.mAdapter.showLoader) {
                    size++;
                }
                this.owner.mAdapter.showLoader = z;
                this.owner.mAdapter.items.addAll(arrayList);
                this.owner.mAdapter.notifyItemRangeInserted(size, arrayList.size());
            }
            // The page number advances only after a successful parse, so a JSON error leaves it
            // unchanged.
            this.owner.pageNumber++;
            this.owner.updateViews();
        } catch (Throwable thrown) {
            // A parse error is rethrown unchanged rather than reported through onErrorResponse, so
            // the loader stays visible.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the caught exception unchanged, including checked JSON exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
