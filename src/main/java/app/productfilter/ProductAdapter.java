/*
 * RecyclerView adapter over a product list that appends one extra loader row while loading is
 * true. Positions below products.size() are MARKET rows bound by ProductViewHolder. The position
 * equal to products.size() is the LOADER row, held by EmptyNotificationHolder. The adapter is also
 * the click listener handed to each ProductViewHolder; a click opens a ProductDetailFragment for
 * that product inside MainActivity. Nothing here notifies RecyclerView when loading or products
 * change, so callers must.
 */
package app.productfilter;

import app.actions.EmptyNotificationHolder;
import app.review.ProductDetailFragment;
import app.session.LoaderRowBinding;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter implements OnPositionClickListener {

    public final Context context;

    public final ProductsFragment host;
    /**
     * Adds one row to the count. Example: 20 products with loading true give 21 rows, the last
     * being the loader.
     */
    public boolean loading;

    public ArrayList<Product> products;
    public final boolean showFavorites;

    public ProductAdapter(Context context, ArrayList<Product> arrayList, ProductsFragment productsFragment, boolean z) {
        this.context = context;
        this.products = arrayList;
        this.host = productsFragment;
        this.showFavorites = z;
        // Stable ids come from getItemId: product ids for cards and 0 for the loader row.
        setHasStableIds(true);
    }

    @Override // app.productfilter.OnPositionClickListener
    public final void onPositionClick(int i) {
        Product product = this.products.get(i);
        Fragment baseFragment = this.host;
        baseFragment.getClass();
        Intrinsics.checkNotNullParameter(product, "product");
        FragmentActivity hostActivity = baseFragment.getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            Fragment productDetailFragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_PRODUCT", product);
            productDetailFragment.setArguments(bundle);
            mainActivity.replaceCurrentFragment(productDetailFragment, null);
        }
    }

    @Override
    public final int getItemCount() {
        return this.loading ? this.products.size() + 1 : this.products.size();
    }

    @Override
    public final long getItemId(int i) {
        // Any position at or past the product count, which is the loader row, gets id 0.
        if (i >= this.products.size()) {
            return 0L;
        }
        return this.products.get(i).getId();
    }

    @Override
    public final int getItemViewType(int i) {
        return i >= this.products.size() ? ProductListType.LOADER.getType() : ProductListType.MARKET.getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Loader rows carry no data, so only MARKET holders are bound.
        if (viewHolder.getItemViewType() == ProductListType.MARKET.getType()) {
            ((ProductViewHolder) viewHolder).bind(this.products.get(i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == ProductListType.MARKET.getType()) {
            // true makes every card full width, and showFavorites is passed as the holder's
            // selling-state flag.
            return new ProductViewHolder(ItemProductBinding.inflate(LayoutInflater.from(this.context), viewGroup), this, this.context, true, this.showFavorites);
        }
        return new EmptyNotificationHolder((RelativeLayout) LoaderRowBinding.inflate(LayoutInflater.from(this.context), viewGroup).root);
    }
}
