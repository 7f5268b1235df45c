/*
 * Tests the market list hosted on its own, without the main activity. A seeded user is signed in
 * against a freshly started server, a ProductsFragment is hosted with the More menu's arguments,
 * and the list is checked for the products for sale and for search filtering. Every test stops its
 * server in finally, so the server never outlives the test, even when an assertion fails.
 */
package app.productfilter;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SignedInServer;
import dat.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductsFragmentTest {
    private static final String REGULATOR = "Regulador completo";
    private static final String SUIT = "Traje húmedo 5 mm";

    /** Signs the seeded diver in and opens the market (all products for sale) with the arguments the More menu gives. */
    private static ProductsFragment openMarket(StandInServer server) throws Exception {
        SignedInServer.signIn(RuntimeEnvironment.getApplication(), server, "buceador@example.com");
        ProductsFragment market = new ProductsFragment();
        Bundle bundle = new Bundle();
        // Both flags set to false select the list of everything for sale, which the first test
        // checks as ALL_SELLING.
        bundle.putBoolean("INTENT_FAVORITES", false);
        bundle.putBoolean("INTENT_HISTORY", false);
        market.setArguments(bundle);
        SignedInServer.host(market);
        // await gives a boolean, so its result is asserted with a message.
        boolean shown = await(() -> list(market) != null && shows(list(market), REGULATOR) && shows(list(market), SUIT));
        assertTrue("the market did not show the products for sale", shown);
        return market;
    }

    private static View list(ProductsFragment market) {
        View root = market.getView();
        if (root == null) {
            return null;
        }
        // The RecyclerView is measured and laid out by hand at 1080 by 20000 pixels so that rows
        // are created for the seeded products and their text can be searched; doing it on each
        // poll picks up newly bound items.
        RecyclerView list = root.findViewById(2131297074);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void theMarketShowsTheProductsForSale() throws Exception {
        StandInServer server = SignedInServer.start();
        try {
            ProductsFragment market = openMarket(server);
            assertTrue(market.fragmentType == ProductsFragment.ProductsFragmentType.ALL_SELLING);
            // The empty-state text must not show while products are listed.
            assertTrue("the empty-state text shows over the full list", !shows(market.getView(), "No hay productos"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSearchFiltersTheProducts() throws Exception {
        StandInServer server = SignedInServer.start();
        try {
            ProductsFragment market = openMarket(server);
            SearchView search = market.getView().findViewById(2131297124);
            // The query is set without submitting it, and the wait then expects only the suit to
            // remain.
            search.setQuery("traje", false);
            assertTrue("the search did not filter the products",
                    await(() -> shows(list(market), SUIT) && !shows(list(market), REGULATOR)));
        } finally {
            server.stop();
        }
    }
}
