package app.review;

import com.brivovik.dat.main.MainActivity;

import views.ProductDetailBinding;

/**
 * Kinds 0 and 1 hide the activity loading indicator. Any other kind hides the progress view. Every
 * path returns q6.j.a.
 */
public final class ViewHideAction implements D6.l_2 {
    public final int kind;
    public final ProductDetailFragment fragment;

    public ViewHideAction(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }

    @Override
    public final Object i(Object obj) {
        int i = this.kind;
        // The cast runs for every kind, so an argument that is not c1.o_2 throws
        // ClassCastException.
        c1.o_2 event = (c1.o_2) obj;
        switch (i) {
            case 0:
                E6.j.f(event, "it");
                m0.E_2 host = this.fragment.E();
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return q6.j.a;
            case 1:
                E6.j.f(event, "it");
                m0.E_2 host2 = this.fragment.E();
                MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                return q6.j.a;
            default:
                E6.j.f(event, "it");
                ProductDetailBinding productDetailBinding = this.fragment.binding;
                // A null binding throws instead of returning.
                if (productDetailBinding != null) {
                    productDetailBinding.progress.setVisibility(8);
                    return q6.j.a;
                }
                E6.j.i("binding");
                throw null;
        }
    }
}
