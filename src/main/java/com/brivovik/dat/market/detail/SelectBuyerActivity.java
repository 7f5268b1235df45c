/*
 * Lists the users interested in one product, page by page, and turns a tap on a row into a confirm
 * dialog. onCreate reads the product, wires the adapter and a scroll listener, and loads the first
 * page. fetchInterestedUsers queues a GET for the current page, and onUsersLoaded appends its
 * users, advances the page and hides the overlay. The loading flag and the page counter are the
 * state that the request path and its response share.
 */
package com.brivovik.dat.market.detail;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.brivovik.dat.R;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiEndpoint;
import app.adapter.CallbackDispatcher;
import app.adapter.PostsScrollListener;
import app.click.DismissClickListener;
import app.feed.AnyUserDeserializer;
import app.followers.FollowListener;
import app.followers.UserListAdapter;
import app.home.BackgroundTask;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.DimensionUtils;
import app.review.DialogClickListener;
import app.util.BitmapDescriptors;
import config.ApiConfig;
import kotlin.jvm.internal.Ref;

/**
 * Picks the buyer of a product being marked sold: the users interested in it (paged
 * GET_PRODUCT_INTERESTED_USERS); a tap asks for confirmation and returns the user under
 * SELECTED_USER_RESULT_KEY (review/DialogClickListener kind 0). The product comes as PRODUCT_INTENT.
 */
public final class SelectBuyerActivity extends AppCompatActivity implements FollowListener {
    /** Read by several handlers for its value only. */
    public static final int UNUSED_FLAG = 0;

    public ActivitySelectBuyerBinding binding;
    public UserListAdapter adapter;
    public Product product;
    /**
     * True from the moment a request is queued until its response has been handled in
     * onUsersLoaded's finally block.
     */
    public boolean loading;
    /**
     * Next page to request. It starts at 1 and rises by one only after a page has been parsed, so
     * a failed request leaves it unchanged.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectBuyerBinding.inflate(getLayoutInflater());
        // The toolbar must be in the content view before it becomes the action bar, and the action
        // bar must be set before getSupportActionBar returns it.
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.market_select_buyer_title);
        }
        // Null when the intent lacks the extra; then fetchInterestedUsers returns at once and the
        // list stays empty.
        product = getIntent().getParcelableExtra("PRODUCT_INTENT");
        adapter = new UserListAdapter(this, false, new ArrayList(), new ArrayList(), this);
        // Orientation 1 is RecyclerView's vertical constant, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);
        binding.list.addOnScrollListener(new PostsScrollListener(this, layoutManager, 3));
        fetchInterestedUsers();
    }

    /** Loads the next page of users interested in the product. */
    public final void fetchInterestedUsers() {
        if (product == null) {
            return;
        }
        loading = true;
        // The overlay stays visible until onUsersLoaded hides it.
        binding.includedLayout.container.setVisibility(View.VISIBLE);
        // The error listener is built before the request exists, so it gets this holder, which is
        // filled in once the request has been created and queued.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        ApiEndpoint endpoint = ApiEndpoint.GET_PRODUCT_INTERESTED_USERS;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        // The page value is derived from the current counter, so the first call asks for page 1;
        // product_id follows it.
        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
        builder.appendQueryParameter("product_id", String.valueOf(product.getId()));
        ApiRequest request = new ApiRequest(this, 0, true, builder.build().toString(), null,
                response -> onUsersLoaded((JSONObject) response),
                new ApiErrorListener(this, BitmapDescriptors.getEndpointName(endpoint), new CallbackDispatcher(9, this), new BackgroundTask(2, this, requestRef)));
        ApiRequestQueue.Companion.getInstance(this).add(request);
        requestRef.element = request;
    }

    /** A page {"data": [user, ...], "links": {"next": url or null}}. */
    public final void onUsersLoaded(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            JSONObject links = response.optJSONObject("links");
            // False when links is absent, lacks next or holds null there. For example
            // {"links":{"next":null}} gives false, so the adapter is told no further page exists.
            boolean hasNext = links != null && links.has("next") && !links.isNull("next");
            // Snake_case JSON keys map to camelCase fields (created_at to createdAt), and AnyUser
            // values go through AnyUserDeserializer.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(1)).create();
            ArrayList users = new ArrayList();
            for (int i = 0; i < data.length(); i++) {
                users.add(DimensionUtils.parseArrayItem(data, i, gson, AnyUser.class));
            }
            adapter.addItems(users, hasNext);
            page++;
            // Checked after the append, so the empty text shows only when the whole list has
            // nothing, for example an empty data array on page 1, and not when a later page adds
            // nothing.
            binding.emptyText.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            // A malformed page is not skipped: a missing data array ends in an unchecked
            // exception.
            throw new IllegalStateException(e);
        } finally {
            // Runs on success and on failure alike, so every response handled here clears the flag
            // and hides the overlay.
            loading = false;
            binding.includedLayout.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserSelected(AnyUser user) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.market_select_buyer_title)
                .setMessage(user.getDisplayName())
                .setPositiveButton(android.R.string.ok, new DialogClickListener(0, this, user))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(10))
                .show();
    }

    @Override
    public void onFollowClick(AnyUser user) {
        onUserSelected(user);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow leaves the screen the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
