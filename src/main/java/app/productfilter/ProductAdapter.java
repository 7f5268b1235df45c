package app.productfilter;

import app.actions.EmptyNotificationHolder;
import app.review.ProductDetailFragment;
import app.session.LoaderRowBinding;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;

import E6.Intrinsics;

import app.parcel.B_2;
import app.parcel.E_2;

import s.CardBinding;

import z0.C_2;
import z0.b0_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Product list whose last row is a loader while loading is true.
 */
public final class ProductAdapter extends C_2 implements OnPositionClickListener {

    public final Context context;

    public final ProductsFragment host;
    public boolean loading;

    public ArrayList<Product> products;
    public final boolean showFavorites;

    public ProductAdapter(Context context, ArrayList<Product> arrayList, ProductsFragment productsFragment, boolean z) {
        this.context = context;
        this.products = arrayList;
        this.host = productsFragment;
        this.showFavorites = z;
        // Called in the constructor before any binding; stable ids are returned by c.
        p();
    }

    @Override // app.productfilter.OnPositionClickListener
    public final void onPositionClick(int i) {
        // The position must be a product row; clicking the loader row would go past the list's
        // end.
        Product product = this.products.get(i);
        B_2 baseFragment = this.host;
        baseFragment.getClass();
        Intrinsics.f(product, "product");
        E_2 hostActivity = baseFragment.E();
        // Opens details only when hosted by MainActivity; otherwise the click does nothing.
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            B_2 productDetailFragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_PRODUCT", product);
            productDetailFragment.v0(bundle);
            mainActivity.replaceCurrentFragment(productDetailFragment, null);
        }
    }

    @Override
    public final int b() {
        // The extra row while loading is the loader, so the count is the number of products plus
        // one.
        return this.loading ? this.products.size() + 1 : this.products.size();
    }

    @Override
    public final long c(int i) {
        // The loader row has no product and gets id 0.
        if (i >= this.products.size()) {
            return 0L;
        }
        return this.products.get(i).getId();
    }

    @Override
    public final int d(int i) {
        return i >= this.products.size() ? ProductListType.LOADER.getType() : ProductListType.MARKET.getType();
    }

    @Override
    public final void j(b0_2 viewHolder, int i) {
        // Loader holders are skipped; only market rows are bound to a product.
        if (viewHolder.v == ProductListType.MARKET.getType()) {
            ((ProductViewHolder) viewHolder).bind(this.products.get(i));
        }
    }

    @Override
    public final b0_2 k(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        if (i == ProductListType.MARKET.getType()) {
            return new ProductViewHolder(CardBinding.inflate(LayoutInflater.from(this.context), viewGroup), this, this.context, true, this.showFavorites);
        }
        return new EmptyNotificationHolder((RelativeLayout) LoaderRowBinding.inflate(LayoutInflater.from(this.context), viewGroup).root);
    }
}
