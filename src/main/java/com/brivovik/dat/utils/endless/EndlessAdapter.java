package com.brivovik.dat.utils.endless;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.R;
import com.brivovik.dat.agencias.DetalleAgencia;
import com.brivovik.dat.biologia.ListaEspecies;
import com.brivovik.dat.biologia.ListaFamilias;
import com.brivovik.dat.camaras.DetalleCamaras;
import com.brivovik.dat.centros.DetalleCentro;
import com.brivovik.dat.colaboradores.DetalleColaborador;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Camara;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Colaborador;
import com.brivovik.dat.objects.Familia;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.objects.Viaje;
import com.brivovik.dat.peciospuntos.DetallePecioPunto;
import com.brivovik.dat.tablero.Hashtag;
import com.brivovik.dat.tiendas.DetalleOferta;
import com.brivovik.dat.tiendas.DetalleTienda;
import com.brivovik.dat.utils.TimestampFormat;
import com.brivovik.dat.viajes.DetalleViaje;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Adaptador genérico que genera dinamicamente las filas de la lista
 * en función del tipo de elemento que contiene.
 */
public class EndlessAdapter<E> extends ArrayAdapter<E> {

    private Context ctx;
    private int layoutId;
    private List<E> itemList;
    private DataManager db;
    private boolean desdeEntidad;


    /**
     * The layout id is also handed to ArrayAdapter, but rows are inflated here in getView. The
     * DataManager is created once and is used only to look up sub-families when a family row is
     * clicked.
     */
    public EndlessAdapter(Context context, List<E> list, int layId)
    {
        super(context, layId, list);
        ctx = context;
        layoutId = layId;
        itemList = list;
        db = new DataManager(context);
    }

    /**
     * The flag is read when a row is clicked, not when it is bound, so changing it affects rows
     * that are already on screen.
     */
    public void setDesdeEntidad(boolean data)
    {
        this.desdeEntidad = data;
    }

    public int getCount()
    {
        // The count is read from itemList, not from ArrayAdapter's own storage, so after
        // setItems() the adapter reports the new list while the list held by the superclass stays
        // the one given to the constructor.
        return itemList.size();
    }

    public E getItem(int position)
    {
        return itemList.get(position);
    }

    public long getItemId(int position)
    {
        // Row ids come from the item's hashCode, so two items with equal hash codes share an id,
        // and the id follows whatever hashCode the item class defines.
        return itemList.get(position).hashCode();
    }

    /**
     * This only swaps the list reference; the caller must still call notifyDataSetChanged() for
     * the ListView to redraw with the new items.
     */
    public void setItems(List<E> items) {
        this.itemList = items;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View result = convertView;

        if (result == null) {
            LayoutInflater inflater = (LayoutInflater)
                    ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With layoutId 0 nothing is inflated and result stays null, so any type other than
            // Notificacion would then be handed a null row.
            if (layoutId != 0)
                result = inflater.inflate(layoutId, parent, false);
        }
        // The type chain picks the row builder by the runtime class of the item. An item that
        // matches none of these types comes back as the recycled or freshly inflated view with no
        // data bound to it.
        E item = getItem(position);
        if (item instanceof Agencia)
            result = getRowView(result, (Agencia) item);
        else if (item instanceof Viaje)
            result = getRowView(result, (Viaje) item);
        else if (item instanceof Centro)
            result = getRowView(result, (Centro) item);
        else if (item instanceof Tienda) {
            result = getRowView(result, (Tienda) item);
        }
        else if (item instanceof Camara)
            result = getRowView(result, (Camara) item);
        else if (item instanceof Notificacion) {

            // Notificacion rows never reuse convertView: a fresh view is inflated each time,
            // because the layout depends on whether this item has an image, and a recycled row
            // could have the other layout.
            Notificacion itemNotification = (Notificacion) item;
            if (itemNotification.getUrlImage() != null && !itemNotification.getUrlImage().isEmpty())
                result = LayoutInflater.from(ctx).inflate(R.layout.list_tablero_item, parent, false);

            else result = LayoutInflater.from(ctx).inflate(R.layout.list_tablero_no_image_item, parent, false);

            // This must come after the inflate above so that the fields are looked up in the
            // layout that matches this item's image or lack of it.
            result = getRowView(result, (Notificacion) item);
        }
        else if (item instanceof Oferta)
            result = getRowView(result, (Oferta) item);
        else if (item instanceof Familia)
            result = getRowView(result, (Familia) item);
        else if (item instanceof Colaborador)
            result = getRowView(result, (Colaborador) item);
        else if (item instanceof PecioPunto)
            result = getRowView(result, (PecioPunto) item);

        return result;
    }

    @SuppressWarnings("deprecation")

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Agencia".
     * @param row View que enlazará a la fila.
     * @param item Agencia a pintar en la fila.
     * @return Fila de la lista con el detalle de la agencia.
     */
    private View getRowView(View row, final Agencia item) {
        LinearLayout layoutAgencia = (LinearLayout) row.findViewById(R.id.agencia_list_item);
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_agencia_list_item);
        TextView num_viajes = (TextView) row.findViewById(R.id.txt_num_viajes_agencia_list_item);
        TextView distancia = (TextView) row.findViewById(R.id.txt_distancia_agencia_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_agencia_list_item);
        ImageView imagen_favorito = (ImageView) row.findViewById(R.id.ico_favorito_agencia_list_item);
        ImageView imagen_megusta = (ImageView) row.findViewById(R.id.ico_gusta_agencia_list_item);
        ImageView imagen_viajes_nuevos = (ImageView) row.findViewById(R.id.ico_notificacion_agencia_list_item);

        // LinearLayout fila
        layoutAgencia.setBackgroundColor(item.getDestacado() == 1 ? row.getResources().getColor(R.color.dark_gray):row.getResources().getColor(R.color.bg_agencia_list_item));

        //Nombre de la agencia.
        nombre.setText(item.getNombre());
        nombre.setTextColor(item.getDestacado() == 1?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        // Numero de viajes de la agencia.
        num_viajes.setText(ctx.getResources().getQuantityString(R.plurals.txt_numero_viajes_agencia_list_item, item.getNum_viajes(),
                item.getNum_viajes()));
        num_viajes.setTextColor(item.getDestacado() == 1?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Distancia hasta la agencia.
        try {
            distancia.setText(item.getDistancia());
            distancia.setTextColor(item.getDestacado() == 1?row.getResources().getColor(R.color.white):row.getResources()
                    .getColor(R.color.color_principal));
        }
        catch (NullPointerException e) {distancia.setVisibility(View.GONE);}

        //Estado de ser "favorito".
        imagen_favorito.setImageDrawable(ctx.getResources().getDrawable(item.isFavorita() ? R.drawable.ico_fav_lista :
                item.getDestacado() == 1?R.drawable.ico_no_fav_lista_destacado:R.drawable.ico_no_fav_lista));
        //Estado de "me gusta".
        imagen_megusta.setImageDrawable(ctx.getResources().getDrawable(item.isMeGusta() ? R.drawable.ico_like_lista :
                item.getDestacado() == 1?R.drawable.ico_no_like_lista_destacado:R.drawable.ico_no_like_lista));
        //Estado de si tiene viajes nuevos o no
        imagen_viajes_nuevos.setImageDrawable(ctx.getResources().getDrawable(item.getNuevosViajes() > 0 ? R.drawable.ico_buzo_lista :
                item.getDestacado() == 1?R.drawable.ico_no_buzo_lista_destacado:R.drawable.ico_no_buzo_lista));

        //Imagen principal.
        imagen_main.setImageDrawable(null);
        imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);
        ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {}
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Once a bitmap has loaded, the placeholder background is replaced with white so
                // that transparent areas of the image do not show the placeholder through them.
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_avatar_agencia_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override public void onLoadingCancelled(String imageUri, View view) {}
        });

        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
            // Each bind attaches a new listener that holds this item, so a recycled row always
            // opens the item it currently shows.
            public void onClick(View v) {
                Intent detalleAgencia = new Intent(ctx, DetalleAgencia.class);
                detalleAgencia.putExtra("idAgencia",item.getId());
                ctx.startActivity(detalleAgencia);
            }
        });

        return row;
    }

    @SuppressWarnings("deprecation")

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Viaje".
     * @param row View que enlazará a la fila.
     * @param item Viaje a pintar en la fila.
     * @return Fila de la lista con el detalle del viaje.
     */
    public View getRowView(View row, final Viaje item)
    {
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_viaje_list_item);
        TextView destino = (TextView) row.findViewById(R.id.txt_destino_viaje_list_item);
        TextView fecha = (TextView) row.findViewById(R.id.txt_fecha_viaje_list_item);
        TextView precio = (TextView) row.findViewById(R.id.txt_precio_viaje_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_viaje_list_item);
        ImageView badge_destacado = (ImageView) row.findViewById(R.id.img_badge_viaje_list_item);


        //Nombre del viaje.
        nombre.setText(item.getNombre());
        //Destino (Pais del viaje)
        destino.setText(item.getPais());
        //Nombre de la agencia del viaje.
        fecha.setText(item.getNombreAgencia());
        //Precio del viaje
        precio.setText(String.format("%.2f "+(char) 0x20AC, item.getPrecio()));
        //Imagen por defecto.
        imagen_main.setImageResource(R.drawable.img_no_foto);

        //SI ES DESTACADO LA PONDRÁ VISIBLE EL BADGE
        badge_destacado.setVisibility(item.isDestacado()?View.VISIBLE:View.GONE);

        //Imagen principal.
        ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view.findViewById(R.id.img_avatar_viaje_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view.findViewById(R.id.img_avatar_viaje_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_avatar_viaje_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });

        //Clic sobre el viaje.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent detalleViaje = new Intent(ctx, DetalleViaje.class);
                detalleViaje.putExtra("idViaje",item.getId());
                // "infinito" is sent as 1 or 0 according to setDesdeEntidad(), so the detail
                // screen learns which kind of list it was opened from.
                detalleViaje.putExtra("infinito",desdeEntidad?1:0);
                ctx.startActivity(detalleViaje);
            }
        });

        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Centro".
     * @param row View que enlazará a la fila.
     * @param item Centro a pintar en la fila.
     * @return Fila de la lista con el detalle del centro.
     */
    private View getRowView(View row, final Centro item) {
        LinearLayout layoutCentro = (LinearLayout) row.findViewById(R.id.centro_list_item);
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_centro_list_item);
        TextView provincia = (TextView) row.findViewById(R.id.txt_provincia_centro_list_item);
        TextView distancia = (TextView) row.findViewById(R.id.txt_distancia_centro_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_centro_list_item);
        ImageView imagen_favorito = (ImageView) row.findViewById(R.id.ico_favorito_centro_list_item);
        ImageView imagen_notifiaciones = (ImageView) row.findViewById(R.id.ico_notificacion_centro_list_item);
        TextView likes = (TextView) row.findViewById(R.id.txt_likes_centro_list_item);

        // LinearLayout fila
        layoutCentro.setBackgroundColor(item.isDestacado()?row.getResources().getColor(R.color.dark_gray):row.getResources().getColor(R.color.bg_agencia_list_item));


        //Nombre del centro.

        nombre.setText(item.getNombre());

        nombre.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Numero de notificaciones
        provincia.setText(ctx.getResources().getQuantityString(R.plurals.txt_numero_notificaciones_centro_list_item, item.getNum_notificaciones(), item.getNum_notificaciones()));
        provincia.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Distancia hasta el centro.
        try {
            distancia.setText(item.getDistancia());
            distancia.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));
        }
        catch (NullPointerException e) {distancia.setVisibility(View.GONE);}

        //Numero de seguidores
        likes.setText(ctx.getResources().getQuantityString(R.plurals.txt_followers_centro_list_item, item.getFollowers(), item.getFollowers()));

        //Estado de ser "favorito".
        imagen_favorito.setImageDrawable(ctx.getResources().getDrawable(item.isFavorita() ?
                R.drawable.ico_seg_lista :
                item.isDestacado()?R.drawable.ico_no_seg_lista_destacado:R.drawable.ico_no_seg_lista)

        );
        //Estado de "Si tiene notificaciones nuevas"
        imagen_notifiaciones.setImageDrawable(ctx.getResources().getDrawable(item.getNuevas_notificaciones() > 0 ?
                R.drawable.ico_notificacion_lista :
                item.isDestacado()?R.drawable.ico_no_notificacion_lista_destacado:R.drawable.ico_no_notificacion_lista)

        );

        //Imagen principal.

        imagen_main.setImageDrawable(null);
        imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);
        ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main, new ImageLoadingListener() {
                @Override public void onLoadingStarted(String imageUri, View view) {}
                @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null)
                        ((ImageView) view.findViewById(R.id.img_avatar_centro_list_item)).setBackgroundColor(Color.WHITE);
                }
                @Override public void onLoadingCancelled(String imageUri, View view) {}
            });

        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The detail screen for a centro receives its id in "idCentro".
                    Intent detalleAgencia = new Intent(ctx, DetalleCentro.class);
                    detalleAgencia.putExtra("idCentro", item.getId());
                    ctx.startActivity(detalleAgencia);

                }
            });
        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Familia".
     * @param row View que enlazará a la fila.
     * @param item Familia a pintar en la fila.
     * @return Fila de la lista con el detalle de la familia.
     */
    private View getRowView(View row, final Familia item) {
        LinearLayout layoutFamilia = (LinearLayout) row.findViewById(R.id.familia_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_familia_list_item);
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_familia_list_item);
        TextView contador = (TextView) row.findViewById(R.id.txt_contador_familia_list_item);

        // LinearLayout fila
        layoutFamilia.setBackgroundColor(row.getResources().getColor(R.color.bg_agencia_list_item));

        //Nombre de la familia.
        nombre.setText(item.getNombre());
        nombre.setTextColor(row.getResources().getColor(R.color.color_principal));

        // Numero de especies de la familia.
        contador.setText(item.getEspecies_filles()+"");

        //Imagen principal.
        imagen_main.setImageDrawable(null);
        imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);
        ImageLoader.getInstance().displayImage(item.getImagen(), imagen_main, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view.findViewById(R.id.img_familia_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view.findViewById(R.id.img_familia_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_familia_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override public void onLoadingCancelled(String imageUri, View view) {}
        });


        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // A family with sub-families opens another ListaFamilias level; a family with none
               // opens its species list. Both screens receive the same "idFamilia" extra.
               if(isFamilia()){
                   Intent intent = new Intent(ctx, ListaFamilias.class);
                   intent.putExtra("idFamilia", item.getId());
                   Log.d("DEBUG2", "Segueixo a ListFamilias");
                   ctx.startActivity(intent);
               }else{
                   Intent intent = new Intent(ctx, ListaEspecies.class);
                   intent.putExtra("idFamilia", item.getId());
                   Log.d("DEBUG2", "Creo activitat MainEspecies");
                   ctx.startActivity(intent);
               }
            }

            public boolean isFamilia(){

                // A family counts as having children when the database returns at least one family
                // whose parent id is this one. The query runs on every click, on the thread that
                // handles the click.
                int s = db.getFamiliasbyIdPare(item.getId()).size();
                Log.d("DEBUG2", "subfamilies: " + s);
                if(s!=0){
                    return true;
                }
                return false;
            }
        });
        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Tienda".
     * @param row View que enlazará a la fila.
     * @param item Tienda a pintar en la fila.
     * @return Fila de la lista con el detalle de la tienda.
     */
    private View getRowView(View row, final Tienda item) {
        LinearLayout layoutTienda = (LinearLayout) row.findViewById(R.id.tienda_list_item);
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_tienda_list_item);
        TextView provincia = (TextView) row.findViewById(R.id.txt_provincia_tienda_list_item);
        TextView distancia = (TextView) row.findViewById(R.id.txt_distancia_tienda_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_tienda_list_item);
        ImageView imagen_favorito = (ImageView) row.findViewById(R.id.ico_favorito_tienda_list_item);
        ImageView imagen_megusta = (ImageView) row.findViewById(R.id.ico_gusta_tienda_list_item);
        ImageView imagen_oferta = (ImageView) row.findViewById(R.id.ico_oferta_tienda_list_item);

        // LinearLayout fila
        layoutTienda.setBackgroundColor(item.isDestacado()?row.getResources().getColor(R.color.dark_gray):row.getResources().getColor(R.color.bg_agencia_list_item));


        //Nombre de la tienda.

        nombre.setText(item.getNombre());
        nombre.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        // Provincia de la tienda
        provincia.setText(item.getProvincia());

        //Numero de ofertas
        provincia.setText(ctx.getResources().getQuantityString(R.plurals.txt_numero_ofertas_tienda_list_item, item.getNum_ofertas(), item.getNum_ofertas()));
        provincia.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Distancia hasta la tienda.
        try {
            distancia.setText(item.getDistancia());
            distancia.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));
        }
        catch (NullPointerException e) {distancia.setVisibility(View.GONE);}

        //Estado de ser "favorito".
        imagen_favorito.setImageDrawable(ctx.getResources().getDrawable(item.isFavorita() ?
                R.drawable.ico_fav_lista :
                item.isDestacado()?R.drawable.ico_no_fav_lista_destacado:R.drawable.ico_no_fav_lista)

        );
        //Estado de "me gusta".
        imagen_megusta.setImageDrawable(ctx.getResources().getDrawable(item.isMeGusta() ?
                R.drawable.ico_like_lista :
                item.isDestacado()?R.drawable.ico_no_like_lista_destacado:R.drawable.ico_no_like_lista)

        );
        //Estado de si tiene ofertas nuevas o no
        imagen_oferta.setImageDrawable(ctx.getResources().getDrawable(item.getNuevas_ofertas() > 0 ?
                R.drawable.ico_oferta_lista :
                item.isDestacado()?R.drawable.ico_no_oferta_lista_destacado:R.drawable.ico_no_oferta_lista)

        );

        //Imagen principal.
        imagen_main.setImageDrawable(null);
        imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);
        // Unlike the other types, the Tienda row keeps the placeholder background even after its
        // image has loaded.
        ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {}
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
            @Override public void onLoadingCancelled(String imageUri, View view) {}
        });

        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The detail screen for a tienda receives its id in "idTienda".
                Intent detalle = new Intent(ctx, DetalleTienda.class);
                detalle.putExtra("idTienda",item.getId());
                ctx.startActivity(detalle);
            }
        });

        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Camara".
     * @param row View que enlazará a la fila.
     * @param item Camara a pintar en la fila.
     * @return Fila de la lista con el detalle de la camara.
     */
    private View getRowView(View row, final Camara item) {
        LinearLayout layoutCamara = (LinearLayout) row.findViewById(R.id.camara_list_item);
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_camara_list_item);
        TextView distancia = (TextView) row.findViewById(R.id.txt_distancia_camara_list_item);
        TextView localitat = (TextView) row.findViewById(R.id.txt_localitat_camera_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_camara_list_item);

        // LinearLayout fila
        layoutCamara.setBackgroundColor(item.isDestacado()?row.getResources().getColor(R.color.dark_gray):row.getResources().getColor(R.color.bg_agencia_list_item));

        localitat.setText(item.getLocalidad());
        localitat.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Nombre de la camara
        nombre.setText(item.getNombre());
        nombre.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Distancia hasta la camara
        try {
            distancia.setText(item.getDistancia());
            distancia.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));
        }
        catch (NullPointerException e) {distancia.setVisibility(View.GONE);}

        //Imagen principal.
        imagen_main.setImageDrawable(null);
        imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);
        ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {}
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_avatar_camara_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override public void onLoadingCancelled(String imageUri, View view) {}
        });

        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The detail screen for a camara receives its id in "idCamara".
                Intent detalleAgencia = new Intent(ctx, DetalleCamaras.class);
                detalleAgencia.putExtra("idCamara", item.getId());
                ctx.startActivity(detalleAgencia);

            }
        });
        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Notificacion".
     * @param row View que enlazará a la fila.
     * @param item Notificacion a pintar en la fila.
     * @return Fila de la lista con el detalle de la notificación.
     */
    private View getRowView(View row, final Notificacion item) {
        TextView fecha = (TextView) row.findViewById(R.id.txt_notificacion_fecha);
        TextView titulo = (TextView) row.findViewById(R.id.txt_notificacion_titulo);
        TextView description = (TextView) row.findViewById(R.id.txt_notificacion_cuerpo);

        Locale l = ctx.getResources().getConfiguration().locale;

        int actual_year = Calendar.getInstance().get(Calendar.YEAR);
        // The year of the post is computed by formatting the timestamp as "yyyy" in the device
        // locale and parsing the result as an int, so the formatter must return ASCII digits for
        // that pattern.
        int post_year = Integer.parseInt(TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(),"yyyy", l));
        String f;
        // Posts from another year keep the year in the date, for example "03 March, 2021"; posts
        // from the current year drop it, as in "03 March".
        if (actual_year != post_year)
            f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(),"dd MMMM, yyyy", l);
        else f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(),"dd MMMM", l);

        fecha.setText(f);
        titulo.setText(item.getTitulo());

        String descripcio = item.getDescription();
        SpannableString descripcio_twitter = detectaTextTwitter(descripcio);

        // The movement method must be set so that both the hashtag spans and the links added below
        // react to taps.
        description.setMovementMethod(LinkMovementMethod.getInstance());
        description.setText(descripcio_twitter);
        description.setLinkTextColor(ctx.getResources().getColor(R.color.azul_principal));
        // Linkify runs after setText so that web, email and phone links are added on top of the
        // hashtag spans already present in the text.
        Linkify.addLinks(description, Linkify.WEB_URLS|Linkify.EMAIL_ADDRESSES|Linkify.PHONE_NUMBERS);

        if (item.getUrlImage() != null && !item.getUrlImage().isEmpty()) {

            final ImageView image = (ImageView) row.findViewById(R.id.img_notificacion);
            final ProgressBar progress = (ProgressBar) row.findViewById(R.id.progress_img);
            // The image and the progress bar are looked up only when this item has an image URL,
            // which is exactly the case where the layout with an image was inflated.
            ImageLoader.getInstance().displayImage(item.getUrlImage(), image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Clearing the bitmap when loading starts stops a recycled image view from
                    // briefly showing another notification's picture.
                    progress.setVisibility(View.VISIBLE);
                    image.setImageBitmap(null);
                }
                @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The spinner is hidden only when a bitmap has actually loaded; on a failure
                    // or a cancelled load it stays visible.
                    if (loadedImage != null) {
                        progress.setVisibility(View.GONE);
                    }            }
                @Override public void onLoadingCancelled(String imageUri, View view) {}
            });
        }
        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Oferta".
     * @param row View que enlazará a la fila.
     * @param item Oferta a pintar en la fila.
     * @return Fila de la lista con el detalle de la oferta.
     */
    private View getRowView(View row, final Oferta item)
    {
        // The Oferta row reuses the Viaje row ids: the trip name field holds the title, the date
        // field holds the shop name, and the price field holds the current price.
        TextView titulo = (TextView) row.findViewById(R.id.txt_nombre_viaje_list_item); //titulo
        TextView precio_inicial = (TextView) row.findViewById(R.id.txt_precio_incial_list_item);
        TextView nombre_tienda = (TextView) row.findViewById(R.id.txt_fecha_viaje_list_item); //tienda propietaria
        TextView precio_actual = (TextView) row.findViewById(R.id.txt_precio_viaje_list_item); //precio final de la oferta
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_viaje_list_item);
        ImageView badge_destacado = (ImageView) row.findViewById(R.id.img_badge_viaje_list_item);

        //Hacemos un reaprovechamiento de la entidad viaje.

        //Titulo de la oferta.
        titulo.setText(item.getTitulo());
        nombre_tienda.setText(item.getNombreTienda());
        //si tiene precio inicial
        if(item.getPrecio_inicial()>0){
            precio_inicial.setVisibility(row.VISIBLE);
            precio_inicial.setText(String.format("%.2f "+(char)0x20AC, item.getPrecio_inicial()));
        }else{
            precio_inicial.setVisibility(row.INVISIBLE);
        }
        // Prices are formatted with two decimals in the default locale, followed by a space and
        // the euro sign (0x20AC). For example, 12.5 shows as "12.50 €", or as "12,50 €" in a
        // locale that uses a decimal comma.
        precio_actual.setText(String.format("%.2f "+(char) 0x20AC, item.getPrecio_actual()));

        //SI ES DESTACADO LA PONDRÁ VISIBLE EL BADGE
        badge_destacado.setVisibility(item.isDestacado()?View.VISIBLE:View.GONE);
        // The default image is set as the image itself, not as the background, and the loader then
        // replaces it. The background hooks below only change what shows behind it.
        imagen_main.setImageResource(R.drawable.img_no_foto);

        //Imagen principal.
        ImageLoader.getInstance().displayImage(item.getUrl_img(), imagen_main, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view.findViewById(R.id.img_avatar_viaje_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view.findViewById(R.id.img_avatar_viaje_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_avatar_viaje_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });

        //Clic sobre la oferta.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent detalleViaje = new Intent(ctx, DetalleOferta.class);
                detalleViaje.putExtra("idOferta",item.getId());
                // "desde_ofertas" carries the same desdeEntidad flag as an int, 1 or 0.
                detalleViaje.putExtra("desde_ofertas", desdeEntidad?1:0);
                ctx.startActivity(detalleViaje);
            }
        });

        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "Colaborador".
     * @param row View que enlazará a la fila.
     * @param item Colaborador a pintar en la fila.
     * @return Fila de la lista con el detalle del colaborador.
     */
    private View getRowView(View row, final Colaborador item) {
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_colaborador_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_colaborador_list_item);

        //Nombre del colaborador.
        nombre.setText(item.getNombre());

        //Descripció breu del programa del colaborador.
        TextView descripicio = (TextView) row.findViewById(R.id.txt_descripcio_colaborador_list_item);
        String descripcio = item.getDescripcion();
        // Descriptions of 80 characters or more are cut to their first 80 and given "..." at the
        // end, so they show as 83 characters; shorter ones are kept whole.
        int caracters = descripcio.length();
        if (caracters >= 80){
            // The cut is by UTF-16 chars, so a character outside the BMP that falls at position
            // 79/80 would be split.
            descripcio = descripcio.substring(0,80); //l'extraiem i li afegim punts suspensius.
            descripcio = descripcio+"...";
        }else{
            descripcio = descripcio.substring(0,caracters); //l'extraiem
        }
        descripicio.setText(descripcio);

        //Imagen principal.
        imagen_main.setImageDrawable(null);
        // The colaborador image is cleared with no placeholder. While loading, a light gray
        // background shows, which changes to the no-photo image if the load fails.
        ImageLoader.getInstance().displayImage(item.getUrlLogo(), imagen_main, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view.findViewById(R.id.img_avatar_colaborador_list_item)).setBackgroundResource(R.color.light_gray);
            }
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view.findViewById(R.id.img_avatar_colaborador_list_item)).setBackgroundResource(R.drawable.img_no_foto);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_avatar_colaborador_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override public void onLoadingCancelled(String imageUri, View view) {}
        });

        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The detail screen for a colaborador receives its id in "idColaborador".
                Intent detalleColaborador = new Intent(ctx, DetalleColaborador.class);
                detalleColaborador.putExtra("idColaborador", item.getId());
                ctx.startActivity(detalleColaborador);
            }
        });

        return row;
    }

    /** Método que crea y devuelve la fila correspondiente a cada elemento de tipo entidad "PecioPunto".
     * @param row View que enlazará a la fila.
     * @param item PecioPunto a pintar en la fila.
     * @return Fila de la lista con el detalle del pecio/punto.
     */
    private View getRowView(View row, final PecioPunto item) {
        LinearLayout layoutCentro = (LinearLayout) row.findViewById(R.id.pecios_puntos_list_item);
        TextView nombre = (TextView) row.findViewById(R.id.txt_nombre_pecio_punto_list_item);
        ImageView imagen_main = (ImageView) row.findViewById(R.id.img_avatar_pecio_punto_list_item);
        TextView localidad = (TextView) row.findViewById(R.id.txt_provincia_pecio_punto_list_item);
        TextView distancia = (TextView) row.findViewById(R.id.txt_distancia_pecio_punto_list_item);

        // LinearLayout fila
        layoutCentro.setBackgroundColor(item.isDestacado()?row.getResources().getColor(R.color.dark_gray):row.getResources().getColor(R.color.bg_agencia_list_item));
        nombre.setText(item.getNombre());
        nombre.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        localidad.setText(item.getLocalidad());
        localidad.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));

        //Distancia hasta el pecio/punto.
        try {
            distancia.setText(item.getDistancia());
            distancia.setTextColor(item.isDestacado()?row.getResources().getColor(R.color.white):row.getResources().getColor(R.color.color_principal));
        }
        catch (NullPointerException e) {distancia.setVisibility(View.GONE);}

        //Imagen principal.
        imagen_main.setImageDrawable(null);
        imagen_main.setBackgroundResource(R.drawable.img_no_foto_agencias);
        // Only the first entry of getUrlFotos() is shown, so every PecioPunto reaching this list
        // must carry at least one photo URL; the cast to String is there because the list is read
        // here as untyped.
        ImageLoader.getInstance().displayImage((String) item.getUrlFotos().get(0), imagen_main, new ImageLoadingListener() {
            @Override public void onLoadingStarted(String imageUri, View view) {}
            @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null)
                    ((ImageView) view.findViewById(R.id.img_avatar_pecio_punto_list_item)).setBackgroundColor(Color.WHITE);
            }
            @Override public void onLoadingCancelled(String imageUri, View view) {}
        });


        // Añadimos listener a la fila
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The detail screen for a pecio or punto receives its id in "idPecioPunto".
                Intent detalleAgencia = new Intent(ctx, DetallePecioPunto.class);
                detalleAgencia.putExtra("idPecioPunto", item.getId());
                ctx.startActivity(detalleAgencia);
            }
        });
        return row;
    }

    /** Método que detecta la palabra clave # para marcar el texto y que se vea como los #tag de twitter.
     * @param descripcio String con el string original.
     * @return SpannableString con los hashtag añadidos.
     */
    private SpannableString detectaTextTwitter(String descripcio) {
        // Spans are collected first and applied after, on a copy of the text held as a
        // SpannableString.
        ArrayList<int[]> hashtagSpans = getSpans(descripcio, '#');
        SpannableString commentsContent = new SpannableString(descripcio);

        for (int i=0; i < hashtagSpans.size(); i++){
            int[] span = hashtagSpans.get(i);

            int hashTagStart = span[0];
            int hashTagEnd = span[1];

            // Each span covers the '#' and the word after it, with flags 0; start and end come
            // straight from the matcher, so they always lie inside the string.
            commentsContent.setSpan(new Hashtag(ctx), hashTagStart,
                    hashTagEnd, 0);
        }
        return commentsContent;
    }

    /** Método de apoyo para el método "detectaTextTwitter".
     * Indica las palabras que tienen el carácter # en un determinado string.
     * @param body String original
     * @param prefix  # en este caso.
     * @return Lista de los indices de inicio y fin donde hay una palabra con # en el string original.
     */
    public ArrayList<int[]> getSpans(String body, char prefix) {
        // Each entry is {start, end} with the end exclusive, in the form expected by setSpan.
        ArrayList<int[]> spans = new ArrayList<int[]>();

        // The prefix char is joined to the regex, so a '#' gives "#\w+": a hashtag is '#' followed
        // by one or more word characters. In "Dive #Mar_1 today!" the span runs from index 5 to
        // 11, and a lone '#' yields no span.
        Pattern pattern = Pattern.compile(prefix + "\\w+");
        Matcher matcher = pattern.matcher(body);

        // Check all occurrences
        while ( matcher.find() ) {
            int[] currentSpan = new int[2];
            currentSpan[0] = matcher.start();
            currentSpan[1] = matcher.end();
            spans.add(currentSpan);
        }

        return spans;
    }

}
