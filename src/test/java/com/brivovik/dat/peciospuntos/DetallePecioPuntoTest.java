package com.brivovik.dat.peciospuntos;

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

/** The dive site / wreck detail, opened with "idPecioPunto": read from the database the lists fill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetallePecioPuntoTest {

    @Test
    public void storedWreckIsShown() throws Exception {
        OldScreens.database().replaceAllPeciosPuntos(
                JsonConnect.getPuntosPeciosPage(WsTestServer.device("pecio-1"), true, 1, false, "").getLista());

        DetallePecioPunto screen = OldScreens.start(DetallePecioPunto.class, new Intent().putExtra("idPecioPunto", 805));
        TextView nombre = screen.findViewById(R.id.txt_nombre_especie_detalle);

        OldScreens.waitFor(() -> "Pecio del Naranjito".equals(nombre.getText().toString()));
    }

    /** The shared picture goes out as a content uri of the app's file provider, which the chosen app can read. */
    @Test
    public void theSharedPictureIsReadableThroughTheFileProvider() throws Exception {
        OldScreens.database().replaceAllPeciosPuntos(
                JsonConnect.getPuntosPeciosPage(WsTestServer.device("pecio-2"), true, 1, false, "").getLista());
        DetallePecioPunto screen = OldScreens.start(DetallePecioPunto.class, new Intent().putExtra("idPecioPunto", 805));
        OldScreens.sharesReadablePicture(screen, R.id.img_main_especie_detalle, R.id.btn_comparte_especie_detalle);
    }
}
