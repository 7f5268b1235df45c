/*
 * A RecyclerView adapter that shows notifications as cards in two layouts, one without and one
 * with an image, chosen by whether the item's image URL is empty. getItemViewType and
 * onBindViewHolder apply the same emptiness test, so the cast in binding matches the holder
 * onCreateViewHolder built. Binding fills the title, a description with '#' word spans plus
 * linkified web, email and phone text, and a date that shows the year only for posts from another
 * year. The image layout also loads the picture asynchronously behind a progress spinner. setData
 * swaps the list, and the caller must then notify the adapter.
 */
package com.brivovik.dat.tablero;

import android.app.Activity;
import android.content.Context;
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
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.utils.TimestampFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListTableroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Held by reference; setData swaps it, and every position lookup reads whichever list is
     * current.
     */
    private List<Notificacion> mItems;
    private DataManager db;
    private BitmapFactory.Options options;

    public ListTableroAdapter(Context context,List<Notificacion> items) {
        this.mContext = context;
        this.mItems = items;

        // The context must be an Activity whose application is MyApplication, otherwise these
        // casts throw.
        MyApplication app = (MyApplication)((Activity)mContext).getApplication();
        db = app.getDataManager();

        options = new BitmapFactory.Options();
        options.inMutable = true;
        // inSampleSize 2 means half width and half height, a quarter of the pixels; inMutable asks
        // for an editable bitmap.
        options.inSampleSize = 2;
    }

    @Override
    public int getItemViewType(int position) {

        Notificacion item = mItems.get(position);
        // 0 selects the text-only layout and 1 the image layout; the URL must be non-null, since
        // isEmpty is called on it.
        return item.getUrlImage().isEmpty() ? 0 : 1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType){

            case 0:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_tablero_no_image_item, parent, false);
                holder = new TableroViewHolder(itemView);
                break;

            // The default branch covers type 1, so any non-zero type gets the image holder.
            default:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.list_tablero_item, parent, false);
                holder = new TableroImageViewHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView consults this id only when stable ids are enabled on the adapter.
        return mItems.get(position).getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final Notificacion item = mItems.get(position);

        // Same test as getItemViewType, so the cast below matches the holder created for this
        // position's type.
        if (item.getUrlImage().isEmpty()){

            final TableroViewHolder holder_no_image = (TableroViewHolder)holder;

            final Locale l = mContext.getResources().getConfiguration().locale;

            holder_no_image.titulo.setText(item.getTitulo());

            String descripcio = item.getDescription();

            // PARA DETECTAR HASHTAG DE TWITTER
            SpannableString descripcio_twitter = detectaTextTwitter(descripcio);

            // LinkMovementMethod makes the clickable spans react to taps; without it the Hashtag
            // and linkified spans would only be drawn.
            holder_no_image.cuerpo.setMovementMethod(LinkMovementMethod.getInstance());
            holder_no_image.cuerpo.setText(descripcio_twitter);
            holder_no_image.cuerpo.setLinkTextColor(mContext.getResources().getColor(R.color.azul_principal));
            // Runs after setText because it adds its link spans to the text the view already
            // holds.
            Linkify.addLinks(holder_no_image.cuerpo, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);


            int actual_year = Calendar.getInstance().get(Calendar.YEAR);

            // The post's year is formatted as "yyyy" and parsed back to compare with the current
            // year; any different year, past or future, adds ", yyyy" to the shown date.
            int post_year = Integer.parseInt(TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "yyyy", l));

            String f;

            if (actual_year != post_year) {
                f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "dd MMMM, yyyy", l);
            } else {
                f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "dd MMMM", l);
            }

            holder_no_image.fecha.setText(f);

        } else {

            final TableroImageViewHolder holder_image = (TableroImageViewHolder)holder;

            final Locale l = mContext.getResources().getConfiguration().locale;

            holder_image.titulo.setText(item.getTitulo());

            String descripcio = item.getDescription();

            // PARA DETECTAR HASHTAG DE TWITTER
            SpannableString descripcio_twitter = detectaTextTwitter(descripcio);

            holder_image.cuerpo.setMovementMethod(LinkMovementMethod.getInstance());
            holder_image.cuerpo.setText(descripcio_twitter);
            holder_image.cuerpo.setLinkTextColor(mContext.getResources().getColor(R.color.azul_principal));
            Linkify.addLinks(holder_image.cuerpo, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

            int actual_year = Calendar.getInstance().get(Calendar.YEAR);

            // Same year test as the text-only branch, so both layouts show dates the same way.
            int post_year = Integer.parseInt(TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "yyyy", l));

            String f;

            if (actual_year != post_year) {
                f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "dd MMMM, yyyy", l);
            } else {
                f = TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), "dd MMMM", l);
            }

            holder_image.fecha.setText(f);

            // Reads the URL from mItems at this position again, which is the same item as above.
            ImageLoader.getInstance().displayImage(mItems.get(position).getUrlImage(), holder_image.image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder_image.progress.setVisibility(View.VISIBLE);
                    // Clearing the bitmap when loading starts keeps a recycled holder from showing
                    // the previous row's picture meanwhile.
                    holder_image.image.setImageBitmap(null);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The spinner is hidden only once a bitmap has arrived.
                    if (loadedImage != null) {
                        holder_image.progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private SpannableString detectaTextTwitter(String descripcio){
        // Every '#' followed by one or more word characters gets its own Hashtag span; a lone '#'
        // or one before a space gets none.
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

        // A char plus a String concatenates, so '#' yields "#\w+"; for "Hola #verano!" the single
        // span is [5, 12), stopping before '!'.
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

    public void setData(List<Notificacion> data) {
        // Only the reference changes and nothing is notified, so the caller must call
        // notifyDataSetChanged, as ListaTablero does.
        mItems = data;
    }
}
