/*
 * Shows one image full screen in a TouchImageView. It reads the entity type, entity id and photo
 * position from the launching Intent. It then asks the application's DataManager for the matching
 * image URL and, if one was found, hands it to Universal Image Loader for display.
 */
package com.brivovik.dat.utils.endless;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.utils.TouchImageView;

public class EndlessZoomImage extends Activity {

    private MyApplication app;
    private DataManager db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (MyApplication)getApplication();
        db = app.getDataManager();

        setContentView(R.layout.zoom_imagen_viaje);

        Intent intent = getIntent();
        // Missing extras default to -1, and an unknown type leaves img_url empty, so nothing is
        // loaded.
        int type = intent.getIntExtra("desde_entidad", -1);
        int pos_foto = intent.getIntExtra("posFotoEspecie", -1);
        int idEntidad = intent.getIntExtra("idEntidad", -1);
        TouchImageView imagenView = (TouchImageView) findViewById(R.id.img_detalle_incidencia_zoom);
        String img_url = "";

        // the entity type selects which image URL to load
        switch (type) {
            case 2:
                img_url = db.getViajeImgUrl(idEntidad);
                break;
            case 6:
                // For lookups that return a list, pos_foto picks the photo; a missing position of
                // -1 makes List.get throw IndexOutOfBoundsException.
                img_url = db.getEspecieImgUrl(idEntidad).get(pos_foto);
                break;
            case 7:
                img_url = db.getEspecieVistoImgUrl(idEntidad).get(pos_foto);
                break;
            case 9:
                img_url = db.getColaboradorImgUrl(idEntidad);
                break;
            case 8:
                img_url = db.getColaboradorLogoUrl(idEntidad);
                break;
            case 1:
                img_url = db.getAgenciaImgUrl(idEntidad);
                break;
            case 3:
                img_url = db.getCentroImgUrl(idEntidad);
                break;
            case 4:
                img_url = db.getTiendaImgUrl(idEntidad);
                break;
            case 5:
                img_url = db.getOfertaImgUrl(idEntidad);
                break;
            case 10:
                img_url = db.getCamaraImgUrl(idEntidad);
                break;
            case 11:
                img_url = db.getPecioPuntoImgUrl(idEntidad).get(pos_foto);
                break;
            case 12:
                img_url = db.getPecioPuntoVistoImgUrl(idEntidad).get(pos_foto);
                break;
            default:break;
        }
        // ImageLoader must already be configured through its init call before displayImage can
        // load anything.
        if(!img_url.equals("")) ImageLoader.getInstance().displayImage(img_url, imagenView);
    }
}
