/*
 * Two result callbacks for UserProfileFragment navigate the hosting MainActivity when their bundle
 * flag is true. Mode 0 opens ProfileEditFragment, and any other mode opens ReportFragment for the
 * fragment's user. The request key is ignored, so only the boolean in the bundle decides. Nothing
 * happens when the host is not a MainActivity. Both branches return Unit.INSTANCE, as a Kotlin
 * Function2 must.
 */
package app.clicks;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;

import app.navigation.ReportFragment;
import app.navigation.UserPostType;
import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function2;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResultListener implements Function2 {
    public final int mode;
    public final UserProfileFragment owner;

    public ResultListener(UserProfileFragment userProfileFragment, int i) {
        this.mode = i;
        this.owner = userProfileFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The casts throw ClassCastException if the arguments are not a String and a
                // Bundle.
                return onResultA((String) obj, (Bundle) obj2);
            default:
                return onResultB((String) obj, (Bundle) obj2);
        }
    }

    private final Unit onResultA(String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing key reads as false, so an empty bundle does nothing.
        if (bundle.getBoolean("EDIT_PROFILE_RESULT_KEY", false)) {
            FragmentActivity hostActivity = this.owner.getActivity();
            MainActivity mainActivity;
            // getActivity is null for a detached fragment, and instanceof is false for null, so
            // navigation is skipped then.
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity) hostActivity;
            } else {
                mainActivity = null;
            }
            if (mainActivity != null) {
                mainActivity.replaceCurrentFragment(new ProfileEditFragment(), null);
            }
        }
        return Unit.INSTANCE;
    }

    private final Unit onResultB(String requestKey, Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (bundle.getBoolean("REPORT_USER_RESULT_KEY", false)) {
            FragmentActivity hostActivity = this.owner.getActivity();
            MainActivity mainActivity;
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity) hostActivity;
            } else {
                mainActivity = null;
            }
            if (mainActivity != null) {
                UserPostType userPostType = UserPostType.USER;
                AnyUser anyUser = this.owner.user;
                // The user must already be set; if it is not, no report is opened and an
                // UninitializedPropertyAccessException is thrown.
                if (anyUser != null) {
                    Intrinsics.checkNotNullParameter(userPostType, "modelType");
                    BaseFragment reportFragment = new ReportFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("INTENT_MODEL_TYPE", userPostType);
                    bundle2.putParcelable("INTENT_MODEL", anyUser);
                    reportFragment.setArguments(bundle2);
                    mainActivity.replaceCurrentFragment(reportFragment, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
