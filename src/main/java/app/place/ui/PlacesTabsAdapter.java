/*
 * Drives PlacesFragment's ViewPager2 pages and tab labels from three fixed show flags and four
 * place lists. getItemCount and typeForPosition must agree, so that every position below the count
 * maps to a type; createFragment, getListType and the tab labels all depend on typeForPosition.
 * createFragment puts the current list of a page's type into that page's arguments, so lists given
 * to setDataSource must be in place before the pages are created. filter and setGridView run a
 * DeferredTask for the fragment. setLocation loads stored places near a position and posts them to
 * the main thread through PlacesUpdateTask.
 */
package app.place.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivovik.dat.models.place.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.database.DatabaseSync;

/**
 * Pager adapter for the place tabs; each of the four list types keeps its own data list, and the
 * show flags fix both the tab count and the mapping from position to type.
 */
public final class PlacesTabsAdapter extends FragmentStateAdapter {
    /**
     * Final, so changing which kinds are shown needs a new adapter.
     */
    public final boolean showDives;
    public final boolean showWrecks;
    public final boolean showProfessionals;

    /**
     * The lists start empty; setDataSource replaces each one whole, and getDataSource and
     * createFragment read it.
     */
    public ArrayList<Place> allData;
    public ArrayList<Place> divesData;
    public ArrayList<Place> wrecksData;
    public ArrayList<Place> professionalsData;
    /**
     * The owning fragment: it hosts the pages, and its needsReload flag gates setLocation.
     */
    public final PlacesFragment fragment;

    public PlacesTabsAdapter(
            PlacesFragment fragment,
            boolean showDives,
            boolean showWrecks,
            boolean showProfessionals
    ) {
        // Passing the fragment ties the pages' lifecycles to it rather than to the activity.
        super(fragment);
        this.fragment = fragment;
        this.showDives = showDives;
        this.showWrecks = showWrecks;
        this.showProfessionals = showProfessionals;
        this.allData = new ArrayList();
        this.divesData = new ArrayList();
        this.wrecksData = new ArrayList();
        this.professionalsData = new ArrayList();
    }

    // All three kinds shown: "all" plus one tab each; two kinds: "all" plus two tabs; otherwise a single tab.
    @Override
    public final int getItemCount() {
        boolean dives = this.showDives;
        boolean wrecks = this.showWrecks;
        boolean professionals = this.showProfessionals;
        // Example: dives and wrecks shown without professionals gives 3 tabs; a single kind, or
        // none at all, gives 1.
        return dives && wrecks && professionals ? 4 : (dives && wrecks) || (dives && professionals) || (wrecks && professionals) ? 3 : 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        // List fragments are created selectable only when all three kinds are shown.
        boolean selectable = this.showDives && this.showWrecks && this.showProfessionals;
        PlaceListType type;
        ArrayList<Place> dataSource;
        // The tab's type decides both the type id and which list is handed to the new fragment.
        switch (typeForPosition(position)) {
            case ALL:
                type = PlaceListType.ALL;
                dataSource = this.allData;
                break;
            case DIVES:
                type = PlaceListType.DIVES;
                dataSource = this.divesData;
                break;
            case WRECKS:
                type = PlaceListType.WRECKS;
                dataSource = this.wrecksData;
                break;
            case PROFESSIONALS:
                type = PlaceListType.PROFESSIONALS;
                dataSource = this.professionalsData;
                break;
            default:
                // Reached only by a type outside the four cases above.
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Fragment fragment = new PlacesListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_PLACE_LIST_FRAGMENT_SELECTABLE", selectable);
        // The type travels as its numeric id from getType, the same id that typeForPosition
        // compares against positions.
        bundle.putInt("INTENT_PLACE_LIST_FRAGMENT_TYPE", type.getType());
        // The list goes out through the arguments bundle, so a later setDataSource does not reach
        // fragments that already exist.
        bundle.putParcelableArrayList("INTENT_PLACE_LIST_FRAGMENT_DATASOURCE", dataSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the stored reference, not a copy, so a caller that adds to it changes what later
     * pages receive.
     */
    public final ArrayList<Place> getDataSource(PlaceListType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case ALL: return this.allData;
            case DIVES: return this.divesData;
            case WRECKS: return this.wrecksData;
            case PROFESSIONALS: return this.professionalsData;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    // Maps a tab position to its list type, depending on which kinds of places are shown.
    public final PlaceListType typeForPosition(int position) {
        // When dives and wrecks are both shown, the position is matched directly against each
        // type's numeric id, so ids must line up with tab positions; a position with no matching
        // id throws NoSuchElementException.
        if ((this.showDives && this.showWrecks && this.showProfessionals) || (this.showDives && this.showWrecks)) {
            // Example: dives and wrecks without professionals gives three tabs, so positions 0 to
            // 2 are each looked up by id.
            for (PlaceListType type : PlaceListType.values()) {
                if (type.getType() == position) {
                    return type;
                }
            }
            // Thrown for any position that no type's id equals, for example one at or beyond the
            // tab count.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // With two kinds shown, position 0 is ALL, 1 is the first kind and anything else is
        // PROFESSIONALS; with one kind, every position maps to that kind.
        return this.showDives && this.showProfessionals
                ? position != 0 ? position != 1 ? PlaceListType.PROFESSIONALS : PlaceListType.DIVES : PlaceListType.ALL
                : this.showWrecks && this.showProfessionals
                ? position != 0 ? position != 1 ? PlaceListType.PROFESSIONALS : PlaceListType.WRECKS : PlaceListType.ALL
                : this.showDives
                ? PlaceListType.DIVES
                : this.showWrecks
                ? PlaceListType.WRECKS
                : PlaceListType.PROFESSIONALS;
    }

    /**
     * Replaces the list reference for a type without notifying the pager; a null list is accepted
     * here but later fails the check in createFragment.
     */
    public final void setDataSource(PlaceListType type, ArrayList<Place> dataSource) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case ALL:
                this.allData = dataSource;
                return;
            case DIVES:
                this.divesData = dataSource;
                return;
            case WRECKS:
                this.wrecksData = dataSource;
                return;
            case PROFESSIONALS:
                this.professionalsData = dataSource;
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** The list type of the tab at a position. */
    public final PlaceListType getListType(int position) {
        // FriendSuggestionAdapter names tabs through this method, so labels and pages share one
        // mapping.
        return typeForPosition(position);
    }

    /**
     * Runs off the main thread: lists the stored places again for the fragment's search text, only
     * the liked ones when the grid (saved places) is shown.
     */
    public final void setGridView(boolean gridView) {
        new DeferredTask(0, this.fragment).invoke();
    }

    /** Lists the stored places matching the search text, off the main thread. */
    public final void filter(String text) {
        // Each call starts a new thread, and threads started by earlier calls are not cancelled.
        new Thread(new DeferredTask(0, this.fragment)).start();
    }

    /**
     * Runs off the main thread: shows the stored places nearest the first position while the
     * server's answer is awaited (only when some are stored).
     */
    public final void setLocation(Context context, Double latitude, Double longitude) {
        // Once a server answer has cleared needsReload, stored places must not replace it, so
        // nothing is loaded.
        if (!this.fragment.needsReload) {
            return;
        }
        // A location needs both coordinates; if either is missing, loadPlaces receives null.
        LatLng location = latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
        List<Place> places = DatabaseSync.loadPlaces(context, location);
        // Loading runs on the calling thread; only the UI update is posted to the main looper,
        // because views may be touched only there.
        new Handler(Looper.getMainLooper()).post(new PlacesUpdateTask(places, this.fragment));
    }
}
