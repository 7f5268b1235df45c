package com.brivovik.dat.biologia;

import android.content.Intent;
import android.widget.TextView;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The species detail, opened with "idEspecie": read from the database the species list fills. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetalleEspecieTest {

    @Test
    public void storedSpeciesIsShown() throws Exception {
        OldScreens.database().replaceAllEspecies(
                JsonConnect.getEspeciesCategoria(WsTestServer.device("especie-1"), 5, 1, false, "").getLista());

        DetalleEspecie screen = OldScreens.start(DetalleEspecie.class, new Intent().putExtra("idEspecie", 716));
        TextView nombre = screen.findViewById(R.id.txt_nombre_especie_detalle);

        OldScreens.waitFor(() -> "Pulpo común".equals(nombre.getText().toString()));
    }

    /** The shared picture goes out as a content uri of the app's file provider, which the chosen app can read. */
    @Test
    public void theSharedPictureIsReadableThroughTheFileProvider() throws Exception {
        OldScreens.database().replaceAllEspecies(
                JsonConnect.getEspeciesCategoria(WsTestServer.device("especie-2"), 5, 1, false, "").getLista());
        DetalleEspecie screen = OldScreens.start(DetalleEspecie.class, new Intent().putExtra("idEspecie", 716));
        OldScreens.sharesReadablePicture(screen, R.id.img_main_especie_detalle, R.id.btn_comparte_especie_detalle);
    }
}
