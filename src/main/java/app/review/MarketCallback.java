package app.review;

import app.adapter.MultiTypeAdapter;
import app.adapter.UserJsonParser;
import app.chat.ChatRoomMessagesFragment;
import views.ProductDetailBinding;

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

/**
 * In d, kind 0 receives a JSONArray of products and any other kind receives a chat room
 * JSONObject. i handles the buyer-selection result.
 */
public final class MarketCallback implements c1.m, i.b {
    public final int kind;
    public final ProductDetailFragment fragment;

    public MarketCallback(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }

    @Override
    public void d(Object obj) {
        MainActivity mainActivity;
        switch (this.kind) {
            case 0:
                // Each element is converted with lower_case_with_underscores field names and the
                // custom AnyUser parser.
                JSONArray jSONArray = (JSONArray) obj;
                L4.i_2 builder = new L4.i_2();
                L4.a_2 namingPolicy = L4.a_2.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy);
                builder.c = namingPolicy;
                builder.b(AnyUser.class, new UserJsonParser(7));
                L4.h_2 gson = builder.a();
                ArrayList arrayList = new ArrayList();
                int length = jSONArray.length();
                // An empty array leaves the adapter with an empty list while the content still
                // becomes visible.
                for (int i = 0; i < length; i++) {
                    Product product = (Product) m0.s_2.e(jSONArray, i, gson, Product.class);
                    E6.j.c(product);
                    arrayList.add(product);
                }
                MultiTypeAdapter multiTypeAdapter = this.fragment.adapter;
                if (multiTypeAdapter == null) {
                    E6.j.i("mAdapter");
                    throw null;
                }
                // The list is replaced before e() runs, so the refresh sees the new items.
                multiTypeAdapter.listener = arrayList;
                multiTypeAdapter.e();
                ProductDetailBinding productDetailBinding = this.fragment.binding;
                if (productDetailBinding == null) {
                    E6.j.i("binding");
                    throw null;
                }
                // The content is shown (VISIBLE) and the progress hidden (GONE) only after the
                // adapter has been updated.
                productDetailBinding.content.setVisibility(0);
                ProductDetailBinding productDetailBinding2 = this.fragment.binding;
                if (productDetailBinding2 == null) {
                    E6.j.i("binding");
                    throw null;
                }
                productDetailBinding2.progress.setVisibility(8);
                return;
            default:
                JSONObject jSONObject = (JSONObject) obj;
                m0.E_2 host = this.fragment.E();
                // Loading is hidden before parsing, so it clears even if parsing throws.
                mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                L4.i_2 builder2 = new L4.i_2();
                L4.a_2 namingPolicy2 = L4.a_2.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingPolicy2);
                builder2.c = namingPolicy2;
                builder2.b(AnyUser.class, new UserJsonParser(9));
                ChatRoom chatRoom = (ChatRoom) builder2.a().c(ChatRoom.class, jSONObject.toString());
                m0.E_2 host2 = this.fragment.E();
                // The host is looked up again. If it is not a MainActivity, the parsed room is
                // dropped without navigation.
                MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
                if (mainActivity2 != null) {
                    E6.j.c(chatRoom);
                    ChatRoomMessagesFragment chatRoomMessagesFragment = new ChatRoomMessagesFragment();
                    Bundle bundle = new Bundle();
                    // The room is handed over through the arguments bundle under INTENT_CHAT_ROOM.
                    bundle.putParcelable("INTENT_CHAT_ROOM", chatRoom);
                    chatRoomMessagesFragment.v0(bundle);
                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    mainActivity2.replaceCurrentFragment(chatRoomMessagesFragment, null);
                    return;
                }
                return;
        }
    }

    @Override
    public void i(Object obj) {
        i.a_2 activityResult = (i.a_2) obj;
        E6.j.f(activityResult, "result");
        // -1 is Activity.RESULT_OK. Any other result leaves the product state unchanged.
        if (activityResult.q == -1) {
            Intent intent = activityResult.r;
            Bundle extras;
            // A missing intent, extras or user yields null, and the product is still marked SOLD
            // with no buyer.
            AnyUser anyUser = (intent == null || (extras = intent.getExtras()) == null) ? null : (AnyUser) extras.getParcelable("SELECTED_USER_RESULT_KEY");
            this.fragment.changeProductState(Product.ProductState.SOLD, anyUser);
        }
    }
}
