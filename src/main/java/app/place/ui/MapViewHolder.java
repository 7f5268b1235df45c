/*
 * Holds the place detail header row: its binding, a map fragment field not set here, and a photo
 * strip whose MultiTypeAdapter starts empty and reports taps back to this holder, which forwards
 * them to the detail fragment.
 */
package app.place.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.utils.ScrollableSupportMapFragment;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.posts.MapTouchListener;
import views.PoiDetailBinding;

public final class MapViewHolder extends RecyclerView.ViewHolder implements ImageClickListener, MapTouchListener {
    public ScrollableSupportMapFragment mapFragment;
    public final PoiDetailAdapter owner;
    public final PoiDetailBinding binding;
    public final MultiTypeAdapter commentAdapter;

    @Override
    public final void onMapTouch() {
        // Stops the list from intercepting the gesture, so dragging on the embedded map moves the
        // map instead of scrolling.
        this.owner.recyclerView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onValueSelected(int i) {
        // The selected index is passed unchanged to selectTab.
        this.owner.listener.selectTab(i);
    }

    public MapViewHolder(PoiDetailAdapter owner, PoiDetailBinding mapItemBinding) {
        super((LinearLayout) mapItemBinding.root);
        this.owner = owner;
        this.binding = mapItemBinding;
        this.commentAdapter = new MultiTypeAdapter(owner.context, new ArrayList(), this);
        ((RecyclerView) mapItemBinding.photosView).setAdapter(commentAdapter);
    }
}
