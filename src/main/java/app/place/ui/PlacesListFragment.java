package app.place.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import app.adapter.MultiTypeAdapter;

import views.FragmentPlacesListBinding;

public final class PlacesListFragment extends app.parcel.B_2 {
    public MultiTypeAdapter adapter;
    public FragmentPlacesListBinding binding;
    public boolean selectable = true;
    public ArrayList items;
    public PlaceListType type;

    @Override
    public final void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);
        // The arguments are read before they are cleared at the q0().clear() step; after that the
        // type, items and selectable flag live only in fields.
        Bundle arguments = q0();
        this.selectable = arguments.getBoolean("INTENT_PLACE_LIST_FRAGMENT_SELECTABLE");
        E6.a_2 iterator = new E6.a_2((r6.e_2) PlaceListType.getEntries());
        while (iterator.hasNext()) {
            PlaceListType placeListType = (PlaceListType) iterator.next();
            // The type is matched by its stored type value, not by ordinal; a missing argument
            // gives 0, which is ALL.
            if (placeListType.getType() == arguments.getInt("INTENT_PLACE_LIST_FRAGMENT_TYPE", 0)) {
                this.type = placeListType;
                ArrayList parcelableArrayList = arguments.getParcelableArrayList("INTENT_PLACE_LIST_FRAGMENT_DATASOURCE");
                // A missing data source becomes an empty list, so l0 never gets null items.
                if (parcelableArrayList == null) {
                    parcelableArrayList = new ArrayList();
                }
                this.items = parcelableArrayList;
                q0().clear();
                PlaceListType placeListType2 = this.type;
                if (placeListType2 == null) {
                    E6.j.i("type");
                    throw null;
                }
                // Listen for the result key that belongs to this list's type
                switch (placeListType2) {
                    case ALL:
                        // Each listener kind must match the result key it is registered for, or
                        // the wrong list key is read.
                        F1.o_2.o(this, "PLACES_FRAGMENT_ALL_RESULT_KEY", new PlacesResultListener(this, 0));
                        break;
                    case DIVES:
                        F1.o_2.o(this, "PLACES_FRAGMENT_DIVES_RESULT_KEY", new PlacesResultListener(this, 1));
                        break;
                    case WRECKS:
                        F1.o_2.o(this, "PLACES_FRAGMENT_WRECKS_RESULT_KEY", new PlacesResultListener(this, 2));
                        break;
                    case PROFESSIONALS:
                        F1.o_2.o(this, "PLACES_FRAGMENT_PROFESSIONALS_RESULT_KEY", new PlacesResultListener(this, 3));
                        break;
                    default:
                        throw new B0.c();
                }
                return;
            }
        }
        // Reached only if no entry's type matches the argument, so an unknown number stops
        // creation of the fragment.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public final View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        E6.j.f(inflater, "inflater");
        View view = inflater.inflate(2131493083, container, false);
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c.g(view, 2131297073);
        if (recyclerView == null) {
            // The recycler view is required; a layout without it fails at once and names the
            // missing resource.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297073)));
        }
        this.binding = new FragmentPlacesListBinding((RelativeLayout) view, recyclerView);
        RelativeLayout root = (RelativeLayout) view;
        E6.j.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void l0(View view) {
        E6.j.f(view, "view");
        Context context = G();
        // With no context attached, neither the adapter nor the layout manager is set up.
        if (context != null) {
            // Orientation 1 is vertical.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            ArrayList items = this.items;
            if (items == null) {
                E6.j.i("items");
                throw null;
            }
            this.adapter = new MultiTypeAdapter(context, items, this);
            FragmentPlacesListBinding binding = this.binding;
            if (binding == null) {
                E6.j.i("binding");
                throw null;
            }
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            FragmentPlacesListBinding binding2 = this.binding;
            if (binding2 == null) {
                E6.j.i("binding");
                throw null;
            }
            MultiTypeAdapter multiTypeAdapter = this.adapter;
            if (multiTypeAdapter != null) {
                binding2.recyclerView.setAdapter(multiTypeAdapter);
            } else {
                E6.j.i("mAdapter");
                throw null;
            }
        }
    }
}
