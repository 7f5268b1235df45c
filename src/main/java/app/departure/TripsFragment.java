/*
 * Hosts the trips screen: a toolbar, a tab layout and a ViewPager2 whose two pages, departures and
 * destinations, come from TripsTabsAdapter. onCreate registers fragment-result listeners, so child
 * pages can report counts under CHILDREN_REQUEST_KEY and other fragments can send
 * TRIPS_CONTAINER_FRAGMENT_REQUEST_KEY results; onCreateView builds the binding that later methods
 * read. The options menu depends on the page showing: page 0 gets a filter item whose badge
 * reflects destinationFilter, and choosing it opens DestinationFilterFragment with the current
 * filter and simpleDestinations. setupToolbar runs outside the view callbacks and needs binding to
 * exist before it is called.
 */
package app.departure;

import androidx.viewbinding.ViewBindings;

import app.actions.ClickActionListener;

import app.adapter.FragmentResultHandler;


import app.click.ClickDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentKt;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;

import app.posts.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayoutMediator;
import app.tabs.TripsTabListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.DestinationFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class TripsFragment extends BaseFragment {
    /**
     * Set in onCreateView; each method here that reads it throws if it is still null.
     */
    public FragmentTripsBinding binding;
    /**
     * Starts with an empty set and a false flag; whether any filter is active drives the menu
     * badge, and the object is parcelled into the filter screen's arguments.
     */
    public final DestinationFilter destinationFilter = new DestinationFilter(new LinkedHashSet<>(), false);
    /**
     * A new ArrayList built from this one is parcelled into the filter screen, so that screen
     * never holds this list object itself.
     */
    public ArrayList simpleDestinations = new ArrayList<>();
    public int tabIndex;
    public int pendingTab;
    public int departureCount;
    public int destinationCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        this.setHasOptionsMenu(true);
        // Child pages report through the child fragment manager, which is where the pager's
        // fragments live.
        this.getChildFragmentManager().setFragmentResultListener("CHILDREN_REQUEST_KEY", this, new TripsResultListener(this, 1));
        // The same key is listened for twice: this Kotlin extension registers on the parent
        // fragment manager and the next line registers on the child manager, so results from
        // either side arrive here.
        FragmentKt.setFragmentResultListener(this, "TRIPS_CONTAINER_FRAGMENT_REQUEST_KEY", new FragmentResultHandler(10, this));
        this.getChildFragmentManager().setFragmentResultListener("TRIPS_CONTAINER_FRAGMENT_REQUEST_KEY", this, new TripsResultListener(this, 2));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
        FragmentTripsBinding binding = this.binding;
        if (binding != null) {
            // Page 0 is the departures tab (TripsTab type 0); the other page inflates a different
            // menu and skips the badge and listener setup.
            if (((ViewPager2) binding.viewPager).getCurrentItem() == 0) {
                inflater.inflate(2131623939, menu);
                MenuItem filterItem = menu.findItem(2131296639);
                View actionView = filterItem.getActionView();
                View filterBadge = actionView != null ? actionView.findViewById(2131296367) : null;
                if (filterBadge != null) {
                    int visibility;
                    // The badge is VISIBLE (0) when any filter is active and INVISIBLE (4)
                    // otherwise.
                    if (this.destinationFilter.getHasAnyFilterActive()) {
                        visibility = 0;
                    } else {
                        visibility = 4;
                    }

                    filterBadge.setVisibility(visibility);
                }

                View itemActionView = filterItem.getActionView();
                if (itemActionView != null) {
                    // A menu item with its own action view receives clicks on that view rather
                    // than through onOptionsItemSelected, so a listener is attached to the view
                    // directly and given the item.
                    itemActionView.setOnClickListener(new ClickActionListener(23, this, filterItem));
                }
            } else {
                inflater.inflate(2131623940, menu);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // As in DestinationListener.onCreateView, missingId tracks the child being checked so the
        // exception names it; the fourth child, a TextView, must exist but is not kept in the
        // binding.
        View view = inflater.inflate(2131493131, container, false);
        int missingId = 2131296979;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131296979);
        if (pager != null) {
            missingId = 2131297211;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, 2131297211);
            if (tabs != null) {
                missingId = 2131297262;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
                if (toolbar != null) {
                    missingId = 2131297265;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131297265) != null) {
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new FragmentTripsBinding(root, pager, tabs, toolbar);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity host = this.getHostActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }

        // Items are handled only when the host is MainActivity and this fragment is its top
        // fragment; otherwise false is returned so other handlers can take the item.
        if (activity != null && activity.isTopFragment(this)) {
            boolean handled;
            switch(item.getItemId()) {
                case 2131296639:
                    host = this.getHostActivity();
                    if (host instanceof MainActivity) {
                        activity = (MainActivity) host;
                    } else {
                        activity = null;
                    }

                    if (activity != null) {
                        ArrayList destinations = this.simpleDestinations;
                        DestinationFilter filter = this.destinationFilter;
                        Intrinsics.checkNotNullParameter(filter, "destinationFilter");
                        Intrinsics.checkNotNullParameter(destinations, "simpleDestinations");
                        // The filter screen gets the filter and a fresh copy of the destination
                        // list in its arguments, then replaces the current fragment in the
                        // activity.
                        BaseFragment filterFragment = new DestinationFilterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_DESTINATION_FILTER", filter);
                        bundle.putParcelableArrayList("INTENT_SIMPLE_DESTINATIONS", new ArrayList(destinations));
                        filterFragment.setArguments(bundle);
                        int defaultFlags = MainActivity.DEFAULT_FLAGS;
                        activity.replaceCurrentFragment(filterFragment, null);
                    }

                    handled = true;
                    break;
                case 2131296706:
                    String message = this.getString(2131886656);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // Both handled branches return true; an unknown item ID falls through to
                    // false.
                    DateFormatter.newTextDialog(message).show(this.getChildFragmentManager(), "DiveAppAlertDialog");
                    handled = true;
                    break;
                default:
                    handled = false;
            }

            if (handled) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.getHostContext() != null) {
            FragmentTripsBinding binding = this.binding;
            if (binding != null) {
                ((ViewPager2) binding.viewPager).setUserInputEnabled(false);
                binding = this.binding;
                if (binding != null) {
                    ((ViewPager2) binding.viewPager).setOffscreenPageLimit(2);
                    binding = this.binding;
                    if (binding != null) {
                        TripsTabsAdapter tabsAdapter = new TripsTabsAdapter(this);
                        ((ViewPager2) binding.viewPager).setAdapter(tabsAdapter);
                        // TabLayoutMediator needs the pager's adapter already set, hence this
                        // order; the mediator is attached only while the fragment is added.
                        if (this.isAdded()) {
                            binding = this.binding;
                            if (binding != null) {
                                TripsResultListener tabConfiguration = new TripsResultListener(this, 0);
                                TabLayout tabs = (TabLayout) binding.tabLayout;
                                ViewPager2 pager = (ViewPager2) binding.viewPager;
                                // attach links tab selection and page changes in both directions
                                // and creates one tab per adapter page.
                                new TabLayoutMediator(tabs, pager, tabConfiguration).attach();
                                binding = this.binding;
                                if (binding != null) {
                                    TripsTabListener tabListener = new TripsTabListener(3, this);
                                    ((TabLayout) binding.tabLayout).addOnTabSelectedListener(tabListener);
                                    return;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public final void setupToolbar() {
        // Does nothing when the host is not an AppCompatActivity.
        FragmentActivity host = this.getHostActivity();
        AppCompatActivity toolbarHost;
        if (host instanceof AppCompatActivity) {
            toolbarHost = (AppCompatActivity) host;
        } else {
            toolbarHost = null;
        }

        if (toolbarHost != null) {
            FragmentTripsBinding binding = this.binding;
            if (binding != null) {
                DimensionUtils.setupToolbar(toolbarHost, (Toolbar) binding.toolbar, false);
                binding = this.binding;
                if (binding != null) {
                    ((Toolbar) binding.toolbar).setNavigationIcon(2131165513);
                    binding = this.binding;
                    if (binding != null) {
                        // Navigation icon clicks go to a dispatcher that is given this fragment.
                        ClickDispatcher navigationListener = new ClickDispatcher(26, this);
                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(navigationListener);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
