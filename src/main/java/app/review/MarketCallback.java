/*
 * Handles two kinds of asynchronous results for a product detail screen: Volley responses and an
 * activity result. The kind passed to the constructor picks the response branch. Kind 0 parses a
 * JSON array of products into the fragment's adapter and reveals the content; any other value
 * parses a chat room and opens its message screen. The activity-result path marks the product sold
 * and hands over the user chosen in the returned intent. All the state it touches lives in the
 * shared ProductDetailFragment, so that fragment's adapter, binding and host activity must be
 * ready when a callback arrives.
 */
package app.review;

import kotlin.jvm.internal.Intrinsics;
import app.parcel.DimensionUtils;

import app.adapter.MultiTypeAdapter;
import app.feed.AnyUserDeserializer;
import app.chat.ChatRoomMessagesFragment;
import views.FragmentHost;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MarketCallback implements com.android.volley.Response.Listener, androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the onResponse branch. Only 0 is special-cased, so every other value takes the
     * chat-room path, including the 1 that ProductActionClickListener passes for chat-room
     * creation.
     */
    public final int kind;
    public final ProductDetailFragment fragment;

    public MarketCallback(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }

    @Override
    public void onResponse(Object obj) {
        MainActivity mainActivity;
        switch (this.kind) {
            case 0:
                JSONArray jSONArray = (JSONArray) obj;
                // A fresh Gson is built on every response. It uses snake_case field names, so a
                // JSON key like_count maps to a field likeCount, and a custom AnyUser
                // deserializer.
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                com.google.gson.FieldNamingPolicy namingPolicy = com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy);
                builder.setFieldNamingPolicy(namingPolicy);
                builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(7));
                com.google.gson.Gson gson = builder.create();
                ArrayList arrayList = new ArrayList();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    Product product = (Product) DimensionUtils.parseArrayItem(jSONArray, i, gson, Product.class);
                    // A null item aborts the whole update with an exception before the adapter is
                    // touched, so the list is never partly replaced.
                    Intrinsics.checkNotNull(product);
                    arrayList.add(product);
                }
                MultiTypeAdapter multiTypeAdapter = this.fragment.mAdapter;
                if (multiTypeAdapter == null) {
                    // That helper always throws, so the throw null after it only ends the path for
                    // the compiler; reaching it means the response arrived before the adapter was
                    // set up.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // Replaces the adapter's data list wholesale rather than appending to it, so an
                // empty array clears the list.
                multiTypeAdapter.listener = arrayList;
                multiTypeAdapter.notifyDataSetChanged();
                FragmentHost productDetailBinding = this.fragment.binding;
                if (productDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the content appears and the spinner
                // disappears only after the new list is in place.
                productDetailBinding.content.setVisibility(0);
                FragmentHost productDetailBinding2 = this.fragment.binding;
                if (productDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                productDetailBinding2.progress.setVisibility(8);
                return;
            default:
                JSONObject jSONObject = (JSONObject) obj;
                androidx.fragment.app.FragmentActivity host = this.fragment.getActivity();
                mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity != null) {
                    // Loading is hidden before parsing, so the overlay goes away even if the chat
                    // room JSON fails to parse.
                    mainActivity.hideLoading();
                }
                com.google.gson.GsonBuilder builder2 = new com.google.gson.GsonBuilder();
                com.google.gson.FieldNamingPolicy namingPolicy2 = com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy2);
                builder2.setFieldNamingPolicy(namingPolicy2);
                builder2.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(9));
                ChatRoom chatRoom = (ChatRoom) builder2.create().fromJson(jSONObject.toString(), ChatRoom.class);
                androidx.fragment.app.FragmentActivity host2 = this.fragment.getActivity();
                MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
                if (mainActivity2 != null) {
                    // This check runs only when the host is a MainActivity; otherwise the parsed
                    // room is dropped without opening anything.
                    Intrinsics.checkNotNull(chatRoom);
                    ChatRoomMessagesFragment chatRoomMessagesFragment = new ChatRoomMessagesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("INTENT_CHAT_ROOM", chatRoom);
                    chatRoomMessagesFragment.setArguments(bundle);
                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    mainActivity2.replaceCurrentFragment(chatRoomMessagesFragment, null);
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK; a cancelled or any other result leaves the product state
        // unchanged.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            Bundle extras;
            // Yields null when there is no intent, no extras or no entry under the key; the
            // product is still marked SOLD in that case, just with a null user.
            AnyUser anyUser = (intent == null || (extras = intent.getExtras()) == null) ? null : (AnyUser) extras.getParcelable("SELECTED_USER_RESULT_KEY");
            this.fragment.changeProductState(Product.ProductState.SOLD, anyUser);
        }
    }
}
