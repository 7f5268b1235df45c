package app.productfilter;

import android.widget.RelativeLayout;

import E6.Intrinsics;

import org.json.JSONObject;

import views.ProductsBinding;

/**
 * Success callback that passes the JSON response to the fragment.
 */
public final class JsonResultConsumer implements c1.m {
    public final int type;

    public final ProductsFragment owner;

    public JsonResultConsumer(ProductsFragment productsFragment, int i) {
        this.type = i;
        this.owner = productsFragment;
    }

    @Override
    public final void d(Object obj) {
        int i = type;
        JSONObject jSONObject = (JSONObject) obj;
        switch (i) {
            case 0:
                // A null response fails here before reaching the fragment.
                Intrinsics.c(jSONObject);
                this.owner.handleResponse(jSONObject);
                break;
            case 1:
                Intrinsics.c(jSONObject);
                this.owner.handleResponse(jSONObject);
                break;
            // Mode 2 also shows the status layout once the response is handled.
            case 2:
                Intrinsics.c(jSONObject);
                ProductsFragment productsFragment = this.owner;
                productsFragment.handleResponse(jSONObject);
                ProductsBinding productsBinding = productsFragment.binding;
                if (productsBinding != null) {
                    ((RelativeLayout) productsBinding.statusLayout).setVisibility(0);
                    break;
                } else {
                    Intrinsics.i("binding");
                    throw null;
                }
            default:
                Intrinsics.c(jSONObject);
                this.owner.handleResponse(jSONObject);
                break;
        }
    }
}
