/*
 * Opens the offers list for shop 201 and checks that the endless list and the database both end
 * with that shop's two current offers.
 */
package com.brivovik.dat.tiendas;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shop's offers, opened with "idTienda": only that shop's current offers are listed and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ListaOfertasByIdTiendaTest {

    @Test
    public void currentOffersOfTheShopAreListedAndStored() throws Exception {
        ListaOfertasByIdTienda screen = OldScreens.start(ListaOfertasByIdTienda.class, new Intent().putExtra(Constants.ID_TIENDA, 201L));
        ListView list = screen.findViewById(R.id.old_lista_endless);

        OldScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        // After the list reaches 2 rows, the remaining tasks are drained and the count is checked
        // again. A later page or reload that added rows would therefore fail the test.
        OldScreens.drainTasks();

        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The database query uses the same shop id that was passed as a long extra.
        assertEquals(2, OldScreens.database().getAllOfertasByIdTienda(201).size());
    }
}
