/*
 * Handles successful responses for several screens, choosing the handling by kind. When the
 * fragment's host is not a MainActivity nothing happens, not even hiding the loading view. Kind 19
 * builds an AnyUser from the JSON and opens a profile in place of the current fragment. Every
 * other kind parses a Review with Gson and posts it as a fragment result before popping back.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.user.AnyUser;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.feed.AnyUserDeserializer;
import app.profile2.ProfessionalProfileFragment;

/**
 * Success listeners created by kind with the screen that sent the request:
 * 11 SEND_REVIEW from app.review.NewProductReviewFragment and 21 SEND_RATING from
 * app.ratings.RatingFragment: the loading view goes away, the stored review or rating is handed
 * to the screen that waits for it, and the form closes;
 * 19 the professional of a place (getUserById, app.place.ui.PlacesListFragment): the loading view
 * goes away and the professional's profile opens with the user of the answer.
 */
public final class DispatchCallback implements Response.Listener {
    public final int kind;
    public final Fragment fragment;

    public DispatchCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        FragmentActivity hostActivity = this.fragment.getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity == null) {
            return;
        }
        mainActivity.hideLoading();
        switch (this.kind) {
            case 19: {
                // For kind 19 the response must be a JSONObject; it is cast directly.
                AnyUser user = new AnyUser((JSONObject) response);
                ProfessionalProfileFragment profileFragment = new ProfessionalProfileFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("INTENT_PROFESSIONAL_USER", user);
                profileFragment.setArguments(arguments);
                mainActivity.replaceCurrentFragment(profileFragment, null);
                return;
            }
            default: {
                // 11 and 21: the stored review or rating goes to the screen that waits for it (the
                // notifications list, the professional's ratings); back to the screen that opened the form.
                Review review = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(1)).create()
                        .fromJson(response.toString(), Review.class);
                Bundle result = new Bundle();
                // Only 11 selects the review keys; any other kind, such as 21, gets the rating
                // keys. For example, kind 21 stores the rating under NEW_RATING_RESULT_KEY and
                // sends it to PROFESSIONAL_RATINGS_FRAGMENT_RESULT_KEY.
                result.putParcelable(this.kind == 11 ? "NEW_REVIEW_RESULT_KEY" : "NEW_RATING_RESULT_KEY", review);
                // getParentFragmentManager throws for a fragment that is not added. A detached
                // form therefore drops the result, but the pop still runs.
                if (this.fragment.isAdded()) {
                    this.fragment.getParentFragmentManager().setFragmentResult(
                            this.kind == 11 ? "PRODUCT_DETAIL_FRAGMENT_RESULT_KEY" : "PROFESSIONAL_RATINGS_FRAGMENT_RESULT_KEY", result);
                }
                mainActivity.popToCurrentTag();
            }
        }
    }
}
