/*
 * Opens the shop detail screen with a shop id and checks two cases. A known shop is fetched, saved
 * and shown. For an id the server does not return, the route menu item starts nothing.
 */
package com.brivovik.dat.tiendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop detail, opened with "idTienda": fetched, stored and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetalleTiendaTest {

    @Test
    public void shopIsFetchedStoredAndShown() throws Exception {
        DetalleTienda screen = OldScreens.start(DetalleTienda.class, new Intent().putExtra("idTienda", 201L));
        TextView nombre = screen.findViewById(R.id.txt_nombre_tienda_detalle);

        OldScreens.waitFor(() -> "Tienda Buceo Estartit".equals(nombre.getText().toString()));

        // The stored row is checked rather than the view, which shows that the fetched shop was
        // written with its offer count.
        assertEquals(2, OldScreens.database().getTiendaById(201).getNum_ofertas());
    }

    @Test
    public void routeMenuOfAShopThatDidNotLoadDoesNothing() throws Exception {
        DetalleTienda screen = OldScreens.start(DetalleTienda.class, new Intent().putExtra("idTienda", 999L));
        // All background work is drained first, so the menu click comes after the failed load has
        // finished, not during it.
        OldScreens.drainTasks();

        shadowOf(screen).clickMenuItem(R.id.detalle_agencia_menu_ruta);

        // Null means the click started no activity, since there is no shop to route to.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
