/*
 * Follows the generated view-binding pattern. Every inflate overload funnels into the
 * three-argument form, which inflates the card layout and hands the view to bind. bind looks up
 * the one required image and throws if the layout lacks it. Callers keep the returned object and
 * reach the card and the image through its final fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/**
 * View binding of layout places_photo_item (written as the generated class would be): one photo
 * of an image grid (app.adapter.MultiTypeAdapter view type 4, app.place.ui.PhotoViewHolder).
 */
public final class ImageItemBinding implements ViewBinding {
    public final CardView root;
    public final ImageView image;

    public ImageItemBinding(CardView root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout params; the view
        // is attached explicitly below, which keeps it from being added twice.
        View view = inflater.inflate(R.layout.places_photo_item, parent, false);
        // With attachToParent true and a null parent, the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageItemBinding bind(View view) {
        // The id is kept in a local variable so the error message can name the exact resource that
        // was not found.
        int id = R.id.places_photo_image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast assumes the layout's root is a CardView; any other root type throws a
        // ClassCastException here.
        return new ImageItemBinding((CardView) view, image);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.root;
    }
}
