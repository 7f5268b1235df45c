package app.account;

import app.adapter.MultiTypeAdapter2;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.media.MediaUri;

import java.util.List;

import app.parcel.E_2;

/**
 * One callback class serves two uses, chosen by kind. Kind 0 goes back, and any other kind adds
 * loaded media to the owner.
 */
public final class MediaLoadCallback implements D6.l_2
{
	public final int kind;
	public final InstructorFragment owner;

	public MediaLoadCallback(InstructorFragment instructorFragment, int kind)
	{
		this.kind = kind;
		this.owner = instructorFragment;
	}

	@Override
	public final Object i(Object input)
	{
		switch (this.kind)
		{
			case 0:
				E6.j.f((c1.o_2) input, "it");
				E_2 host = this.owner.E();
				MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
				if (mainActivity != null) {
					mainActivity.handleBackPressed();
				}

				// Returns the Unit-style value the callback interface expects.
				return q6.j.a;

			// Every kind other than 0 treats the input as the loaded media list.
			default:
				List<MediaUri> list = (List<MediaUri>) input;
				E6.j.f(list, "medias");
				MultiTypeAdapter2 adapter = this.owner.mAdapter;
				if (adapter != null)
				{
					adapter.addMedias(list);
					this.owner.updateContinueButton();
					return q6.j.a;
				}
				// Reached when the adapter has not yet been created in l0. It throws rather than
				// dropping the media.
				E6.j.i("mAdapter");
				throw null;
		}
	}

}
