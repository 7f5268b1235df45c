/*
 * Volley success listener that passes each JSON response to ProductsFragment.handleResponse. The
 * type code matters only for 2, which also makes the fragment's rightEdge view visible (0 is
 * View.VISIBLE). Types 0, 1 and every other value behave identically. For type 2 the binding must
 * be set; if it is not, the uninitialized-property exception is thrown after the response was
 * already handled.
 */
package app.productfilter;

import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import views.ShapeModel;

public final class JsonResultConsumer implements com.android.volley.Response.Listener {
    public final int type;

    public final ProductsFragment owner;

    public JsonResultConsumer(ProductsFragment productsFragment, int i) {
        this.type = i;
        this.owner = productsFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = type;
        // The cast assumes the request delivers a JSONObject; the null checks below then reject a
        // null body before handleResponse sees it.
        JSONObject jSONObject = (JSONObject) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNull(jSONObject);
                this.owner.handleResponse(jSONObject);
                break;
            case 1:
                Intrinsics.checkNotNull(jSONObject);
                this.owner.handleResponse(jSONObject);
                break;
            case 2:
                Intrinsics.checkNotNull(jSONObject);
                ProductsFragment productsFragment = this.owner;
                productsFragment.handleResponse(jSONObject);
                ShapeModel productsBinding = productsFragment.binding;
                if (productsBinding != null) {
                    ((RelativeLayout) productsBinding.rightEdge).setVisibility(0);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNull(jSONObject);
                this.owner.handleResponse(jSONObject);
                break;
        }
    }
}
