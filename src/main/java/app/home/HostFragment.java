/*
 * Fragment that inflates a single frame layout and, on first creation, places an
 * InsuranceFormFragment inside it as a child. The binding set in onCreateView is what
 * onViewCreated uses to find the frame's id.
 */
package app.home;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bindings.FrameHostBinding;
import app.click.InsuranceFormFragment;

import com.brivovik.dat.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class HostFragment extends Fragment {
	public FrameHostBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The view is inflated without attaching it to the container, because the fragment manager
		// attaches the view it returns.
		View view = inflater.inflate(R.layout.frame_host, container, false);

		if (view == null) throw new NullPointerException("rootView");

		FrameLayout layout = (FrameLayout) view;
		// The same FrameLayout is passed as both the root and the frame of the binding.
		FrameHostBinding binding = new FrameHostBinding(2, layout, layout);
		this.binding = binding;

		return layout;
	}

	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
		FragmentManager fragmentManager = getChildFragmentManager();
		// A child restored from saved state is already in the frame; it is kept with its input.
		if (!fragmentManager.getFragments().isEmpty()) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		InsuranceFormFragment fragment = new InsuranceFormFragment();
		FrameHostBinding binding = this.binding;
		// The binding is only set in onCreateView, so reaching this point without it throws an
		// uninitialized-property error.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// The child fragment goes into this host's frame, found by its view id.
		transaction.add(((FrameLayout) binding.frame).getId(), fragment, null);

		// commit schedules the transaction; the child is not added until the fragment manager runs
		// it.
		transaction.commit();
	}
}
