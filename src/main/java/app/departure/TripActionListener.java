/*
 * Handles clicks on a TripDetailFragment's views, with the behavior chosen by an action code fixed
 * at construction. Code 0 opens the destination image in ZoomableImageGallery, code 1 opens
 * driving directions, and any other code opens a WhatsApp chat. Each branch reads
 * fragment.destination when the click happens, not when the listener is built.
 */
package app.departure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentActivity;

import util.StringFormatter;

import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.Destination;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class TripActionListener implements View.OnClickListener {

    // FIELD
    // 0 opens the hero image in the gallery, 1 opens directions in Google Maps, anything else opens a WhatsApp chat
    public final int action;
    /**
     * The fragment that owns the views; its destination and startActivity are used on each click.
     */
    public final TripDetailFragment fragment;

    // CONSTRUCTOR
    public TripActionListener(TripDetailFragment tripDetailFragment, int action) {
        this.action = action;
        this.fragment = tripDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            switch (action) {
                case 0: {
                    TripDetailFragment detailFragment = this.fragment;

                    FragmentActivity parent = detailFragment.getActivity();
                    // The gallery opens only when the host is MainActivity, because that activity
                    // also applies the transition.
                    MainActivity mainActivity = parent instanceof MainActivity ? (MainActivity) parent : null;

                    if (mainActivity != null) {
                        Intent intent = new Intent(mainActivity, ZoomableImageGallery.class);
                        Destination destination = detailFragment.destination;
                        // A one-item list holding the hero image, opened at position 0.
                        List images = CollectionsKt.listOf(destination.getImage());
                        intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", new ArrayList<>(images));
                        intent.putExtra("INTENT_IMAGE_POSITION", 0);
                        detailFragment.startActivity(intent);
                        mainActivity.overridePendingTransition(2130771997, 2130771998);
                    }
                    return;
                }
                case 1: {
                    TripDetailFragment detailFragment = this.fragment;
                    Context context = detailFragment.getContext();
                    if (context != null) {
                        double latitude = detailFragment.destination.getLatitude();
                        // The destination is passed as a daddr query. Latitude 10.5 and longitude
                        // -20.25 give daddr=10.5,-20.25.
                        Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + latitude + ","
                                + detailFragment.destination.getLongitude());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setPackage("com.google.android.apps.maps");
                        // resolveActivity returns null when the maps app is not installed; the
                        // click then does nothing instead of failing with
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            detailFragment.startActivity(intent);
                        }
                    }
                    return;
                }
                default: {
                    TripDetailFragment detailFragment = this.fragment;
                    Destination destination = detailFragment.destination;
                    // The message is URL-encoded as UTF-8, so spaces and the accented characters
                    // survive as query text.
                    Uri uri = Uri.parse(StringFormatter.concat("https://wa.me/15550000000?text=",
                            URLEncoder.encode("Hola. Quiero informaci\u00f3n para viajar a " + destination.getDestinationName(), "UTF-8")));
                    detailFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked UnsupportedEncodingException, leaves unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (from URLEncoder) unchanged, without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so there is no runtime check and the original throwable is
        // thrown here; the RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
