/*
 * Shows one type of place list in a vertical RecyclerView. onCreate reads the list type code,
 * items and selectable flag from saved state when present, otherwise from the arguments. It then
 * registers a PlacesResultListener under that type's result key. onSaveInstanceState writes the
 * same three keys, so a recreated fragment restores from saved state. onCreateView inflates the
 * layout into the binding, and onViewCreated builds the MultiTypeAdapter over items and attaches
 * it; later results update that adapter in place.
 */
package app.place.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.adapter.MultiTypeAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import views.FragmentPlacesListBinding;

public final class PlacesListFragment extends Fragment {
    /**
     * Created only in onViewCreated; PlacesResultListener reads it when a result arrives and
     * throws if it is still null.
     */
    public MultiTypeAdapter adapter;
    public FragmentPlacesListBinding binding;
    /**
     * The true default is overwritten in onCreate, where a missing key reads as false.
     */
    public boolean selectable = true;
    /**
     * Null until onCreate; this is the list handed to the adapter and the one written back on
     * save.
     */
    public ArrayList items;
    public PlaceListType type;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before they are cleared at the q0().clear() step; after that the
        // type, items and selectable flag live in fields and in the saved instance state.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : requireArguments();
        this.selectable = arguments.getBoolean("INTENT_PLACE_LIST_FRAGMENT_SELECTABLE");
        // Searches every entry for the stored code; a missing type key reads as 0, which selects
        // ALL. A code outside 0 to 3 matches nothing and ends at the NoSuchElementException below.
        Iterator iterator = PlaceListType.getEntries().iterator();
        while (iterator.hasNext()) {
            PlaceListType placeListType = (PlaceListType) iterator.next();
            if (placeListType.getType() == arguments.getInt("INTENT_PLACE_LIST_FRAGMENT_TYPE", 0)) {
                this.type = placeListType;
                // A missing list becomes an empty one, so the adapter is given a non-null list.
                ArrayList parcelableArrayList = arguments.getParcelableArrayList("INTENT_PLACE_LIST_FRAGMENT_DATASOURCE");
                if (parcelableArrayList == null) {
                    parcelableArrayList = new ArrayList();
                }
                this.items = parcelableArrayList;
                requireArguments().clear();
                PlaceListType placeListType2 = this.type;
                if (placeListType2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                // Listen for the result key that belongs to this list's type
                switch (placeListType2) {
                    case ALL:
                        FragmentKt.setFragmentResultListener(this, "PLACES_FRAGMENT_ALL_RESULT_KEY", new PlacesResultListener(this, 0));
                        break;
                    case DIVES:
                        FragmentKt.setFragmentResultListener(this, "PLACES_FRAGMENT_DIVES_RESULT_KEY", new PlacesResultListener(this, 1));
                        break;
                    case WRECKS:
                        FragmentKt.setFragmentResultListener(this, "PLACES_FRAGMENT_WRECKS_RESULT_KEY", new PlacesResultListener(this, 2));
                        break;
                    // Kind 3 has no case of its own in PlacesResultListener; it reaches that
                    // listener's default branch, which reads PROFESSIONALS_RESULT_KEY.
                    case PROFESSIONALS:
                        FragmentKt.setFragmentResultListener(this, "PLACES_FRAGMENT_PROFESSIONALS_RESULT_KEY", new PlacesResultListener(this, 3));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return;
            }
        }
        // Reached only when no entry's code equals the stored one, so onCreate fails rather than
        // leaving type null.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("INTENT_PLACE_LIST_FRAGMENT_SELECTABLE", this.selectable);
        // The int code is saved rather than the enum, and onCreate maps it back by scanning the
        // entries.
        outState.putInt("INTENT_PLACE_LIST_FRAGMENT_TYPE", this.type.getType());
        outState.putParcelableArrayList("INTENT_PLACE_LIST_FRAGMENT_DATASOURCE", this.items);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(2131493083, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297073);
        // Fails at once with a NullPointerException naming the resource when the layout has no
        // child with that id.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297073)));
        }
        this.binding = new FragmentPlacesListBinding((RelativeLayout) view, recyclerView);
        RelativeLayout root = (RelativeLayout) view;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        // Without a context nothing is set up and adapter stays null, so a result delivered later
        // would throw.
        if (context != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL; with reverse layout off, the first
            // item sits at the top.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
            ArrayList items = this.items;
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("items");
                throw null;
            }
            this.adapter = new MultiTypeAdapter(context, items, this);
            FragmentPlacesListBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Each access re-reads binding and throws UninitializedPropertyAccessException if
            // onCreateView has not set it.
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            FragmentPlacesListBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MultiTypeAdapter multiTypeAdapter = this.adapter;
            if (multiTypeAdapter != null) {
                binding2.recyclerView.setAdapter(multiTypeAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }
}
