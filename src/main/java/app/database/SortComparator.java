package app.database;

import B0.NoWhenBranchMatchedException;

import E6.Intrinsics;

import V.B_2;
import V.K_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.SimpleProfessional;

import java.util.Comparator;
import java.util.WeakHashMap;

import z0.k_2;

/**
 * One comparator type serving many sort orders, selected by kind; an unlisted kind sorts views by
 * top edge.
 */
public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires both places to have a professional; a null one fails the check.
                SimpleProfessional professional = ((Place) first).getProfessional();
                Intrinsics.c(professional);
                String commercialName = professional.getCommercialName();
                SimpleProfessional professional2 = ((Place) second).getProfessional();
                Intrinsics.c(professional2);
                return com.bumptech.glide.d_2.b(commercialName, professional2.getCommercialName());
            }
            case 1: {
                Place place = (Place) first;
                Place.PlaceType placeType = place.getType();
                // Kind 1 orders by distance, read from the POI or the professional according to
                // the place type.
                int[] placeTypes = PlaceUserSwitchMaps.$SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;
                Long distance;
                switch (placeTypes[placeType.ordinal()]) {
                    case 1: {
                        SimplePoi poi = place.getPoi();
                        Intrinsics.c(poi);
                        distance = poi.getDistance();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place.getProfessional();
                        Intrinsics.c(professional);
                        distance = professional.getDistance();
                        break;
                    }
                    default:
                        // A place type with no mapped case fails the sort instead of being treated
                        // as equal.
                        throw new NoWhenBranchMatchedException();
                }
                // A null distance fails here, so every place sorted this way must carry one.
                Intrinsics.c(distance);
                long firstDistance = distance.longValue();
                Place place2 = (Place) second;
                Long distance2;
                switch (placeTypes[place2.getType().ordinal()]) {
                    case 1: {
                        SimplePoi poi = place2.getPoi();
                        Intrinsics.c(poi);
                        distance2 = poi.getDistance();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place2.getProfessional();
                        Intrinsics.c(professional);
                        distance2 = professional.getDistance();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Intrinsics.c(distance2);
                return com.bumptech.glide.d_2.b(firstDistance, distance2.longValue());
            }
            // Kind 2 orders by display name: the POI name or the professional's commercial name.
            case 2: {
                Place place = (Place) first;
                Place.PlaceType placeType = place.getType();
                int[] placeTypes = PlaceUserSwitchMaps.$SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;
                String name;
                switch (placeTypes[placeType.ordinal()]) {
                    case 1: {
                        SimplePoi poi = place.getPoi();
                        Intrinsics.c(poi);
                        name = poi.getName();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place.getProfessional();
                        Intrinsics.c(professional);
                        name = professional.getCommercialName();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Place place2 = (Place) second;
                String name2;
                switch (placeTypes[place2.getType().ordinal()]) {
                    case 1: {
                        SimplePoi poi = place2.getPoi();
                        Intrinsics.c(poi);
                        name2 = poi.getName();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place2.getProfessional();
                        Intrinsics.c(professional);
                        name2 = professional.getCommercialName();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return com.bumptech.glide.d_2.b(name, name2);
            }
            case 3:
                // Subtraction ordering is ascending and assumes differences that fit in an int.
                return ((C.j) first).b - ((C.j) second).b;
            case 4: {
                WeakHashMap weakHashMap = K_2.a;
                float firstZ = B_2.g((View) first);
                float secondZ = B_2.g((View) second);
                // Kind 4 is descending by Z, so the highest view comes first; equal Z returns 0.
                if (firstZ > secondZ) {
                    return -1;
                }
                return firstZ < secondZ ? 1 : 0;
            }
            case 5:
                return ((I0.d_2) first).b - ((I0.d_2) second).b;
            case 6:
                return ((int[]) first)[0] - ((int[]) second)[0];
            case 7:
                // Natural ordering; both values must be mutually Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
            case 8:
                return com.bumptech.glide.d_2.b(((Z6.f_2) first).a, ((Z6.f_2) second).a);
            case 9:
                // Shorter arrays sort first, for example lengths 3 and 5 give -2.
                return ((byte[]) first).length - ((byte[]) second).length;
            case 10: {
                Long one = (Long) first;
                Long other = (Long) second;
                return one.compareTo(other);
            }
            case 11:
                return ((e5.e_2) first).d - ((e5.e_2) second).d;
            case 12:
                return com.bumptech.glide.d_2.b(((AnyUser) first).getDisplayName(), ((AnyUser) second).getDisplayName());
            case 13: {
                k_2 task = (k_2) first;
                k_2 otherTask = (k_2) second;
                // Kind 13: entries with a RecyclerView come first, then those with a set, then
                // larger b, then smaller c.
                RecyclerView recyclerView = task.d;
                boolean hasView = recyclerView != null;
                RecyclerView recyclerView2 = otherTask.d;
                // Note that b is compared in reverse (other minus this), so larger b sorts first.
                return hasView != (recyclerView2 != null) ? recyclerView == null ? 1 : -1 : task.a != otherTask.a ? task.a ? -1 : 1 : otherTask.b - task.b != 0 ? otherTask.b - task.b : task.c - otherTask.c;
            }
            default:
                return ((View) first).getTop() - ((View) second).getTop();
        }
    }
}
