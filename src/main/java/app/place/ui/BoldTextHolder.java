/*
 * Holds one comment row of the place detail list, keeping its binding, the adapter it belongs to
 * and a reusable bold span.
 */
package app.place.ui;

import android.text.style.StyleSpan;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.brivovik.dat.databinding.PlacesCommentRowBinding;

public final class BoldTextHolder extends RecyclerView.ViewHolder {
    public final PoiDetailAdapter adapter;
    public final PlacesCommentRowBinding binding;
    public final StyleSpan boldSpan;

    public BoldTextHolder(PoiDetailAdapter adapter, PlacesCommentRowBinding itemModel) {
        super((LinearLayout) itemModel.root);
        this.adapter = adapter;
        this.binding = itemModel;
        // Style 1 is Typeface.BOLD.
        this.boldSpan = new StyleSpan(1);
    }
}
