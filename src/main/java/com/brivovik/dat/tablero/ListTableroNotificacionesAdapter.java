/*
 * A RecyclerView adapter for notifications posted by centres, with a text-only and an image layout
 * chosen by whether the item's image URL is empty. Both layouts show the centre's name and image,
 * the title, a description with '#' word spans and linkified URLs, emails and phone numbers, and a
 * "Publicado el <day month> por" line with no year. Tapping the centre area opens DetalleCentro
 * with the item's centre id. getItemViewType and onBindViewHolder use the same test, so each cast
 * matches the holder built for that type. setData only swaps the list and leaves notification to
 * the caller.
 */
package com.brivovik.dat.tablero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.centros.DetalleCentro;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.NotificacionCentro;
import com.brivovik.dat.utils.TimestampFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListTableroNotificacionesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Replaced wholesale by setData; binding and counting always read the current reference.
     */
    private List<NotificacionCentro> mItems;
    private DataManager db;
    private BitmapFactory.Options options;

    public ListTableroNotificacionesAdapter(Context context, List<NotificacionCentro> items) {
        this.mContext = context;
        this.mItems = items;

        // Requires an Activity context whose application is MyApplication, or the casts throw.
        MyApplication app = (MyApplication) ((Activity) mContext).getApplication();
        db = app.getDataManager();

        options = new BitmapFactory.Options();
        options.inMutable = true;
        // Decoding with inSampleSize 2 halves each dimension, so a 400x300 source becomes 200x150.
        options.inSampleSize = 2;
    }

    @Override
    public int getItemViewType(int position) {

        NotificacionCentro item = mItems.get(position);
        // An empty URL gives type 0 and anything else type 1; a null URL would throw here.
        return item.getUrlImage().isEmpty() ? 0 : 1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case 0:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_notificaciones_no_image_item, parent, false);
                holder = new TableroNotificacionesViewHolder(itemView);
                break;

            default:
                // Any type other than 0 lands here and gets the image holder.
                itemView = LayoutInflater.from(mContext).inflate(R.layout.list_notificaciones_item, parent, false);
                holder = new TableroImageNotificacionesViewHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Only used by RecyclerView when stable ids are turned on.
        return mItems.get(position).getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final NotificacionCentro item = mItems.get(position);

        // Mirrors getItemViewType so the cast cannot mismatch the holder created for this type.
        if (item.getUrlImage().isEmpty()) {

            final TableroNotificacionesViewHolder holder_no_image = (TableroNotificacionesViewHolder) holder;

            final Locale l = mContext.getResources().getConfiguration().locale;

            holder_no_image.centerName.setText(item.getCenterName());
            // The centre image loads with no listener, so this small picture has no spinner.
            ImageLoader.getInstance().displayImage(item.getCenterImage(), holder_no_image.centerImage);
            holder_no_image.titulo.setText(item.getTitulo());

            String descripcio = item.getDescription();

            // PARA DETECTAR HASHTAG DE TWITTER
            SpannableString descripcio_twitter = detectaTextTwitter(descripcio);

            // The movement method must be set for the Hashtag and Linkify spans to receive clicks.
            holder_no_image.cuerpo.setMovementMethod(LinkMovementMethod.getInstance());
            holder_no_image.cuerpo.setText(descripcio_twitter);
            holder_no_image.cuerpo.setLinkTextColor(mContext.getResources().getColor(R.color.azul_principal));
            // Linkify is applied after setText because it scans and marks up the text currently in
            // the view.
            Linkify.addLinks(holder_no_image.cuerpo, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

            // Unlike ListTableroAdapter, the year is never shown, whatever year the post is from.
            String f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "dd MMMM", l);
            holder_no_image.fecha.setText("Publicado el " + f + " por");

            // Set on every bind, replacing the previous listener, so a recycled holder opens the
            // centre of the item bound last.
            holder_no_image.notificationCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetalleCentro.class);
                    // item is the final local captured at bind time, so the id is the one shown in
                    // this row.
                    intent.putExtra("idCentro", item.getIdCentro());
                    mContext.startActivity(intent);
                }
            });

        } else {

            final TableroImageNotificacionesViewHolder holder_image = (TableroImageNotificacionesViewHolder) holder;

            final Locale l = mContext.getResources().getConfiguration().locale;

            holder_image.centerName.setText(item.getCenterName());
            ImageLoader.getInstance().displayImage(item.getCenterImage(), holder_image.centerImage);
            holder_image.titulo.setText(item.getTitulo());

            String descripcio = item.getDescription();

            // PARA DETECTAR HASHTAG DE TWITTER
            SpannableString descripcio_twitter = detectaTextTwitter(descripcio);

            holder_image.cuerpo.setMovementMethod(LinkMovementMethod.getInstance());
            holder_image.cuerpo.setText(descripcio_twitter);
            holder_image.cuerpo.setLinkTextColor(mContext.getResources().getColor(R.color.azul_principal));
            Linkify.addLinks(holder_image.cuerpo, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

            String f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "dd MMMM", l);
            holder_image.fecha.setText("Publicado el " + f + " por");

            // The main picture gets a listener that toggles the row's progress spinner.
            ImageLoader.getInstance().displayImage(mItems.get(position).getUrlImage(), holder_image.image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder_image.progress.setVisibility(View.VISIBLE);
                    // Emptying the image view at load start stops a reused row from briefly
                    // showing another notification's picture.
                    holder_image.image.setImageBitmap(null);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The spinner goes away only when a non-null bitmap is delivered.
                    if (loadedImage != null) {
                        holder_image.progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            // Same centre-detail navigation as the text-only branch, bound to this holder's own
            // centre area.
            holder_image.notificationCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DetalleCentro.class);
                    intent.putExtra("idCentro", item.getIdCentro());
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private SpannableString detectaTextTwitter(String descripcio){
        // Each '#' directly followed by word characters becomes one Hashtag span, in order of
        // appearance.
        ArrayList<int[]> hashtagSpans = getSpans(descripcio,'#');

        SpannableString commentsContent = new SpannableString(descripcio);
        for (int i = 0; i < hashtagSpans.size(); i++) {
            int[] span = hashtagSpans.get(i);
            int hashTagStart = span[0];
            int hashTagEnd = span[1];
            commentsContent.setSpan(new Hashtag(mContext), hashTagStart, hashTagEnd, 0);
        }

        return commentsContent;
    }

    public ArrayList<int[]> getSpans(String body, char prefix) {
        ArrayList<int[]> spans = new ArrayList<int[]>();

        // The char concatenates into the pattern text "#\w+"; in "Ver #evento y #fiesta" the spans
        // are [4, 11) and [14, 21).
        Pattern pattern = Pattern.compile(prefix + "\\w+");
        Matcher matcher = pattern.matcher(body);

        // Check all occurrences
        while (matcher.find()) {
            int[] currentSpan = new int[2];
            currentSpan[0] = matcher.start();
            currentSpan[1] = matcher.end();
            spans.add(currentSpan);
        }

        return spans;
    }

    public void setData(List<NotificacionCentro> data) {
        // Swaps the list only; no notify happens here, so the caller must refresh the view.
        mItems = data;
    }
}
