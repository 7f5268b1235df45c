package app.place.ui;

import android.text.style.StyleSpan;
import android.widget.LinearLayout;

import app.recycler.BaseViewHolder;
import views.ItemModel;

/**
 * Row holder for a detail list item; it keeps one bold style span to reuse across binds.
 */
public final class BoldTextHolder extends BaseViewHolder {
    public final PoiDetailAdapter adapter;
    public final ItemModel binding;
    public final StyleSpan boldSpan;

    public BoldTextHolder(PoiDetailAdapter adapter, ItemModel itemModel) {
        super((LinearLayout) itemModel.root);
        this.adapter = adapter;
        this.binding = itemModel;
        this.boldSpan = new StyleSpan(1);
    }
}
