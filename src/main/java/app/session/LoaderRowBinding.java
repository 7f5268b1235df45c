package app.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** Binding of the lists' loading row (layout core_loader_row): a spinner centred in the row. */
public final class LoaderRowBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ProgressBar progress;

    private LoaderRowBinding(RelativeLayout root, ProgressBar progress) {
        this.root = root;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static LoaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.core_loader_row, parent, false));
    }

    public static LoaderRowBinding bind(View view) {
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.core_loader_progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: core_loader_progress");
        }
        return new LoaderRowBinding((RelativeLayout) view, progress);
    }
}
