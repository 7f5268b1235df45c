/*
 * Handles the action buttons on a place detail row: mode 0 opens directions to the fragment's
 * place in the Google Maps app, and any other mode calls the fragment's onActionButtonClick.
 */
package app.place.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivovik.dat.models.place.Poi;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionsClickListener implements View.OnClickListener {
    public final int mode;
    public final PoiDetailAdapter owner;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            owner.listener.onActionButtonClick();
            return;
        }
        PoiDetailFragment fragment = owner.listener;
        Context context = fragment.getContext();
        if (context != null) {
            Poi poi = fragment.poi;
            Intrinsics.checkNotNull(poi);
            double latitude = poi.getLatitude();
            Poi samePoi = fragment.poi;
            Intrinsics.checkNotNull(samePoi);
            // The destination is the place's latitude and longitude joined by a comma in the daddr
            // query.
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + samePoi.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Limiting the intent to the Maps package and checking resolveActivity means nothing
            // happens when that app is not installed, instead of an ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                fragment.startActivity(mapIntent);
            }
        }
    }

    public DirectionsClickListener(PoiDetailAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
