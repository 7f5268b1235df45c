/*
 * Checks the market's other modes, reached from the dashboard: the own profile's product tabs, the
 * ratings tab and the price filter. Before opening the market, each test edits the products or
 * reviews seeded in the server store so that the lists reflect the signed-in user. The market is
 * then driven through onOptionsItemSelected with raw menu item ids. Each test polls with waitFor
 * until the expected fragment lists exactly the expected names. openMarket and names read the
 * market's adapter, and tab locates a profile tab by its type.
 */
package app.productfilter;

import static app.session.SignedInMain.waitFor;
import static app.ui.category.AnimalsFragmentTest.find;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.account.DashboardFragment;
import app.profile.ProfileFragment;
import app.session.SignedInMain;
import dat.server.Store;

/** The market's other modes (the own profile's tabs) and the filter. */
@RunWith(RobolectricTestRunner.class)
public class ProductsFragmentModesTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    public static ProductsFragment openMarket(MainActivity main) throws Exception {
        // The More row opens the dashboard, and its menuPrivacy entry opens the market.
        main.binding.menu.itemBinding.moreRow.performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        waitFor(() -> find(fm, DashboardFragment.class) != null);
        find(fm, DashboardFragment.class).binding.menuPrivacy.performClick();
        ProductsFragment[] market = new ProductsFragment[1];
        // Returns only once the market has an adapter with at least one product, so callers can
        // read the names at once.
        waitFor(() -> (market[0] = find(fm, ProductsFragment.class)) != null && market[0].adapter != null
                && !market[0].adapter.products.isEmpty());
        return market[0];
    }

    static List<String> names(ProductsFragment list) {
        List<String> names = new ArrayList<>();
        // The adapter's products are held as Object and cast to Product, so a non-Product entry
        // would throw ClassCastException.
        for (Object product : list.adapter.products) {
            names.add(((Product) product).getName());
        }
        return names;
    }

    @Test
    public void theOwnProfileTabsListTheUsersSellingFavouriteAndHistoryProducts() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("tabs@example.com");
        // The user's key in the store's "particular-" plus id form, used for liked_by and
        // buyer_key.
        String me = "particular-" + store.findByEmail("tabs@example.com").id;
        // Product 0 becomes sold by this user, product 1 liked by them and product 2 sold to them,
        // so each tab below should list exactly one of them.
        JsonObject selling = (JsonObject) store.content("products").get(0);
        selling.addProperty("seller_email", "tabs@example.com");
        ((JsonObject) store.content("products").get(1)).getAsJsonArray("liked_by").add(me);
        JsonObject bought = (JsonObject) store.content("products").get(2);
        bought.addProperty("state", "sold");
        bought.addProperty("buyer_key", me);
        ProductsFragment market = openMarket(main);

        market.onOptionsItemSelected(new RoboMenuItem(2131297328));
        FragmentManager fm = main.getSupportFragmentManager();
        ProfileFragment[] profile = new ProfileFragment[1];
        // The profile and its HISTORY tab fragment must both be found before the per-tab checks
        // begin.
        waitFor(() -> (profile[0] = find(fm, ProfileFragment.class)) != null && tab(profile[0], ProductsFragment.ProductsFragmentType.HISTORY) != null);
        // Each row pairs a tab type with the only name that tab may list, and equals on a
        // one-element list fails if extra products show.
        for (Object[] tab : new Object[][]{{ProductsFragment.ProductsFragmentType.USER_SELLING, "Regulador completo"},
                {ProductsFragment.ProductsFragmentType.FAVORITES, "Traje húmedo 5 mm"},
                {ProductsFragment.ProductsFragmentType.HISTORY, "Ordenador de muñeca"}}) {
            waitFor(() -> {
                // The tab is looked up again on every poll, so a tab fragment that is attached
                // later is still found.
                ProductsFragment list = tab(profile[0], (ProductsFragment.ProductsFragmentType) tab[0]);
                return list != null && list.adapter != null && names(list).equals(List.of((String) tab[1]));
            });
        }
    }

    @Test
    public void theRatingsTabListsTheReviewsTheUserReceived() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("reviewed@example.com");
        // A review written by another seeded user about this user, with rating 8, which the
        // ratings tab should list.
        JsonObject review = new JsonObject();
        review.addProperty("id", 1);
        review.addProperty("product_id", 1);
        review.addProperty("author_key", "particular-" + store.findByEmail("buceador@example.com").id);
        review.addProperty("target_key", "particular-" + store.findByEmail("reviewed@example.com").id);
        review.addProperty("rating", 8);
        review.addProperty("text", "Comprador puntual");
        review.addProperty("created_at", "2026-12-01 10:00:00");
        store.content("product_reviews").add(review);
        ProductsFragment market = openMarket(main);
        market.onOptionsItemSelected(new RoboMenuItem(2131297328));
        FragmentManager fm = main.getSupportFragmentManager();
        ProfileFragment[] profile = new ProfileFragment[1];
        waitFor(() -> (profile[0] = find(fm, ProfileFragment.class)) != null);
        ((androidx.viewpager2.widget.ViewPager2) profile[0].binding.viewPager).setCurrentItem(2, false);
        // Page index 2 of the profile's pager is selected without animation, and the
        // RatingsFragment is then searched for from the activity's fragment manager.
        app.profile.RatingsFragment[] ratings = new app.profile.RatingsFragment[1];
        waitFor(() -> (ratings[0] = find(fm, app.profile.RatingsFragment.class)) != null && ratings[0].adapter.items.size() == 1
                && app.session.SignedInMain.shows(app.ui.category.AnimalsFragmentTest.laidOut(ratings[0].list), "Comprador puntual"));
    }

    @Test
    public void theFilterKeepsTheProductsInThePriceRange() throws Exception {
        MainActivity main = SignedInMain.start("pricefilter@example.com");
        ProductsFragment market = openMarket(main);
        market.onOptionsItemSelected(new RoboMenuItem(2131296640));
        FragmentManager fm = main.getSupportFragmentManager();
        FilterFragment[] filter = new FilterFragment[1];
        waitFor(() -> (filter[0] = find(fm, FilterFragment.class)) != null);
        // A range from 100 to 300, within which only the regulator of the seeded products falls.
        filter[0].binding.minAmountEdit.setText("100");
        filter[0].binding.maxAmountEdit.setText("300");
        filter[0].binding.applyButton.performClick();
        // The market must be resumed again, with the filter screen gone, and must list only that
        // product.
        waitFor(() -> market.isResumed() && names(market).equals(List.of("Regulador completo")));
        // The minimum is kept as a double in the market's productFilter.
        assertEquals(100.0, market.productFilter.getMinAmount(), 0.0);
    }

    /**
     * Finds the profile's product tab by its fragmentType, or returns null until that tab fragment
     * is attached.
     */
    private static ProductsFragment tab(ProfileFragment profile, ProductsFragment.ProductsFragmentType type) {
        for (Fragment f : profile.getChildFragmentManager().getFragments()) {
            if (f instanceof ProductsFragment && ((ProductsFragment) f).fragmentType == type) {
                return (ProductsFragment) f;
            }
        }
        return null;
    }
}
