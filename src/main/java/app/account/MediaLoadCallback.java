/*
 * Turns an async result into screen updates, as a Kotlin Function1 chosen by kind. Kind 0 takes a
 * VolleyError and triggers the MainActivity host's back handling. Any other kind takes a MediaUri
 * list, appends it to the owner's adapter and refreshes the continue button. Both branches return
 * Unit.
 */
package app.account;
import kotlin.jvm.functions.Function1;
import com.android.volley.VolleyError;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.MultiTypeAdapter2;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.media.MediaUri;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

public final class MediaLoadCallback implements Function1
{
	public final int kind;
	public final InstructorFragment owner;

	public MediaLoadCallback(InstructorFragment instructorFragment, int kind)
	{
		this.kind = kind;
		this.owner = instructorFragment;
	}

	@Override
	public final Object invoke(Object input)
	{
		switch (this.kind)
		{
			case 0:
				// Only the null check touches the error, and its contents are never read.
				Intrinsics.checkNotNullParameter((VolleyError) input, "it");
				FragmentActivity host = this.owner.getActivity();
				MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
				if (mainActivity != null) {
					// Does nothing if the host is not a MainActivity.
					mainActivity.handleBackPressed();
				}

				return Unit.INSTANCE;

			default:
				List<MediaUri> list = (List<MediaUri>) input;
				Intrinsics.checkNotNullParameter(list, "medias");
				MultiTypeAdapter2 adapter = this.owner.mAdapter;
				if (adapter != null)
				{
					adapter.addMedias(list);
					this.owner.updateContinueButton();
					return Unit.INSTANCE;
				}
				// Reached when the callback fires before onViewCreated has assigned mAdapter.
				Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
				throw null;
		}
	}

}
