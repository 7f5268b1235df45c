package com.brivovik.dat.agencias;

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

/** The agency detail, opened with the id the lists put in "idAgencia". */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetalleAgenciaTest {

    @Test
    public void agencyMissingFromTheDatabaseIsFetchedStoredAndShown() throws Exception {
        DetalleAgencia screen = OldScreens.start(DetalleAgencia.class, new Intent().putExtra("idAgencia", 3L));
        TextView nombre = screen.findViewById(R.id.txt_nombre_agencia_detalle);

        OldScreens.waitFor(() -> "Mar Rojo Expediciones".equals(nombre.getText().toString()));

        assertEquals("San José", ((TextView) screen.findViewById(R.id.txt_contenido_localidad_agencia_detalle)).getText().toString());
        assertEquals(2, OldScreens.database().getAgenciaById(3).getNum_viajes());

        // Its picture comes from the server's address for the data's image path; a tap shows it full screen.
        android.widget.ImageView imagen = screen.findViewById(R.id.img_main_agencia_detalle);
        OldScreens.waitFor(() -> imagen.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        imagen.performClick();
        Intent zoom = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        com.brivovik.dat.utils.endless.EndlessZoomImage full = OldScreens.start(com.brivovik.dat.utils.endless.EndlessZoomImage.class, zoom);
        android.widget.ImageView zoomed = full.findViewById(R.id.img_detalle_incidencia_zoom);
        OldScreens.waitFor(() -> zoomed.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void agencyTheServerDoesNotKnowLeavesTheScreenEmpty() throws Exception {
        DetalleAgencia screen = OldScreens.start(DetalleAgencia.class, new Intent().putExtra("idAgencia", 77L));

        OldScreens.drainTasks();

        assertEquals("", ((TextView) screen.findViewById(R.id.txt_nombre_agencia_detalle)).getText().toString());
        assertNull(OldScreens.database().getAgenciaById(77));

        // "Cómo llegar" has no agency to show the way to, so it does nothing
        shadowOf(screen).clickMenuItem(R.id.detalle_agencia_menu_ruta);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void quickSecondFavouriteTapLeavesScreenAndDatabaseAgreeing() throws Exception {
        DetalleAgencia screen = OldScreens.start(DetalleAgencia.class, new Intent().putExtra("idAgencia", 3L));
        TextView nombre = screen.findViewById(R.id.txt_nombre_agencia_detalle);
        OldScreens.waitFor(() -> "Mar Rojo Expediciones".equals(nombre.getText().toString()));
        TextView favorita = screen.findViewById(R.id.btn_favorita_agencia_detalle);

        // the second tap comes while the first tap's request is still pending
        favorita.performClick();
        favorita.performClick();
        OldScreens.drainTasks();

        boolean stored = OldScreens.database().getAgenciaById(3).isFavorita();
        assertEquals(stored ? "Es favorita" : "Hazla favorita", favorita.getText().toString());
    }

    /** The shared picture goes out as a content uri of the app's file provider, which the chosen app can read. */
    @Test
    public void theSharedPictureIsReadableThroughTheFileProvider() throws Exception {
        DetalleAgencia screen = OldScreens.start(DetalleAgencia.class, new Intent().putExtra("idAgencia", 3L));
        OldScreens.sharesReadablePicture(screen, R.id.img_main_agencia_detalle, R.id.btn_share_agencia_detalle);
    }
}
