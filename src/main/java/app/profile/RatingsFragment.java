package app.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.user.AnyUser;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiEndpoint;
import app.adapter.MultiTypeAdapter2;
import app.feed.AnyUserDeserializer;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.DimensionUtils;
import app.util.BitmapDescriptors;
import config.ApiConfig;
import views.ProfileRatingsBinding;

/**
 * The RATINGS tab of the marketplace profile (ProfilePagerAdapter): the "INTENT_USER" user's
 * rating average and the number of reviews it comes from, above the reviews the user received
 * after its sales and purchases (GET_USER_PRODUCT_REVIEWS, paged; the review rows of
 * MultiTypeAdapter2).
 */
public final class RatingsFragment extends Fragment {
    public AnyUser user;
    public MultiTypeAdapter2 adapter;
    public RecyclerView list;
    public boolean loading;
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            user = args.getParcelable("INTENT_USER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ProfileRatingsBinding binding = ProfileRatingsBinding.inflate(inflater, container, false);
        if (user != null) {
            binding.summaryText.setText(getString(R.string.layout_ratings_summary, user.getReviewsAverage() / 2, getResources().getQuantityString(R.plurals.profile_ratings_count, user.getReviews(), user.getReviews())));
        }
        list = binding.list;
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(manager);
        adapter = new MultiTypeAdapter2(context, new ArrayList());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && adapter.showLoader && manager.findLastVisibleItemPosition() >= adapter.items.size() - 1) {
                    loadReviews();
                }
            }
        });
        loadReviews();
        return binding.getRoot();
    }

    /** Asks for the next page of the user's reviews. */
    public final void loadReviews() {
        Context context = getContext();
        if (context == null || user == null) {
            return;
        }
        loading = true;
        ApiEndpoint endpoint = ApiEndpoint.GET_USER_PRODUCT_REVIEWS;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
        builder.appendQueryParameter("user_id", String.valueOf(user.getId()));
        builder.appendQueryParameter("user_type", user.getUserType() == AnyUser.UserType.PROFESSIONAL ? "2" : "1");
        ApiRequest request = new ApiRequest(context, 0, true, builder.build().toString(), null,
                response -> onReviewsLoaded((JSONObject) response),
                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), error -> {
                    loading = false;
                    return kotlin.Unit.INSTANCE;
                }, () -> {
                    loadReviews();
                    return kotlin.Unit.INSTANCE;
                }));
        ApiRequestQueue.Companion.getInstance(context).add(request);
    }

    /** A page {"data": [review, ...], "links": {"next": url or null}}: later pages append. */
    public final void onReviewsLoaded(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            JSONObject links = response.optJSONObject("links");
            boolean hasNext = links != null && links.has("next") && !links.isNull("next");
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(1)).create();
            if (page == 1) {
                adapter.items.clear();
            }
            for (int i = 0; i < data.length(); i++) {
                adapter.items.add(DimensionUtils.parseArrayItem(data, i, gson, Review.class));
            }
            adapter.showLoader = hasNext;
            adapter.notifyDataSetChanged();
            page++;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            loading = false;
        }
    }
}
