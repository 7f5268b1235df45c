/*
 * Shows one species photo as a single page of the detail pager. Its arguments are a positional
 * string list with the URL, the photo index, the species id and the seen value. The image loads
 * through Universal Image Loader, and the loading callbacks swap the view's background. A tap
 * opens `EndlessZoomImage` at this photo, with a source code that depends on the seen value.
 */
package com.brivovik.dat.biologia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.utils.endless.EndlessZoomImage;

import java.util.ArrayList;
import java.util.List;

public class ImagenDetalleEspecie extends Fragment {

    private static String static_info;
    private List<String> info;
    private String url;
    private Context context;
    private DataManager db;
    private ImageView image;
    private int id;
    private int pos_foto;
    private int isVisto;

    public static ImagenDetalleEspecie newInstance(ArrayList<String> info) {
        Bundle bundle = new Bundle();

        // The same static key is used to store the list here and to read it back in
        // `onCreateView`.
        bundle.putStringArrayList(static_info, info);

        ImagenDetalleEspecie fragment = new ImagenDetalleEspecie();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.especie_image, container, false);

        context = getActivity();

        info = getArguments().getStringArrayList(static_info);
        url = info.get(0);
        // Also publishes this page's index to the shared `DetalleEspecie` static; each page
        // created overwrites it.
        DetalleEspecie.POS_FOTO = info.get(1);
        pos_foto = Integer.parseInt(info.get(1));
        id = Integer.parseInt(info.get(2));
        // Must parse as an int; the click handler below turns it into the "desde_entidad" extra.
        isVisto = Integer.parseInt(info.get(3));

        image = (ImageView) rootView.findViewById(R.id.img_main_especie_detalle);

        ImageLoader.getInstance().displayImage(url, image, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(final String imageUri, final View view) {
                // The placeholder background shows behind the image while it loads and stays there
                // if loading fails. A successful load switches it to white, and a cancelled load
                // gets a different drawable.
                view.findViewById(R.id.img_main_especie_detalle).setBackgroundResource(R.drawable.bg_no_img);
            }

            @Override
            public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                view.findViewById(R.id.img_main_especie_detalle).setBackgroundResource(R.drawable.bg_no_img);
            }

            @Override
            public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                if (loadedImage != null) {
                    view.findViewById(R.id.img_main_especie_detalle).setBackgroundColor(Color.WHITE);
                }
            }

            @Override
            public void onLoadingCancelled(final String imageUri, final View view) {
                view.findViewById(R.id.img_main_especie_detalle).setBackgroundResource(R.drawable.img_no_foto);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent zoom_imagen = new Intent(context, EndlessZoomImage.class);
                zoom_imagen.putExtra("idEntidad", id);
                zoom_imagen.putExtra("posFotoEspecie", pos_foto);
                // For example, a seen value of "0" sends 6 and any other integer, such as "1",
                // sends 7.
                if (isVisto == 0) {
                    zoom_imagen.putExtra("desde_entidad", 6);
                } else {
                    zoom_imagen.putExtra("desde_entidad", 7);
                }

                context.startActivity(zoom_imagen);
            }
        });


        return rootView;
    }

}
