package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bindings.FrameHostBinding;
import app.click.InsuranceFormFragment;

import com.brivovik.dat.R;

import app.parcel.B_2;
import app.parcel.V_2;

public final class HostFragment extends B_2 {
	public FrameHostBinding binding;

	@Override
	public final View Y(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      E6.j.f(inflater, "inflater");
		// Not attached to the container; the fragment system adds the returned view itself.
		View view = inflater.inflate(R.layout.frame_host, container, false);

		if (view == null) throw new NullPointerException("rootView");

		FrameLayout layout = (FrameLayout) view;
		// The frame layout is both the root and the container child fragments go into.
		FrameHostBinding binding = new FrameHostBinding(2, layout, layout);
		this.binding = binding;

		return layout;
	}

	@Override
    public final void l0(View view) {
      E6.j.f(view, "view");
		V_2 fragmentManager = F();
		m0.a_2 transaction = new m0.a_2(fragmentManager);

		InsuranceFormFragment fragment = new InsuranceFormFragment();
		FrameHostBinding binding = this.binding;
		if (binding == null) {
			E6.j.i("binding");
			throw null;
		}
		// The child fragment replaces whatever is in this host's frame, found by its view id.
		transaction.i(((FrameLayout) binding.frame).getId(), fragment, null, 1);

		// Committed at once from view creation; the transaction is built on this fragment's own
		// manager.
		transaction.h();
	}
}
