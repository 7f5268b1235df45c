/*
 * Handles the clicks on a user profile screen for UserProfileFragment, with mode choosing the
 * action. Mode 0 and the default show a HintFragment or a PromptFragment dialog, and modes 1 to 5
 * open a related screen for the shown user in the hosting MainActivity. Mode 6 toggles following,
 * and mode 7 calls ApiRequests.createChatRoom. Every branch that reads the owner's user or binding
 * needs it already set, or the Kotlin lateinit check throws. Navigation branches pass the user as
 * a Parcelable argument and replace the current fragment, and they do nothing when the host is not
 * a MainActivity.
 */
package app.clicks;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import api.ApiRequests;
import app.actions.ServiceCallDispatcher;
import app.adapter.CallbackDispatcher;
import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.posts.DateFormatter;
import app.profile.ProfileFragment;
import app.ratings.ProfessionalRatingsFragment;
import app.session.UserSession;
import app.transport.CallbackHandler;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import app.followers.HintFragment;
import app.followers.FollowersFragment;
import app.followers.PromptFragment;
import app.followers.FollowingFragment;
import views.ProfileBinding;

public final class UserActionClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 to 7 each have their own branch, and any other value shows
     * PromptFragment.
     */
    public final int mode;
    public final UserProfileFragment owner;

    public UserActionClickListener(UserProfileFragment userProfileFragment, int i) {
        this.mode = i;
        this.owner = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle;
        androidx.fragment.app.Fragment fragment;
        UserProfileFragment userProfileFragment = this.owner;
        // Stays null unless the branch finds a MainActivity host; a null here is how each
        // navigation branch skips silently.
        MainActivity mainActivity = null;
        // These are the property names handed to throwUninitializedPropertyAccessException, so the
        // exception names user or binding.
        String str = "user";
        String str2 = "binding";
        AnyUser anyUser;
        ProfileBinding profileBinding;
        FragmentActivity hostActivity;
        // Each case returns or throws on its own, and none falls through to the next.
        switch (this.mode) {
            case 0:
                // The tag is the key the fragment manager stores this dialog under, and it differs
                // from the default branch's tag, so the two dialogs can be told apart.
                new HintFragment().show(userProfileFragment.getParentFragmentManager(), "SelfUserOptionsBottomSheetDialogFragment");
                return;
            case 1:
                hostActivity = userProfileFragment.getActivity();
                // getActivity is null when the fragment is detached, and instanceof is false for
                // null, so a tap then does nothing.
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    anyUser = userProfileFragment.user;
                    // The MainActivity check comes first, so an unset user throws only when
                    // navigation would actually happen.
                    if (anyUser != null) {
                        fragment = new ProfessionalRatingsFragment();
                        bundle = new Bundle();
                        bundle.putParcelable("INTENT_PROFESSIONAL_USER", anyUser);
                        // Passes INTENT_IS_BOTTOM_MENU as false, as mode 3 also does; modes 2, 4
                        // and 5 leave it out.
                        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", false);
                        fragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(fragment, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                // Returns normally when the host is not a MainActivity, and no other navigation is
                // tried.
                return;
            case 2:
                hostActivity = userProfileFragment.getActivity();
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    anyUser = userProfileFragment.user;
                    if (anyUser != null) {
                        fragment = new ProfileFragment();
                        bundle = new Bundle();
                        bundle.putParcelable("INTENT_USER", anyUser);
                        // Tab index 0 is fixed here, so this click cannot open another tab.
                        bundle.putInt("INTENT_SELECTED_TAB_POSITION", 0);
                        fragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(fragment, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                return;
            case 3:
                hostActivity = userProfileFragment.getActivity();
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    anyUser = userProfileFragment.user;
                    if (anyUser != null) {
                        // This is app.adapter's UserProfileFragment, named in full because this
                        // package has its own UserProfileFragment, the owner's type.
                        fragment = new app.adapter.UserProfileFragment();
                        bundle = new Bundle();
                        bundle.putParcelable("INTENT_USER", anyUser);
                        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", false);
                        fragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(fragment, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                return;
            case 4:
                hostActivity = userProfileFragment.getActivity();
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    anyUser = userProfileFragment.user;
                    if (anyUser != null) {
                        fragment = new FollowingFragment();
                        bundle = new Bundle();
                        // The following and followers screens (modes 4 and 5) receive only the
                        // user argument.
                        bundle.putParcelable("INTENT_USER", anyUser);
                        fragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(fragment, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                return;
            case 5:
                hostActivity = userProfileFragment.getActivity();
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    anyUser = userProfileFragment.user;
                    if (anyUser != null) {
                        fragment = new FollowersFragment();
                        bundle = new Bundle();
                        bundle.putParcelable("INTENT_USER", anyUser);
                        fragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(fragment, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                return;
            case 6:
                // Follow toggle: the branch depends on the user's current following status, and
                // each path updates the local user and the follow button in place.
                anyUser = userProfileFragment.user;
                if (anyUser != null) {
                    AnyUser.FollowingStatus followingStatus = anyUser.getFollowingStatus();
                    // Compared with ==, so a null status goes to the final else branch like any
                    // status other than ACCEPTED or PENDING.
                    if (followingStatus == AnyUser.FollowingStatus.ACCEPTED) {
                        AnyUser anyUser2 = userProfileFragment.user;
                        if (anyUser2 != null) {
                            // showUserOptions gets the status before it changes, with false on the
                            // two unfollow paths and true on the follow path.
                            userProfileFragment.showUserOptions(anyUser2.getFollowingStatus(), false);
                            AnyUser anyUser3 = userProfileFragment.user;
                            if (anyUser3 != null) {
                                // The status is changed before updateFollowButton, so that call
                                // runs with DELETED already set.
                                anyUser3.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
                                userProfileFragment.updateFollowButton();
                                anyUser = userProfileFragment.user;
                                if (anyUser != null) {
                                    // The count drops only for an accepted follow; for example, 10
                                    // becomes 9 and followersCountText shows "9". The PENDING path
                                    // below leaves the count unchanged.
                                    anyUser.setFollowersNumber(anyUser.getFollowersNumber() - 1);
                                    profileBinding = userProfileFragment.binding;
                                    if (profileBinding != null) {
                                        AnyUser anyUser4 = userProfileFragment.user;
                                        if (anyUser4 != null) {
                                            String count = String.valueOf(anyUser4.getFollowersNumber());
                                            profileBinding.followersCountText.setText(count);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    } else if (followingStatus == AnyUser.FollowingStatus.PENDING) {
                        AnyUser anyUser5 = userProfileFragment.user;
                        if (anyUser5 != null) {
                            // Cancelling a pending request only resets the status to DELETED; the
                            // follower count is not touched.
                            userProfileFragment.showUserOptions(anyUser5.getFollowingStatus(), false);
                            AnyUser anyUser6 = userProfileFragment.user;
                            if (anyUser6 != null) {
                                anyUser6.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
                                userProfileFragment.updateFollowButton();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    } else {
                        AnyUser anyUser7 = userProfileFragment.user;
                        if (anyUser7 != null) {
                            // Any other status starts a follow, and the result depends on whether
                            // the user's Particular is public.
                            userProfileFragment.showUserOptions(anyUser7.getFollowingStatus(), true);
                            AnyUser anyUser8 = userProfileFragment.user;
                            if (anyUser8 != null) {
                                Particular particular = anyUser8.getParticular();
                                // Throws NullPointerException when getParticular returns null,
                                // after showUserOptions has already run but before any other state
                                // changes.
                                Intrinsics.checkNotNull(particular);
                                // A public profile is followed at once: the count goes up by one,
                                // for example 4 to 5, and the status becomes ACCEPTED after the
                                // text is updated.
                                if (particular.isPublic()) {
                                    AnyUser anyUser9 = userProfileFragment.user;
                                    if (anyUser9 != null) {
                                        anyUser9.setFollowersNumber(anyUser9.getFollowersNumber() + 1);
                                        profileBinding = userProfileFragment.binding;
                                        if (profileBinding != null) {
                                            AnyUser anyUser10 = userProfileFragment.user;
                                            if (anyUser10 != null) {
                                                String count = String.valueOf(anyUser10.getFollowersNumber());
                                                profileBinding.followersCountText.setText(count);
                                                AnyUser anyUser11 = userProfileFragment.user;
                                                if (anyUser11 != null) {
                                                    anyUser11.setFollowingStatus(AnyUser.FollowingStatus.ACCEPTED);
                                                    userProfileFragment.updateFollowButton();
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException(str);
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException(str2);
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                    throw null;
                                }
                                // A profile that is not public only gets PENDING, and the count
                                // stays as it was.
                                AnyUser anyUser12 = userProfileFragment.user;
                                if (anyUser12 != null) {
                                    anyUser12.setFollowingStatus(AnyUser.FollowingStatus.PENDING);
                                    userProfileFragment.updateFollowButton();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                // Reached only when user itself is unset at the start of mode 6.
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            case 7:
                // The check reads the session's own user, not the shown one: a PROFESSIONAL
                // session user whose chats are not active gets an alert and no request is made.
                UserSession userSession = UserSession.INSTANCE;
                AnyUser user2 = userSession.getUser2();
                // Throws NullPointerException if the session has no user; the check below likewise
                // throws when a PROFESSIONAL user has no Professional object.
                Intrinsics.checkNotNull(user2);
                if (user2.getUserType() == AnyUser.UserType.PROFESSIONAL) {
                    AnyUser user3 = userSession.getUser2();
                    Intrinsics.checkNotNull(user3);
                    Professional professional = user3.getProfessional();
                    Intrinsics.checkNotNull(professional);
                    if (!professional.isChatsActive()) {
                        // alert text shown while chats are not active
                        String message = userProfileFragment.getString(2131886634);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        // The alert is shown through the parent fragment manager under a fixed
                        // tag, and the method returns without calling the API.
                        DateFormatter.createAlert(message).show(userProfileFragment.getParentFragmentManager(), "DiveAppAlertDialog");
                        return;
                    }
                }
                Context context = userProfileFragment.getContext();
                // Without a context, which is the case when the fragment is detached, the tap is
                // ignored and no loading indicator is shown.
                if (context != null) {
                    FragmentActivity hostActivity2 = userProfileFragment.getActivity();
                    if (hostActivity2 instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity2;
                    }
                    if (mainActivity != null) {
                        // showLoading runs before the request only when the host is a
                        // MainActivity, but the API call below is made either way.
                        mainActivity.showLoading();
                    }
                    // The ref is handed to ServiceCallDispatcher while still empty. Its element is
                    // set to createChatRoom's return value only once that call returns, so
                    // anything that reads it earlier sees null.
                    Ref.ObjectRef booleanRef2 = new Ref.ObjectRef();
                    AnyUser anyUser13 = userProfileFragment.user;
                    if (anyUser13 != null) {
                        // Passes two owner-bound callbacks (CallbackHandler code 2 and
                        // CallbackDispatcher code 25) and the ref-holding ServiceCallDispatcher
                        // with code 20.
                        booleanRef2.element = ApiRequests.createChatRoom(context, anyUser13, new CallbackHandler(2, userProfileFragment), new CallbackDispatcher(25, userProfileFragment), new ServiceCallDispatcher(context, booleanRef2, 20));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
                return;
            default:
                // Any mode above 7, or a negative one, ends here and shows PromptFragment under
                // its own tag.
                new PromptFragment().show(userProfileFragment.getParentFragmentManager(), "UserOptionsBottomSheetDialogFragment");
                return;
        }
    }
}
