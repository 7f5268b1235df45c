/*
 * Handles two taps on a place detail row, with the constructor's argument order choosing the mode.
 * (owner, poi) opens the profile of the user who owns the place, and (poi, owner) shows the rating
 * dialog. The profile route picks a screen by user type and swaps it in through MainActivity. The
 * rating route hands the place's current rating to a RatingDialogFragment.
 */
package app.place.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.user.AnyUser;

import app.clicks.UserProfileFragment;
import app.parcel.DimensionUtils;
import app.profile2.ProfessionalProfileFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PoiClickListener implements View.OnClickListener {
    public final int mode;
    public final PoiDetailAdapter owner;
    public final Poi poi;

    @Override
    public final void onClick(View view) {
        // A nonzero mode is the profile route; the constructors only ever set 1 or 0.
        if (mode != 0) {
            Fragment fragment = owner.listener;
            // getUser must be non-null, or the parameter check throws.
            AnyUser user = poi.getUser();
            fragment.getClass();
            Intrinsics.checkNotNullParameter(user, "user");
            AnyUser.UserType userType = user.getUserType();
            // A particular user opens UserProfileFragment with the user as a parcelable argument,
            // a professional user opens ProfessionalProfileFragment, and any other type throws
            // NoWhenBranchMatchedException.
            switch (userType) {
                case PARTICULAR: {
                    FragmentActivity activity = fragment.getActivity();
                    MainActivity hostActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                    // Nothing is opened when the host activity is not a MainActivity.
                    if (hostActivity != null) {
                        Fragment userProfileFragment = new UserProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_PARTICULAR_USER", user);
                        userProfileFragment.setArguments(bundle);
                        int defaultFlags = MainActivity.DEFAULT_FLAGS;
                        hostActivity.replaceCurrentFragment(userProfileFragment, null);
                    }
                    break;
                }
                case PROFESSIONAL: {
                    FragmentActivity activity = fragment.getActivity();
                    MainActivity hostActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                    if (hostActivity != null) {
                        ProfessionalProfileFragment professionalProfileFragment = new ProfessionalProfileFragment();
                        DimensionUtils.putArgument("INTENT_PROFESSIONAL_USER", user, professionalProfileFragment);
                        int defaultFlags = MainActivity.DEFAULT_FLAGS;
                        hostActivity.replaceCurrentFragment(professionalProfileFragment, null);
                    }
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return;
        }
        int rating = poi.getRating();
        RatingDialogFragment ratePoiDialog = new RatingDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog starts from the current rating, so a place rated 4 opens with 4 under
        // INTENT_RATING, and it is shown on the adapter's child fragment manager.
        bundle.putInt("INTENT_RATING", rating);
        ratePoiDialog.setArguments(bundle);
        ratePoiDialog.show(owner.childFragmentManager, "RatePoiAlertDialog");
    }

    public PoiClickListener(PoiDetailAdapter owner, Poi poi) {
        this.mode = 1;
        this.owner = owner;
        this.poi = poi;
    }

    public PoiClickListener(Poi poi, PoiDetailAdapter owner) {
        this.mode = 0;
        this.poi = poi;
        this.owner = owner;
    }
}
