/*
 * Fragment result listener for the product edit screen; it takes the request key, which it
 * ignores, and the result bundle. Kind 0 applies a picked ProductCategory: it stores the category
 * on the fragment and shows its name in the category field. Any other kind reacts to
 * EDIT_RESULT_KEY, the flag sent by ButtonClickListener, by scheduling CallbackRunnable kind 17 on
 * the main thread after 500 ms.
 */
package app.map;

import app.core.CallbackRunnable;


import views.ItemModel;

import com.brivovik.dat.models.market.ProductCategory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

public final class ProductCategoryResultHandler implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ProductEditFragment fragment;

    public ProductCategoryResultHandler(ProductEditFragment productEditFragment, int kind) {
        this.kind = kind;
        this.fragment = productEditFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                ProductCategory productCategory = (ProductCategory) bundle.getParcelable("PRODUCT_CATEGORY_RESULT_KEY");
                // A bundle without a category leaves the current choice and the field unchanged.
                if (productCategory != null) {
                    ProductEditFragment productEditFragment = this.fragment;
                    productEditFragment.productCategory = productCategory;
                    ItemModel itemModel = productEditFragment.binding;
                    // The binding must already exist, or the uninitialized-property exception for
                    // binding is thrown.
                    if (itemModel != null) {
                        ((EditText) itemModel.categoryInput).setText(productCategory.getName());
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // getBoolean returns false for a missing key, so only an explicit true schedules
                // the callback.
                if (bundle.getBoolean("EDIT_RESULT_KEY")) {
                    // Posting to the main looper runs the callback on the UI thread. The runnable
                    // receives the fragment, not this handler.
                    new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(17, this.fragment), 500L);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
