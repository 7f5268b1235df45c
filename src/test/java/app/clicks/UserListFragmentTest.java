package app.clicks;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.followers.FollowListsTest;
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** People to follow, opened as the wall's "see all" opens it: a private diver's follow stays pending. */
    @Test
    public void followingAPrivateSuggestedDiverLeavesARequest() throws Exception {
        MainActivity main = SignedInMain.start("sugerencias@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("sugerencias@example.com");
        User shy = store.createParticular("timida@example.com", "secret123");
        shy.active = true;
        shy.name = "Buza Tímida";
        shy.isPublic = false;
        UserListFragment people = new UserListFragment();
        main.replaceCurrentFragment(people, null);
        assertTrue(await(people::isResumed));
        View row = FollowListsTest.row(people.recyclerView, "Buza Tímida");

        ((UserViewHolder2) people.recyclerView.getChildViewHolder(row)).binding.button.performClick();
        assertTrue("no follow request on the server", await(() -> store.content("follow_requests").size() == 1));
        assertFalse(store.following(me).contains(shy.id));
        AnyUser shown = (AnyUser) people.adapter.items.stream().filter(u -> ((AnyUser) u).getId() == shy.id).findFirst().get();
        assertEquals(AnyUser.FollowingStatus.PENDING, shown.getFollowingStatus());
    }

    /** The user search, typed as the user does, and the profile its row opens. */
    static UserProfileFragment searchAndOpen(MainActivity main, String query, String name) throws Exception {
        app.followers.UserSelectFragment search = new app.followers.UserSelectFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("INTENT_ONLY_PARTICULARS", false);
        search.setArguments(bundle);
        main.replaceCurrentFragment(search, null);
        assertTrue(await(search::isResumed));
        search.binding.searchView.setQuery(query, false);
        assertTrue("the search did not find " + name, await(() -> !search.loading && search.adapter.items.size() == 1));
        FollowListsTest.row(search.recyclerView, name).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof UserProfileFragment && FollowListsTest.top(main).isResumed()));
        return (UserProfileFragment) FollowListsTest.top(main);
    }

    /** A new diver of the store selling one product (another user's action, as the store keeps it). */
    static User seller(Store store, String email, String name) {
        User user = store.createParticular(email, "secret123");
        user.active = true;
        user.name = name;
        synchronized (store) {
            com.google.gson.JsonObject product = store.content("products").get(1).getAsJsonObject().deepCopy();
            product.addProperty("id", 700 + store.content("products").size());
            product.addProperty("seller_email", email);
            product.addProperty("state", "on_sale");
            store.content("products").add(product);
        }
        return user;
    }

    @Test
    public void aSellerFoundInTheSearchShowsTheProductsOnSale() throws Exception {
        MainActivity main = SignedInMain.start("busca-vendedor@example.com");
        seller(WsTestServer.get().store(), "vendedora@example.com", "Vendedora Coral");
        UserProfileFragment profile = searchAndOpen(main, "Vendedora Coral", "Vendedora Coral");
        assertEquals("1", profile.binding.sellingsCountText.getText().toString());
    }

    /** The review a seller left the buyer: the buyer's market profile, opened from the search, shows it in the average. */
    @Test
    public void aBuyersReviewShowsInTheirAverage() throws Exception {
        MainActivity main = SignedInMain.start("busca-comprador@example.com");
        Store store = WsTestServer.get().store();
        User buyer = store.createParticular("compradora@example.com", "secret123");
        buyer.active = true;
        buyer.name = "Compradora Nácar";
        com.google.gson.JsonObject review = new com.google.gson.JsonObject();
        synchronized (store) {
            review.addProperty("id", 700 + store.content("product_reviews").size());
            review.addProperty("product_id", 1);
            review.addProperty("author_key", "particular-" + store.findByEmail("buceador@example.com").id);
            review.addProperty("target_key", "particular-" + buyer.id);
            review.addProperty("rating", 7);
            review.addProperty("text", "Pago rápido");
            review.addProperty("created_at", "2026-12-01 10:00:00");
            store.content("product_reviews").add(review);
        }
        UserProfileFragment profile = searchAndOpen(main, "Compradora", "Compradora Nácar");
        profile.binding.shareUserLink.performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof app.profile.ProfileFragment && FollowListsTest.top(main).isResumed()));
        app.profile.ProfileFragment market = (app.profile.ProfileFragment) FollowListsTest.top(main);
        ((androidx.viewpager2.widget.ViewPager2) market.binding.viewPager).setCurrentItem(2, false);
        app.profile.RatingsFragment[] ratings = new app.profile.RatingsFragment[1];
        assertTrue("the ratings tab did not show the review", await(() -> {
            for (androidx.fragment.app.Fragment f : market.getChildFragmentManager().getFragments()) {
                if (f instanceof app.profile.RatingsFragment && f.getView() != null) {
                    ratings[0] = (app.profile.RatingsFragment) f;
                }
            }
            return ratings[0] != null && ratings[0].adapter.items.size() == 1;
        }));
        assertTrue(app.session.SignedInServer.shows(ratings[0].getView(), "\u2605 3.5 (1 valoración)"));
    }
}
