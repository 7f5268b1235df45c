/*
 * Handles a tap on an image in a pager, with the action chosen by kind and the tapped index given
 * by position. Kind 0 opens a full-screen zoomable gallery over the product's media, starting at
 * that index. Any other kind passes the index to the animal detail screen's onValueSelected. Both
 * paths reach their screen through the ImagePagerAdapter's caller.
 */
package app.review;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.fragment.app.FragmentActivity;
import app.ui.category.AnimalDetailFragment;
import app.ui.category.AnimalFragmentHost;

import kotlin.jvm.internal.Intrinsics;

import com.brivovik.dat.R;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;

/**
 * Click on a pager image: opens the zoomable gallery for a product, or
 * forwards the position to the category screen.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final int kind;
    public final PagerAdapter owner;
    public final int position;

    public ImageClickListener(PagerAdapter ownerParam, int positionParam, int kindParam) {
        this.kind = kindParam;
        this.owner = ownerParam;
        this.position = positionParam;
    }

    @Override
    public final void onClick(View noActionView) {
        switch (kind) {
            case 0:
                Object obj = ((ImagePagerAdapter) owner).getCaller();
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) obj;
                FragmentActivity obj3 = productDetailFragment.getHostActivity();
                // Without a MainActivity host the tap is ignored.
                MainActivity mainActivity = obj3 instanceof MainActivity ? (MainActivity) obj3 : null;
                if (mainActivity != null) {
                    Intent intent = new Intent(mainActivity, ZoomableImageGallery.class);
                    Product product = productDetailFragment.product;
                    if (product == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("product");
                        throw null;
                    }
                    // The gallery reads the URL list and the starting index from these two extras.
                    intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", product.getMediaUrls(mainActivity));
                    intent.putExtra("INTENT_IMAGE_POSITION", position);
                    productDetailFragment.startActivity(intent);
                    // Swaps the default activity transition for fades; it is called right after
                    // startActivity so it applies to that launch.
                    mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            default:
                ((AnimalDetailFragment) ((AnimalFragmentHost) ((ImagePagerAdapter) owner).getCaller())).onValueSelected(position);
                break;
        }
    }
}
