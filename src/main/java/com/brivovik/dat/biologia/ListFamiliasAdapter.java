/*
 * Lists `Familia` rows in a `BaseAdapter`, reusing row views through a holder kept in each row's
 * tag. Each bind sets the name, the species count and a placeholder, then loads the image
 * asynchronously. A tap asks the database for child families: if there are any it opens
 * `ListaFamiliasSub`, otherwise `ListaEspecies`, passing the family id and name.
 */
package com.brivovik.dat.biologia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Familia;

import java.util.List;

public class ListFamiliasAdapter<E> extends BaseAdapter {

    private Context ctx;
    private DataManager db;
    private LayoutInflater inflater;
    private List<Familia> datos;

    public ListFamiliasAdapter(Activity context, DataManager db, List<Familia> datos) {
        super();
        this.ctx = context;
        this.db = db;
        this.datos = datos;
        this.inflater = context.getLayoutInflater();

    }

    @Override
    public int getCount() {
        return datos.size();
    }

    @Override
    public Familia getItem(int position) {
        return datos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the list position.
        return position;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder;

        // New rows are inflated and their views looked up once; recycled rows get their holder
        // back from the tag set in the last bind.
        if (row == null) {
            // Create view if necessary
            holder = new ViewHolder();
            row = inflater.inflate(R.layout.familia_list_item, parent, false);

            holder.layoutFamilia = (LinearLayout) row.findViewById(R.id.familia_list_item);
            holder.imagen_main = (ImageView) row.findViewById(R.id.img_familia_list_item);
            holder.nombre = (TextView) row.findViewById(R.id.txt_nombre_familia_list_item);
            holder.contador = (TextView) row.findViewById(R.id.txt_contador_familia_list_item);

        } else {
            holder = (ViewHolder) row.getTag();
        }

        // A new listener is attached on every bind, so a recycled row always opens the item at its
        // current position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Familia item = getItem(position);
                Intent intent;

                if (isFamilia()) {

                    Log.d("DEBUG2", "Segueixo a ListFamilias");

                    intent = new Intent(ctx, ListaFamiliasSub.class);

                    intent.putExtra("idFamilia", item.getId());
                    intent.putExtra("nameFamilia", item.getNombre());

                    ctx.startActivity(intent);

                } else {

                    intent = new Intent(ctx, ListaEspecies.class);

                    intent.putExtra("idFamilia", item.getId());
                    // In this branch the family name travels under the key "nameEspecie", unlike
                    // "nameFamilia" in the other branch.
                    intent.putExtra("nameEspecie", item.getNombre());



                    Log.d("DEBUG2", "Creo activitat MainEspecies");
                    ctx.startActivity(intent);
                }

            }

            // Queries the database each time it is clicked. It is true when at least one family
            // has this item's id as its parent; for example, three child families lead to
            // `ListaFamiliasSub`.
            public boolean isFamilia() {
                int subfamilies;

                List<Familia> isFamiliaAux = db.getFamiliasbyIdPare(getItem(position).getId());

                subfamilies = isFamiliaAux.size();
                Log.d("DEBUG2", "subfamilies: " + subfamilies);

                return  subfamilies != 0;
            }
        });

        // The holder is stored after binding, so the next recycle of this row finds it.
        row.setTag(inflateView(holder, getItem(position), position));

        return row;
    }


    private ViewHolder inflateView(ViewHolder holder, Familia item, int position) {

        holder.layoutFamilia.setBackgroundColor(ctx.getResources().getColor(R.color.bg_agencia_list_item));

        holder.nombre.setText(item.getNombre());
        holder.nombre.setTextColor(ctx.getResources().getColor(R.color.color_principal));

        // The count is turned into text first, because `setText(int)` would treat the number as a
        // string resource id.
        holder.contador.setText(""+item.getEspecies_filles());

        // Clears the previous bitmap so a recycled row does not show another family's image while
        // the new one loads.
        holder.imagen_main.setImageDrawable(null);
        holder.imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);

        ImageLoader.getInstance().displayImage(item.getImagen(), holder.imagen_main, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(final String imageUri, final View view) {
                view.findViewById(R.id.img_familia_list_item).setBackgroundResource(R.drawable.img_no_foto);
            }

            @Override
            public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                view.findViewById(R.id.img_familia_list_item).setBackgroundResource(R.drawable.img_no_foto);
            }

            @Override
            public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                if (loadedImage != null) {
                    view.findViewById(R.id.img_familia_list_item).setBackgroundColor(Color.WHITE);
                }
            }

            // A cancelled load keeps whatever background is already there.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });



        return holder;
    }

    /**
     * Caches the four child views of a row so that binding avoids repeated `findViewById` calls.
     */
    private class ViewHolder {

        LinearLayout layoutFamilia;
        ImageView imagen_main;
        TextView nombre;
        TextView contador;


    }
}
