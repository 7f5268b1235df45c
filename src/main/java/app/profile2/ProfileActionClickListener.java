/*
 * Handles taps on a professional profile screen, where the integer action id given at construction
 * picks one action. Id 0 toggles following the viewed user: it tells the fragment about the
 * change, flips the local status between ACCEPTED and DELETED, refreshes the button and moves the
 * follower count by one. Id 1 opens a chat room after checking chat availability on both sides.
 * Ids 2 and 3 show bottom sheets. Ids 4 to 6 and every other id replace the current screen in
 * MainActivity with a ratings, profile, following or followers screen. Each of those screens gets
 * the fragment's user in its arguments. The fragment's user, and for id 0 its binding, must be set
 * before a tap, or an UninitializedPropertyAccessException is thrown.
 */
package app.profile2;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Professional;

import app.adapter.CallbackDispatcher;
import app.actions.ServiceCallDispatcher;
import androidx.fragment.app.FragmentActivity;
import app.posts.DateFormatter;
import app.profile.ProfileFragment;
import app.ratings.ProfessionalRatingsFragment;
import app.session.UserSession;
import app.transport.CallbackHandler;
import app.followers.HintFragment;
import app.followers.FollowersFragment;
import app.followers.FollowingFragment;
import app.followers.PromptFragment;
import api.ApiRequests;
import views.ProfileBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProfileActionClickListener implements View.OnClickListener {
  /**
   * Profile screen that every action reads its user, binding and fragment managers from; the
   * follow toggle also writes the new status and count back into it.
   */
  public final ProfessionalProfileFragment fragment;
  // Selects which profile action this listener performs.
  public final int actionId;

  public ProfileActionClickListener(ProfessionalProfileFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // The nested checks act as a dispatch: 0 falls through to the follow toggle at the bottom, 1
    // to the chat flow, 2 and 3 to the bottom sheets, 4, 5 and 6 to the ratings, profile and
    // following screens, and any other id to the followers screen.
    if (this.actionId != 0) {
      if (actionId != 1) {
        if (actionId != 2) {
          if (actionId != 3) {
            if (actionId != 4) {
              int actionId2 = this.actionId;
              ProfessionalProfileFragment fragment = this.fragment;
              if (actionId2 != 5) {
                if (actionId2 != 6) {
                  // Any id outside 0 to 6 lands here; when the host is not MainActivity the tap
                  // does nothing, which holds for every navigation branch.
                  FragmentActivity hostActivity = fragment.getHostActivity();
                  MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                  if (mainActivity != null) {
                    // The user field stays null until the fragment sets it, so a tap that comes
                    // earlier throws instead of opening a screen with no user.
                    AnyUser user = fragment.user;
                    if (user == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("user");
                      throw null;
                    }
                    FollowersFragment userDetailsFragment = new FollowersFragment();
                    Bundle bundle = new Bundle();
                    // Each navigation branch passes the viewed user under INTENT_USER, except the
                    // ratings branch, which uses its own key.
                    bundle.putParcelable("INTENT_USER", user);
                    userDetailsFragment.setArguments(bundle);
                    mainActivity.replaceCurrentFragment(userDetailsFragment, null);
                    return;
                  }
                  return;
                }
                FragmentActivity hostActivity2 = fragment.getHostActivity();
                MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (mainActivity2 != null) {
                  AnyUser user2 = fragment.user;
                  if (user2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                  }
                  FollowingFragment list = new FollowingFragment();
                  Bundle bundle2 = new Bundle();
                  bundle2.putParcelable("INTENT_USER", user2);
                  list.setArguments(bundle2);
                  mainActivity2.replaceCurrentFragment(list, null);
                  return;
                }
                return;
              }
              FragmentActivity hostActivity3 = fragment.getHostActivity();
              MainActivity mainActivity3 = hostActivity3 instanceof MainActivity ? (MainActivity) hostActivity3 : null;
              if (mainActivity3 != null) {
                AnyUser user3 = fragment.user;
                if (user3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("user");
                  throw null;
                }
                ProfileFragment profileFragment = new ProfileFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putParcelable("INTENT_USER", user3);
                // Tab position 0 makes the opened profile start on its first tab.
                bundle3.putInt("INTENT_SELECTED_TAB_POSITION", 0);
                profileFragment.setArguments(bundle3);
                mainActivity3.replaceCurrentFragment(profileFragment, null);
                return;
              }
              return;
            }
            FragmentActivity hostActivity4 = this.fragment.getHostActivity();
            MainActivity mainActivity4 = hostActivity4 instanceof MainActivity ? (MainActivity) hostActivity4 : null;
            if (mainActivity4 != null) {
              AnyUser user4 = this.fragment.user;
              if (user4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
              }
              ProfessionalRatingsFragment professionalRatingsFragment = new ProfessionalRatingsFragment();
              Bundle bundle4 = new Bundle();
              // The ratings screen also gets a false bottom-menu flag next to the user.
              bundle4.putParcelable("INTENT_PROFESSIONAL_USER", user4);
              bundle4.putBoolean("INTENT_IS_BOTTOM_MENU", false);
              professionalRatingsFragment.setArguments(bundle4);
              mainActivity4.replaceCurrentFragment(professionalRatingsFragment, null);
              return;
            }
            return;
          }
          // Each bottom sheet is shown on the parent fragment manager under its own fixed tag; id
          // 3 and id 2 use different tags.
          new HintFragment().show(this.fragment.getParentFragmentManager(), "SelfUserOptionsBottomSheetDialogFragment");
          return;
        }
        new PromptFragment().show(this.fragment.getParentFragmentManager(), "UserOptionsBottomSheetDialogFragment");
        return;
      }
      // Chat flow for id 1. A signed-in professional whose own chats are off is asked to turn them
      // on, and no request is made. Other user types skip this check. A missing session user, or a
      // professional with no professional data, makes checkNotNull throw.
      UserSession userSession = UserSession.INSTANCE;
      AnyUser user5 = userSession.getUser();
      Intrinsics.checkNotNull(user5);
      if (user5.getUserType() == AnyUser.UserType.PROFESSIONAL) {
        AnyUser user6 = userSession.getUser();
        Intrinsics.checkNotNull(user6);
        Professional professional = user6.getProfessional();
        Intrinsics.checkNotNull(professional);
        if (!professional.isChatsActive()) {
          DateFormatter.createAlertDialog(this.fragment.getString(R.string.global_activate_chat)).show(this.fragment.getChildFragmentManager(), "DiveAppAlertDialog");
          return;
        }
      }
      // The viewed user must have professional data; when its chats are off, an alert says no
      // chats are available and the request is never made.
      AnyUser user7 = this.fragment.user;
      if (user7 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
      }
      Professional professional2 = user7.getProfessional();
      Intrinsics.checkNotNull(professional2);
      if (!professional2.isChatsActive()) {
        DateFormatter.createAlertDialog(this.fragment.getString(R.string.global_profile_no_chats_available)).show(this.fragment.getChildFragmentManager(), "DiveAppAlertDialog");
        return;
      }
      ProfessionalProfileFragment fragment2 = this.fragment;
      // With no context, meaning the fragment is not attached, no request is sent and the tap does
      // nothing.
      Context context2 = fragment2.getContext();
      if (context2 != null) {
        FragmentActivity hostActivity5 = fragment2.getHostActivity();
        MainActivity mainActivity5 = hostActivity5 instanceof MainActivity ? (MainActivity) hostActivity5 : null;
        if (mainActivity5 != null) {
          // Loading is shown only when the host is MainActivity, but the request below is sent
          // either way.
          mainActivity5.showLoading();
        }
        // The holder exists before the call so that the ServiceCallDispatcher built inside that
        // same call can reach the request object, which is stored in the holder once
        // createChatRoom returns.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        AnyUser user8 = fragment2.user;
        if (user8 != null) {
          requestRef.element = ApiRequests.createChatRoom(context2, user8, new CallbackHandler(3, fragment2), new CallbackDispatcher(27, fragment2), new ServiceCallDispatcher(context2, requestRef, 27));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("user");
          throw null;
        }
      }
      return;
    }
    // Follow toggle for id 0. An ACCEPTED status means the user is already followed, so the tap
    // unfollows; any other status leads to the follow path below.
    AnyUser user9 = this.fragment.user;
    if (user9 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("user");
      throw null;
    }
    if (user9.getFollowingStatus() == AnyUser.FollowingStatus.ACCEPTED) {
      ProfessionalProfileFragment professionalProfileFragment = this.fragment;
      AnyUser anyUser = professionalProfileFragment.user;
      if (anyUser == null) {
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
      }
      // changeFollowStatus gets the status from before the change, with false for unfollow. The
      // local status is overwritten only afterwards, so swapping these steps would pass the new
      // status instead.
      professionalProfileFragment.changeFollowStatus(anyUser.getFollowingStatus(), false);
      ProfessionalProfileFragment professionalProfileFragment2 = this.fragment;
      AnyUser anyUser2 = professionalProfileFragment2.user;
      if (anyUser2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
      }
      anyUser2.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
      this.fragment.updateFollowButton();
      ProfessionalProfileFragment professionalProfileFragment3 = this.fragment;
      AnyUser anyUser3 = professionalProfileFragment3.user;
      if (anyUser3 != null) {
        // The follower count drops by one locally, so 10 becomes 9, and the label is then
        // rewritten from the updated user.
        anyUser3.setFollowersNumber(anyUser3.getFollowersNumber() - 1);
        ProfileBinding profileBinding = professionalProfileFragment3.binding;
        if (profileBinding != null) {
          AnyUser anyUser4 = this.fragment.user;
          if (anyUser4 != null) {
            profileBinding.followersCountText.setText(String.valueOf(anyUser4.getFollowersNumber()));
            return;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
          }
        }
        // Reached only when the binding is null, that is, when the fragment's view is not set up.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("user");
      throw null;
    }
    ProfessionalProfileFragment professionalProfileFragment4 = this.fragment;
    AnyUser anyUser5 = professionalProfileFragment4.user;
    if (anyUser5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("user");
      throw null;
    }
    // The follow path mirrors the unfollow path: it passes the previous status with true, then
    // sets ACCEPTED, refreshes the button and raises the count by one, so 10 becomes 11.
    professionalProfileFragment4.changeFollowStatus(anyUser5.getFollowingStatus(), true);
    ProfessionalProfileFragment professionalProfileFragment5 = this.fragment;
    AnyUser anyUser6 = professionalProfileFragment5.user;
    if (anyUser6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("user");
      throw null;
    }
    anyUser6.setFollowingStatus(AnyUser.FollowingStatus.ACCEPTED);
    this.fragment.updateFollowButton();
    ProfessionalProfileFragment professionalProfileFragment6 = this.fragment;
    AnyUser anyUser7 = professionalProfileFragment6.user;
    if (anyUser7 != null) {
      anyUser7.setFollowersNumber(anyUser7.getFollowersNumber() + 1);
      ProfileBinding profileBinding2 = professionalProfileFragment6.binding;
      if (profileBinding2 != null) {
        AnyUser anyUser8 = this.fragment.user;
        if (anyUser8 != null) {
          profileBinding2.followersCountText.setText(String.valueOf(anyUser8.getFollowersNumber()));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("user");
          throw null;
        }
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("user");
    throw null;
  }
}
