package app.parcel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The app's Fragment base: short names for the host activity and context. */
public class BaseFragment extends Fragment {
    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The activity this fragment is attached to, or null while detached. */
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The context this fragment is attached to, or null while detached. */
    public final Context getHostContext() {
        return getContext();
    }

    /** The attached activity; throws IllegalStateException while detached. */
    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }
}
