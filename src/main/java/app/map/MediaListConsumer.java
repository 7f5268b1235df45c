package app.map;

import app.adapter.MediaAdapter;
import app.parcel.HostActivity;

import network.Event;
import callbacks.Transformer;

import runtime.Intrinsics;
import lang.Unit;

import com.brivovik.dat.main.MainActivity;

import java.util.List;

/**
 * Callback for the edit screen: kinds 0 and 1 hide loading when an event arrives, any other kind
 * adds received media.
 */
public final class MediaListConsumer implements Transformer {
    public final int kind;
    public final ProductEditFragment fragment;

    public MediaListConsumer(ProductEditFragment productEditFragment, int kind) {
        this.kind = kind;
        this.fragment = productEditFragment;
    }

    @Override
    public final Object transform(Object obj) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((Event) obj, "it");
                HostActivity hostActivity = this.fragment.getHostActivity();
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
                Intrinsics.checkNotNullParameter((Event) obj, "it");
                HostActivity hostActivity = this.fragment.getHostActivity();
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
                MediaAdapter mediaAdapter = this.fragment.adapter;
                if (mediaAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // Appends to the adapter without touching the submit state, unlike the gallery and
                // camera paths.
                mediaAdapter.addItems(medias);
                return Unit.INSTANCE;
            }
        }
    }
}
