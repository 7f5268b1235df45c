/*
 * Opens the centre detail against the test server, passing the id as a long under "idCentro". A
 * known id is shown and stored along with its follower count, while an unknown one leaves the
 * route menu doing nothing.
 */
package com.brivovik.dat.centros;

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

/** The centre detail, opened with "idCentro": fetched, stored and shown with its followers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetalleCentroTest {

    @Test
    public void centreIsFetchedStoredAndShown() throws Exception {
        DetalleCentro screen = OldScreens.start(DetalleCentro.class, new Intent().putExtra("idCentro", 101L));
        TextView nombre = screen.findViewById(R.id.txt_nombre_centro_detalle);

        OldScreens.waitFor(() -> "Centro de Buceo Medes".equals(nombre.getText().toString()));

        // The follower count of 20 read from the database confirms that the stored row carries the
        // server's counts, not just the name.
        assertEquals(20, OldScreens.database().getCentroById(101).getFollowers());
    }

    @Test
    public void routeMenuOfACentreThatDidNotLoadDoesNothing() throws Exception {
        DetalleCentro screen = OldScreens.start(DetalleCentro.class, new Intent().putExtra("idCentro", 999L));
        OldScreens.drainTasks();

        // The centre screen's route item is reached through the menu id the agency detail also
        // uses.
        shadowOf(screen).clickMenuItem(R.id.detalle_agencia_menu_ruta);

        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
