/*
 * Fragment that shows one photo of the detail slider. newInstance packs the four strings built by
 * DetallePecioPunto (URL, position, entity id, seen flag) into its arguments. onCreateView unpacks
 * them by index and loads the URL into the ImageView with ImageLoader. A tap on the image opens
 * EndlessZoomImage at that photo.
 */
package com.brivovik.dat.peciospuntos;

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
import com.brivovik.dat.biologia.DetalleEspecie;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.utils.endless.EndlessZoomImage;

import java.util.ArrayList;
import java.util.List;

public class ImagenDetallePecioPunto extends Fragment {
    private static String static_info;

    private ImageView image;

    private Context context;
    private String url;
    private List<String> info;
    private int pos_foto;
    private int id;
    private int isVisto;

    private DataManager db;

    public ImagenDetallePecioPunto() {

    }

    /**
     * The list must hold at least four entries, and the last three must parse as integers, or
     * onCreateView throws.
     */
    public static ImagenDetallePecioPunto newInstance(ArrayList<String> info) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(static_info, info);
        ImagenDetallePecioPunto fragment =
                new ImagenDetallePecioPunto();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the ViewPager adds the returned view itself.
        ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.pecio_punto_image,
                        container, false);

        context = getActivity();
        info = getArguments().getStringArrayList(static_info);
        url = info.get(0);
        // Besides filling its own fields, the fragment writes the position string to the static
        // DetalleEspecie.POS_FOTO, so the last fragment to build its view decides that shared
        // value.
        DetalleEspecie.POS_FOTO = info.get(1);
        pos_foto = Integer.parseInt(info.get(1));
        id = Integer.parseInt(info.get(2));
        isVisto = Integer.parseInt(info.get(3));

        image = (ImageView) rootView.findViewById(R.id
                .img_main_especie_detalle);

        // Placeholder backgrounds are bg_no_img while loading and on failure, and img_no_foto on
        // cancel; a successful load switches the background to white behind the bitmap. The view
        // passed in is the ImageView itself, and findViewById returns it because its own id
        // matches.
        ImageLoader.getInstance().
                displayImage(url, image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ImageView) view.findViewById(R.id
                                .img_main_especie_detalle))
                                .setBackgroundResource(R.drawable.bg_no_img);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        ((ImageView) view.findViewById(R.id
                                .img_main_especie_detalle))
                                .setBackgroundResource(R.drawable.bg_no_img);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        if (loadedImage != null) {
                            ((ImageView) view.findViewById(R.id
                                    .img_main_especie_detalle))
                                    .setBackgroundColor(Color.WHITE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        ((ImageView) view.findViewById(R.id
                                .img_main_especie_detalle))
                                .setBackgroundResource(R.drawable.img_no_foto);
                    }
                });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zoom_imagen = new Intent(context, EndlessZoomImage
                        .class);
                zoom_imagen.putExtra("idEntidad", id);
                zoom_imagen.putExtra("posFotoEspecie", pos_foto);
                // The seen flag, as it was when the slider was built, picks desde_entidad: 11 when
                // not seen, 12 otherwise. The zoom screen also receives the entity id and this
                // photo's position.
                if (isVisto == 0) {
                    zoom_imagen.putExtra("desde_entidad", 11);
                }
                else {
                    zoom_imagen.putExtra("desde_entidad", 12);
                }
                context.startActivity(zoom_imagen);
            }
        });

        return rootView;
    }


}
