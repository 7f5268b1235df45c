/*
 * One listener class serves three views of the departure detail, and action picks the branch. It
 * reads the fragment's departure at click time, so a departure set after the listener was attached
 * is still used.
 */
package app.departure;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.Departure;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Click handler of the departure detail: 0 opens the header image in the gallery, 1 toggles the
 * travel program between "Ver más" and "Ver menos", 2 (the contact button) opens a WhatsApp chat
 * about the departure.
 */
public final class DepartureClickListener implements View.OnClickListener {
    public final DepartureDetailFragment fragment;
    public final int action;

    public DepartureClickListener(DepartureDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Read on each click; when it is null, the gallery and contact branches do nothing.
        Departure departure = fragment.departure;
        switch (action) {
            case 0: {
                FragmentActivity host = fragment.getActivity();
                // The gallery opens only from a MainActivity host with a loaded departure, and it
                // shows a one-image list at position 0 without authentication.
                if (host instanceof MainActivity && departure != null) {
                    Intent intent = new Intent(host, ZoomableImageGallery.class);
                    ArrayList<String> images = new ArrayList<>();
                    images.add(departure.getImage());
                    intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", images);
                    intent.putExtra("INTENT_IMAGE_POSITION", 0);
                    intent.putExtra("INTENT_NEEDS_AUTH", false);
                    fragment.startActivity(intent);
                    // overridePendingTransition has to follow startActivity to change the
                    // transition of that start.
                    host.overridePendingTransition(2130771997, 2130771998);
                }
                return;
            }
            case 1:
                // The fragment owns the expanded flag and updateDescriptionToggle redraws from it,
                // so the two must change together.
                fragment.expanded = !fragment.expanded;
                fragment.updateDescriptionToggle();
                return;
            // Every action other than 0 or 1 opens the chat, not just 2.
            default: {
                if (departure == null) {
                    return;
                }
                try {
                    // The text is URL-encoded with spaces as '+', so a name Reef with code R12
                    // ends in salida+Reef+%28R12%29.
                    Uri uri = Uri.parse("https://wa.me/15550000000?text="
                            + URLEncoder.encode("Hola. Quiero información sobre la salida " + departure.getName()
                            + " (" + departure.getCode() + ")", "UTF-8"));
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported, so this exception is rethrown unchecked instead
                    // of being handled.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
