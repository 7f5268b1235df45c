/*
 * Binds one Product to a card view. It sets the card width, loads the image through Glide with a
 * placeholder, shows the reserved marker, sets a selling-or-liked badge, and fills in the euro
 * price and the name. The card root's click listener is a DebouncedClickListener around a
 * ClickDispatcher built for this holder. Rows are recycled, so bind runs many times on one holder.
 * That is why each call sets every icon's visibility both ways instead of only showing what
 * applies.
 */
package app.productfilter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovik.dat.models.market.Product;

import java.text.NumberFormat;
import java.util.Currency;

import app.click.ClickDispatcher;
import app.posts.DebouncedClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.parcel.DimensionUtils;


import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ItemProductBinding binding;
    public final RecyclerView.Adapter adapter;
    public final boolean fullWidth;

    public final Context mContext;
    public final boolean showSellingState;

    public ProductViewHolder(ItemProductBinding binding, OnPositionClickListener listener, Context mContext, boolean fullWidth, boolean showSellingState) {
        super((LinearLayout) binding.root);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.binding = binding;
        // The listener is stored as an adapter, so it must also be a RecyclerView.Adapter, as
        // ProductAdapter is; otherwise this cast throws.
        this.adapter = (RecyclerView.Adapter) listener;
        this.mContext = mContext;
        this.fullWidth = fullWidth;
        this.showSellingState = showSellingState;
        ClickDispatcher clickDispatcher = new ClickDispatcher(10, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(clickDispatcher));
    }

    public final void bind(Product product) {
        int bought;
        Intrinsics.checkNotNullParameter(product, "product");
        ItemProductBinding cardBinding = this.binding;
        ViewGroup.LayoutParams layoutParams = ((LinearLayout) cardBinding.root).getLayoutParams();
        boolean z = this.fullWidth;
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so full-width cards fill the row. Other
        // cards get the width DimensionUtils.applyDimension derives from 180.
        layoutParams.width = z ? -1 : (int) DimensionUtils.applyDimension(1, Integer.valueOf(180).floatValue());
        Context context = this.mContext;
        ((RequestBuilder) Glide.with(context).load(product.getMediaRequest(context, 0)).placeholder(2131165444))
                .into((ImageView) cardBinding.productImage);
        // 0 shows the reserved icon only for RESERVED products and 8 hides it, so a recycled card
        // never keeps a stale marker.
        int i = product.getState() == Product.ProductState.RESERVED ? 0 : 8;
        ((ImageView) cardBinding.reservedIcon).setVisibility(i);
        ImageView imageView2 = (ImageView) cardBinding.sellingIcon;
        ImageView imageView3 = (ImageView) cardBinding.likedIcon;
        // Badges appear only on full-width cards. With showSellingState, the selling icon is shown
        // with one of two images chosen by getBought, and the liked icon is hidden. Without it,
        // the liked icon appears only for liked products. Every branch sets both icons.
        if (z) {
            if (this.showSellingState) {
                if (product.getBought()) {
                    bought = 2131165372;
                } else {
                    bought = 2131165642;
                }
                imageView2.setImageResource(bought);
                imageView3.setVisibility(8);
                imageView2.setVisibility(0);
            } else if (product.getLiked()) {
                imageView3.setImageResource(2131165491);
                imageView3.setVisibility(0);
                imageView2.setVisibility(8);
            } else {
                imageView3.setVisibility(8);
                imageView2.setVisibility(8);
            }
        } else {
            imageView3.setVisibility(8);
            imageView2.setVisibility(8);
        }
        final double price = product.getPrice();
        // A fresh format per bind, using the default locale for symbol placement and separators
        // but always the euro currency. Example: 12.5 may read €12.50 in a US English locale and
        // 12,50 € in a German one. The two-digit cap rounds 9.999 to 10.00.
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        Intrinsics.checkNotNullExpressionValue(currencyInstance, "getCurrencyInstance(...)");
        currencyInstance.setMaximumFractionDigits(2);
        currencyInstance.setCurrency(Currency.getInstance("EUR"));
        String str = currencyInstance.format(price);
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        ((TextView) cardBinding.priceText).setText(str);
        ((TextView) cardBinding.nameText).setText(product.getName());
    }
}
