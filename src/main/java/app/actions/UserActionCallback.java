/*
 * A single callback whose branch is chosen by $id. f$0 is the screen or view holder to update and
 * f$1 the extra value that branch needs; both are cast inside the branch. Case 4 receives a
 * Boolean, and every other branch receives a VolleyError. The branches hide loading or navigation,
 * show error toasts or dialogs, reset follow statuses and follower counts, and redraw list rows,
 * buttons or chat messages. A null adapter, binding or user on the target ends in Kotlin's
 * uninitialized-property exception rather than being skipped.
 */
package app.actions;

import app.chat.ChatRoomMessagesFragment;
import app.clicks.ProfileEditFragment;
import app.clicks.UserAdapter;
import app.clicks.UserListFragment;
import app.clicks.UserProfileFragment;
import app.feed.LogbookPostViewHolder;
import app.feed.PostViewHolder;
import app.map.ConfirmationDialogFragment;
import app.place.ui.ButtonDialogFragment;
import app.place.ui.PoiDetailFragment;
import app.place.ui.PoiEditFragment;
import app.profile2.ProfessionalProfileFragment;
import app.session.UserSession;
import app.ui.category.AnimalChatAdapter;
import views.ProfileBinding;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.brivovik.dat.R;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Follow;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.UserNotification;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserActionCallback implements Function1 {
    /**
     * Picks the branch in invoke; 0 to 9 each have their own case, and every other value takes the
     * default chat-message branch.
     */
    public final int $id;
    /**
     * Target the branch acts on, cast to that branch's fragment or view holder type; a mismatched
     * type throws ClassCastException.
     */
    public final Object f$0;
    /**
     * Extra value for the branch: a UserNotification, Context, AnyUser, FollowingStatus or
     * ChatMessage, depending on $id.
     */
    public final Object f$1;

    public UserActionCallback(int i, Object target, Object argument) {
        this.$id = i;
        this.f$0 = target;
        this.f$1 = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0: {
                // Case 0 (NotificationsFragment): on a failed request, finds the notification with
                // the same id in the adapter and sets its follower info to PENDING.
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                NotificationListAdapter notificationListAdapter = ((NotificationsFragment) this.f$0).adapter;
                if (notificationListAdapter != null) {
                    UserNotification userNotification = (UserNotification) this.f$1;
                    Intrinsics.checkNotNullParameter(userNotification, "item");
                    // Linear search by id, not by reference. Example: ids [5, 9, 12] and an item
                    // with id 9 stop the loop with i = 1; an id not in the list leaves i = -1 and
                    // nothing is changed.
                    Iterator it = notificationListAdapter.notifications.iterator();
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (((UserNotification) it.next()).getId() == userNotification.getId()) {
                                break;
                            }
                            i++;
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    if (i >= 0) {
                        Follow followerInfo = ((UserNotification) notificationListAdapter.notifications.get(i)).getFollowerInfo();
                        // The found notification must carry follower info, or this check throws.
                        Intrinsics.checkNotNull(followerInfo);
                        followerInfo.setStatus(AnyUser.FollowingStatus.PENDING);
                        // Only the matched row is redrawn.
                        notificationListAdapter.notifyItemChanged(i);
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
                // A null adapter is reported as an uninitialized mAdapter property, so this branch
                // must not run before the fragment sets its adapter.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            case 1: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                PoiEditFragment poiEditFragment = (PoiEditFragment) this.f$0;
                // Case 1 (PoiEditFragment): the loading indicator is hidden only when the host is
                // a MainActivity; a detached fragment or another host skips that step.
                FragmentActivity host = poiEditFragment.getActivity();
                MainActivity mainActivity;
                if (host instanceof MainActivity) {
                    mainActivity = (MainActivity) host;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                // The toast context comes from f$1, but the message text is still read through the
                // fragment, which must be attached for getString to succeed.
                Context context = (Context) this.f$1;
                NetworkResponse networkResponse = error.networkResponse;
                // A null networkResponse means no response arrived, so the connection error is
                // shown. Toast duration 0 is Toast.LENGTH_SHORT.
                if (networkResponse == null) {
                    Toast.makeText(context, poiEditFragment.getString(R.string.onErrorServerConnection), 0).show();
                } else if (networkResponse.statusCode == 420) {
                    ButtonDialogFragment buttonDialogFragment = new ButtonDialogFragment();
                    // getParentFragmentManager throws IllegalStateException if the fragment is no
                    // longer attached.
                    FragmentManager fragmentManager = poiEditFragment.getParentFragmentManager();
                    buttonDialogFragment.show(fragmentManager, "InvalidPoiAlertDialog");
                } else {
                    Toast.makeText(context, poiEditFragment.getString(R.string.onErrorGenericMessage), 0).show();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                // Case 2 (PoiDetailFragment) works like case 1 without the status check: any
                // response that did arrive, whatever its status, shows the generic message.
                PoiDetailFragment poiDetailFragment = (PoiDetailFragment) this.f$0;
                FragmentActivity host = poiDetailFragment.getActivity();
                MainActivity mainActivity;
                if (host instanceof MainActivity) {
                    mainActivity = (MainActivity) host;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                Context context = (Context) this.f$1;
                if (error.networkResponse == null) {
                    Toast.makeText(context, poiDetailFragment.getString(R.string.onErrorServerConnection), 0).show();
                } else {
                    Toast.makeText(context, poiDetailFragment.getString(R.string.onErrorGenericMessage), 0).show();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "error");
                // Case 3 (ProfileEditFragment): first hides MainActivity's loading indicator, or,
                // when hosted in ActivateUserActivity instead, calls its hideNavigation; any other
                // host gets neither.
                ProfileEditFragment userFragment = (ProfileEditFragment) this.f$0;
                FragmentActivity host = userFragment.getActivity();
                if ((host instanceof MainActivity ? (MainActivity) host : null) != null) {
                    FragmentActivity currentHost = userFragment.getActivity();
                    MainActivity mainActivity = null;
                    if (currentHost instanceof MainActivity) {
                        mainActivity = (MainActivity) currentHost;
                    }
                    if (mainActivity != null) {
                        mainActivity.hideLoading();
                    }
                } else {
                    FragmentActivity currentHost = userFragment.getActivity();
                    // The ActivateUserActivity check runs only when the host is not a
                    // MainActivity.
                    if ((currentHost instanceof ActivateUserActivity ? (ActivateUserActivity) currentHost : null) != null) {
                        FragmentActivity activity = userFragment.getActivity();
                        ActivateUserActivity activateUserActivity = null;
                        if (activity instanceof ActivateUserActivity) {
                            activateUserActivity = (ActivateUserActivity) activity;
                        }
                        if (activateUserActivity != null) {
                            activateUserActivity.hideNavigation();
                        }
                    }
                }
                Context context = (Context) this.f$1;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse == null) {
                    Toast.makeText(context, userFragment.getString(R.string.onErrorServerConnection), 0).show();
                } else {
                    try {
                        // The body is decoded as UTF-8 and is expected to hold an errors object
                        // that maps field names to arrays of messages.
                        byte[] data = networkResponse.data;
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        JSONObject jsonObject = new JSONObject(new String(data, charset));
                        if (jsonObject.has("errors")) {
                            JSONObject errors = jsonObject.getJSONObject("errors");
                            // Only the first message under the first key the iterator yields is
                            // shown. Example: {"errors":{"email":["Taken","Invalid"]}} shows
                            // Taken. A body without errors, or with an empty errors object, shows
                            // no toast at all.
                            if (errors.keys().hasNext()) {
                                // An empty message array makes getString(0) throw JSONException,
                                // which also leads to the generic message.
                                String message = errors.getJSONArray((String) errors.keys().next()).getString(0);
                                Toast.makeText(context, message, 0).show();
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or whose first error value is not an
                        // array, shows the generic error message.
                        Toast.makeText(context, userFragment.getString(R.string.onErrorGenericMessage), 0).show();
                    }
                }
                return Unit.INSTANCE;
            }
            // Case 4 receives a Boolean whose value is never used; the unboxing fails only if obj
            // is null or not a Boolean.
            case 4: {
                ((Boolean) obj).booleanValue();
                // The same host-specific hiding as in case 3 runs before any navigation.
                ProfileEditFragment userFragment = (ProfileEditFragment) this.f$0;
                FragmentActivity host = userFragment.getActivity();
                if ((host instanceof MainActivity ? (MainActivity) host : null) != null) {
                    FragmentActivity currentHost = userFragment.getActivity();
                    MainActivity loadingActivity;
                    if (currentHost instanceof MainActivity) {
                        loadingActivity = (MainActivity) currentHost;
                    } else {
                        loadingActivity = null;
                    }
                    if (loadingActivity != null) {
                        loadingActivity.hideLoading();
                    }
                } else {
                    FragmentActivity currentHost = userFragment.getActivity();
                    if ((currentHost instanceof ActivateUserActivity ? (ActivateUserActivity) currentHost : null) != null) {
                        FragmentActivity activity = userFragment.getActivity();
                        ActivateUserActivity navigationActivity;
                        if (activity instanceof ActivateUserActivity) {
                            navigationActivity = (ActivateUserActivity) activity;
                        } else {
                            navigationActivity = null;
                        }
                        if (navigationActivity != null) {
                            navigationActivity.hideNavigation();
                        }
                    }
                }
                // These locals start as null and are set only when the host has the matching type,
                // so the navigation calls below are skipped under any other host.
                MainActivity mainActivity = null;
                ActivateUserActivity activateUserActivity = null;
                Particular particular = userFragment.user.getParticular();
                Intrinsics.checkNotNull(particular);
                MyParticular myParticular = particular.getMyParticular();
                Intrinsics.checkNotNull(myParticular);
                // An active particular profile ends in MainActivity.popToCurrentTag, unless the
                // location dialog below stops it first; an inactive one moves ActivateUserActivity
                // on to a new UserListFragment.
                if (myParticular.isActive()) {
                    City city = userFragment.user.getCity();
                    // A missing city becomes a null Long rather than failing.
                    Long cityId = city != null ? Long.valueOf(city.getId()) : null;
                    AnyUser anyUser = (AnyUser) this.f$1;
                    City otherCity = anyUser.getCity();
                    // City ids are compared as nullable Longs, so two missing cities count as
                    // equal. Example: 3 against 7, or none against 7, differ and lead to the
                    // location check; 3 against 3 skips it.
                    if (!Intrinsics.areEqual(cityId, otherCity != null ? Long.valueOf(otherCity.getId()) : null)) {
                        Particular otherParticular = anyUser.getParticular();
                        Intrinsics.checkNotNull(otherParticular);
                        MyParticular otherMyParticular = otherParticular.getMyParticular();
                        Intrinsics.checkNotNull(otherMyParticular);
                        // When the cities differ and f$1's profile has hasSpecificLocation set, a
                        // ConfirmationDialogFragment is shown, the fragment's user is replaced
                        // with the session's current user, and the method returns without popping.
                        if (otherMyParticular.getHasSpecificLocation()) {
                            ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                            // getParentFragmentManager requires the fragment to still be attached,
                            // or it throws IllegalStateException.
                            FragmentManager fragmentManager = userFragment.getParentFragmentManager();
                            confirmationDialogFragment.show(fragmentManager, "NoSpecificLocationDialog");
                            AnyUser currentUser = UserSession.INSTANCE.getCurrentUser();
                            Intrinsics.checkNotNull(currentUser);
                            // The session must have a current user here, or the check above
                            // throws.
                            userFragment.user = currentUser;
                            return Unit.INSTANCE;
                        }
                    }
                    FragmentActivity activity = userFragment.getActivity();
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    if (mainActivity != null) {
                        // Reached when the cities match or the location check does not apply;
                        // nothing happens if the host is not a MainActivity.
                        mainActivity.popToCurrentTag();
                    }
                } else {
                    FragmentActivity activity = userFragment.getActivity();
                    if (activity instanceof ActivateUserActivity) {
                        activateUserActivity = (ActivateUserActivity) activity;
                    }
                    if (activateUserActivity != null) {
                        // Nothing happens if the host is not an ActivateUserActivity.
                        activateUserActivity.replaceFragment(new UserListFragment(), false);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                // Case 5 (UserProfileFragment): sets the shown user's following status to the one
                // in f$1 and adjusts the followers count so that it includes this user only when
                // that status is ACCEPTED.
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.f$0;
                AnyUser user = userProfileFragment.user;
                if (user != null) {
                    // First removes one follower if the current status is ACCEPTED, then adds one
                    // if f$1 is ACCEPTED. Example with 10 followers: ACCEPTED to PENDING gives 9,
                    // PENDING to ACCEPTED gives 11, and ACCEPTED to ACCEPTED stays 10.
                    if (user.getFollowingStatus() == AnyUser.FollowingStatus.ACCEPTED) {
                        AnyUser followedUser = userProfileFragment.user;
                        if (followedUser != null) {
                            followedUser.setFollowersNumber(followedUser.getFollowersNumber() - 1);
                            ProfileBinding profileBinding = userProfileFragment.binding;
                            if (profileBinding != null) {
                                AnyUser shownUser = userProfileFragment.user;
                                if (shownUser != null) {
                                    profileBinding.followersCountText.setText(String.valueOf(shownUser.getFollowersNumber()));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    }
                    // If f$1 is null, it compares unequal to ACCEPTED, no follower is added, and
                    // null is stored as the status.
                    AnyUser.FollowingStatus followingStatus = (AnyUser.FollowingStatus) this.f$1;
                    if (followingStatus == AnyUser.FollowingStatus.ACCEPTED) {
                        AnyUser followedUser = userProfileFragment.user;
                        if (followedUser != null) {
                            followedUser.setFollowersNumber(followedUser.getFollowersNumber() + 1);
                            // The text is set from the user read again after the increment, so it
                            // shows the new count.
                            ProfileBinding profileBinding = userProfileFragment.binding;
                            if (profileBinding != null) {
                                AnyUser shownUser = userProfileFragment.user;
                                if (shownUser != null) {
                                    profileBinding.followersCountText.setText(String.valueOf(shownUser.getFollowersNumber()));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    }
                    AnyUser updatedUser = userProfileFragment.user;
                    if (updatedUser != null) {
                        updatedUser.setFollowingStatus(followingStatus);
                        // The follow button is redrawn only after the status is stored, so it
                        // reflects f$1.
                        userProfileFragment.updateFollowButton();
                        Unit unit = Unit.INSTANCE;
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // A null user or binding at any step is reported as an uninitialized property
                // rather than skipped.
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            case 6: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                // A null adapter throws as an uninitialized mAdapter, as in case 0.
                UserAdapter userListAdapter = ((UserListFragment) this.f$0).adapter;
                if (userListAdapter != null) {
                    // Case 6 (UserListFragment): finds the clicked user by id in the adapter's
                    // items, using the same search as case 0.
                    AnyUser clickedUser = (AnyUser) this.f$1;
                    Iterator it = userListAdapter.items.iterator();
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (((AnyUser) it.next()).getId() == clickedUser.getId()) {
                                break;
                            }
                            i++;
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    if (i >= 0) {
                        // A DELETED status becomes PENDING; any other status, including ACCEPTED
                        // or null, is cleared to null. An id not in the list changes nothing.
                        if (((AnyUser) userListAdapter.items.get(i)).getFollowingStatus() == AnyUser.FollowingStatus.DELETED) {
                            ((AnyUser) userListAdapter.items.get(i)).setFollowingStatus(AnyUser.FollowingStatus.PENDING);
                        } else {
                            ((AnyUser) userListAdapter.items.get(i)).setFollowingStatus(null);
                        }
                        // The index found before the status change still points at the same row,
                        // since nothing here reorders the list.
                        userListAdapter.notifyItemChanged(i);
                        Unit unit = Unit.INSTANCE;
                        return unit;
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            case 7: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                // Case 7 repeats case 5 for ProfessionalProfileFragment and writes the count to
                // the followers view instead; the same minus-one, plus-one arithmetic applies.
                ProfessionalProfileFragment professionalProfileFragment = (ProfessionalProfileFragment) this.f$0;
                AnyUser user = professionalProfileFragment.user;
                if (user != null) {
                    if (user.getFollowingStatus() == AnyUser.FollowingStatus.ACCEPTED) {
                        AnyUser followedUser = professionalProfileFragment.user;
                        if (followedUser != null) {
                            followedUser.setFollowersNumber(followedUser.getFollowersNumber() - 1);
                            ProfileBinding profileBinding = professionalProfileFragment.binding;
                            if (profileBinding != null) {
                                AnyUser shownUser = professionalProfileFragment.user;
                                if (shownUser != null) {
                                    profileBinding.followers.setText(String.valueOf(shownUser.getFollowersNumber()));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    }
                    AnyUser.FollowingStatus followingStatus = (AnyUser.FollowingStatus) this.f$1;
                    if (followingStatus == AnyUser.FollowingStatus.ACCEPTED) {
                        AnyUser followedUser = professionalProfileFragment.user;
                        if (followedUser != null) {
                            followedUser.setFollowersNumber(followedUser.getFollowersNumber() + 1);
                            ProfileBinding profileBinding = professionalProfileFragment.binding;
                            if (profileBinding != null) {
                                AnyUser shownUser = professionalProfileFragment.user;
                                if (shownUser != null) {
                                    profileBinding.followers.setText(String.valueOf(shownUser.getFollowersNumber()));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    }
                    AnyUser updatedUser = professionalProfileFragment.user;
                    if (updatedUser != null) {
                        // As in case 5, the stored status and the button follow f$1 once the count
                        // has been fixed.
                        updatedUser.setFollowingStatus(followingStatus);
                        professionalProfileFragment.updateFollowButton();
                        Unit unit = Unit.INSTANCE;
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            case 8: {
                // Cases 8 and 9 ignore the error itself and pass the AnyUser in f$1 to the
                // holder's likeHelper.onUserClick.
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                ((PostViewHolder) this.f$0).likeHelper.onUserClick((AnyUser) this.f$1);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 9: {
                // Same as case 8, for LogbookPostViewHolder.
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                ((LogbookPostViewHolder) this.f$0).likeHelper.onUserClick((AnyUser) this.f$1);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                VolleyError error = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                // Default (ChatRoomMessagesFragment): any other id passes false, the ChatMessage
                // in f$1 and null to updateMessageStatus; a null mAdapter throws as in case 0.
                AnimalChatAdapter chatMessageAdapter = ((ChatRoomMessagesFragment) this.f$0).mAdapter;
                if (chatMessageAdapter != null) {
                    chatMessageAdapter.updateMessageStatus(false, (ChatMessage) this.f$1, null);
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any Throwable, checked or not, leaves
        // unchanged; the RuntimeException return type lets a caller write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
