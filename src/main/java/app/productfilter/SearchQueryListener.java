/*
 * Routes search-box text changes to one of thirteen target types, chosen by the kind number given
 * at construction, with target holding the object to reload. Most kinds reset the target's page to
 * 1 and call its loader only when the text is empty or at least three characters long, so one- and
 * two-character entries trigger nothing. Kind 2 instead starts a DeferredTask thread on every
 * change, kind 8 also records whether a search is active, and kind 11 swaps the list's adapter
 * between the category and search views. Submitting text does nothing beyond the null check, and
 * every path returns false.
 */
package app.productfilter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.SearchView;

import app.chat.ChatRoomsFragment;
import app.clicks.CityListener;
import app.clicks.ProvinceListener;
import app.clicks.UserListFragment;
import app.followers.FollowersFragment;
import app.followers.FollowingFragment;
import app.followers.UserSelectFragment;
import app.parcel.DimensionUtils;
import app.place.ui.CountryListener;
import app.place.ui.DeferredTask;
import app.place.ui.PlacesFragment;
import app.profile.SpacingDecoration;
import app.ui.category.AnimalChatAdapter;
import app.ui.category.AnimalsFragment;
import app.ui.category.BiologyAnimalsFragment;
import app.ui.category.CategoryAdapter;
import views.MainBinding;

import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity;

import java.util.ArrayList;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    /**
     * Selects the case in both callbacks; it must match the runtime class of target, because each
     * case casts target and a mismatch fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * No check ties kind to target here; the pairing is only tested when a callback casts target.
     */
    public SearchQueryListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String text) {
        // Searches only run for an empty query or one of at least three characters
        switch (this.kind) {
            // Kinds 0, 1, 3 to 7, 9, 10 and the default follow the same pattern: null check,
            // length filter, page reset, loader call.
            case 0: {
                // checkNotNullParameter throws on a null text before any length is read.
                Intrinsics.checkNotNullParameter(text, "text");
                // The text itself is only measured here; page is set to 1 before the loader runs
                // so the reload starts from the first page.
                if (text.length() == 0 || text.length() >= 3) {
                    ProductsFragment productsFragment = (ProductsFragment) this.target;
                    productsFragment.page = 1;
                    productsFragment.loadProducts();
                }
                // Returning false lets the SearchView perform its default action for the change,
                // as the platform listener contract defines.
                return false;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    CountryListener countryListener = (CountryListener) this.target;
                    countryListener.page = 1;
                    countryListener.loadCountries();
                }
                return false;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(text, "text");
                // No length filter here: every change, including one or two characters, starts a
                // new thread running DeferredTask with code 0, and page is not reset.
                PlacesFragment placesFragment = (PlacesFragment) this.target;
                DeferredTask deferredTask = new DeferredTask(0, placesFragment);
                new Thread(deferredTask).start();
                return false;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    UserSelectFragment userSelectFragment = (UserSelectFragment) this.target;
                    userSelectFragment.page = 1;
                    userSelectFragment.loadUsers();
                }
                return false;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    FollowersFragment followersFragment = (FollowersFragment) this.target;
                    followersFragment.page = 1;
                    followersFragment.fetchFollowers();
                }
                return false;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    FollowingFragment followingFragment = (FollowingFragment) this.target;
                    followingFragment.page = 1;
                    followingFragment.loadFollowing();
                }
                return false;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    CityListener cityListener = (CityListener) this.target;
                    cityListener.page = 1;
                    cityListener.loadCities();
                }
                return false;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    ProvinceListener provinceListener = (ProvinceListener) this.target;
                    provinceListener.page = 1;
                    provinceListener.fetchUsers();
                }
                return false;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(text, "text");
                int length = text.length();
                UserListFragment userListFragment = (UserListFragment) this.target;
                // Emptying the box leaves search mode and reloads, three or more characters enter
                // it, and one or two characters change neither searchMode nor the list.
                if (length == 0) {
                    userListFragment.searchMode = false;
                    userListFragment.page = 1;
                    userListFragment.loadUsers();
                } else if (text.length() >= 3) {
                    userListFragment.searchMode = true;
                    userListFragment.page = 1;
                    userListFragment.loadUsers();
                }
                return false;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    SelectPostTaggedUsersActivity selectPostTaggedUsersActivity = (SelectPostTaggedUsersActivity) this.target;
                    selectPostTaggedUsersActivity.page = 1;
                    selectPostTaggedUsersActivity.loadUsers();
                }
                return false;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    BiologyAnimalsFragment biologyAnimalsFragment = (BiologyAnimalsFragment) this.target;
                    biologyAnimalsFragment.page = 1;
                    biologyAnimalsFragment.loadAnimals();
                }
                return false;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    // Inside the outer filter the length is either 0 or at least 3, so the else
                    // branch below handles only an emptied box.
                    int length = text.length();
                    AnimalsFragment animalsFragment = (AnimalsFragment) this.target;
                    if (length >= 3) {
                        // Switch the list over to the search adapter the first time a search starts
                        if (!animalsFragment.searching) {
                            AnimalChatAdapter animalChatAdapter = animalsFragment.animalAdapter;
                            if (animalChatAdapter == null) {
                                // throwUninitializedPropertyAccessException always throws, so the
                                // following throw null is never reached; it only marks the branch
                                // as ending.
                                Intrinsics.throwUninitializedPropertyAccessException("mAnimalsAdapter");
                                throw null;
                            }
                            // The search adapter is emptied and its loader hidden before it is
                            // attached, so entries from an earlier search are not shown while the
                            // new page loads.
                            ArrayList items = new ArrayList<>();
                            animalChatAdapter.showLoader = false;
                            animalChatAdapter.items = items;
                            animalChatAdapter.notifyDataSetChanged();
                            MainBinding mainBinding = animalsFragment.binding;
                            if (mainBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            int itemDecorationCount = mainBinding.recyclerView.getItemDecorationCount();
                            // The count is read once and index 0 is removed each time, since each
                            // removal shifts the rest down; this empties the decoration list.
                            for (int i = 0; i < itemDecorationCount; i++) {
                                MainBinding mainBinding2 = animalsFragment.binding;
                                if (mainBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                mainBinding2.recyclerView.removeItemDecorationAt(0);
                            }
                            MainBinding mainBinding3 = animalsFragment.binding;
                            if (mainBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // A single SpacingDecoration built from 16 through
                            // DimensionUtils.applyDimension replaces the removed ones for the
                            // search layout.
                            SpacingDecoration spacingDecoration = new SpacingDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), 0);
                            mainBinding3.recyclerView.addItemDecoration(spacingDecoration);
                            MainBinding mainBinding4 = animalsFragment.binding;
                            if (mainBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            AnimalChatAdapter animalChatAdapter2 = animalsFragment.animalAdapter;
                            if (animalChatAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAnimalsAdapter");
                                throw null;
                            }
                            // The adapter is attached only after the decorations are swapped, so
                            // the emptied list is laid out with the new spacing.
                            mainBinding4.recyclerView.setAdapter(animalChatAdapter2);
                        }
                        // Later keystrokes in the same search skip the setup above and only
                        // reload.
                        animalsFragment.searching = true;
                    } else {
                        MainBinding mainBinding5 = animalsFragment.binding;
                        if (mainBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Clearing the box removes every decoration and, unlike the search branch,
                        // adds none before restoring categoryAdapter.
                        int itemDecorationCount2 = mainBinding5.recyclerView.getItemDecorationCount();
                        for (int i = 0; i < itemDecorationCount2; i++) {
                            MainBinding mainBinding6 = animalsFragment.binding;
                            if (mainBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainBinding6.recyclerView.removeItemDecorationAt(0);
                        }
                        MainBinding mainBinding7 = animalsFragment.binding;
                        if (mainBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CategoryAdapter categoryAdapter = animalsFragment.categoryAdapter;
                        if (categoryAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // Restores the category list; its page is reset and reloaded by the common
                        // step below.
                        mainBinding7.recyclerView.setAdapter(categoryAdapter);
                        animalsFragment.searching = false;
                    }
                    // Both branches end by reloading from page 1, after searching has been
                    // updated.
                    animalsFragment.page = 1;
                    animalsFragment.loadAnimals();
                }
                return false;
            }
            default: {
                // Kind 12 and any other value not listed reach this branch and treat target as a
                // ChatRoomsFragment.
                Intrinsics.checkNotNullParameter(text, "text");
                if (text.length() == 0 || text.length() >= 3) {
                    ChatRoomsFragment chatRoomsFragment = (ChatRoomsFragment) this.target;
                    chatRoomsFragment.page = 1;
                    chatRoomsFragment.loadChatRooms();
                }
                return false;
            }
        }
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String text) {
        // All kinds share one path: submitting never starts a load, since reloads already happen
        // in onQueryTextChange, and false leaves the SearchView's default submit handling in
        // place.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                Intrinsics.checkNotNullParameter(text, "text");
                return false;
        }
    }
}
