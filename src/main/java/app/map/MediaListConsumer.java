/*
 * Single-argument callback for the product edit screen; its kind decides what the argument is.
 * Kinds 0 and 1 take a VolleyError and only hide the host activity's loading indicator. Any other
 * kind takes a list of media and appends it to the fragment's media adapter.
 */
package app.map;

import app.adapter.MultiTypeAdapter2;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.brivovik.dat.main.MainActivity;

import java.util.List;

public final class MediaListConsumer implements Function1 {
    public final int kind;
    public final ProductEditFragment fragment;

    public MediaListConsumer(ProductEditFragment productEditFragment, int kind) {
        this.kind = kind;
        this.fragment = productEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((VolleyError) obj, "it");
                // When the host is not a MainActivity, including when it is null, nothing is
                // hidden and the error has no other effect.
                FragmentActivity hostActivity = this.fragment.getHostActivity();
                MainActivity mainActivity;
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((VolleyError) obj, "it");
                // Same handling as kind 0: the error object is only null-checked, and its content
                // is not read.
                FragmentActivity hostActivity = this.fragment.getHostActivity();
                MainActivity mainActivity;
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            }
            default: {
                List medias = (List) obj;
                Intrinsics.checkNotNullParameter(medias, "medias");
                MultiTypeAdapter2 mediaAdapter = this.fragment.adapter;
                // An unset adapter throws the uninitialized-property exception named mAdapter
                // instead of silently dropping the list.
                if (mediaAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                mediaAdapter.addItems(medias);
                return Unit.INSTANCE;
            }
        }
    }
}
