/*
 * Puts several unrelated orderings behind one Comparator and picks one by the kind fixed at
 * construction. Place orderings read either the point-of-interest data or the professional data of
 * each place, chosen by its type through the ordinal table in PlaceUserSwitchMaps. Other kinds
 * compare int arrays, byte arrays, Longs, Comparables, users' display names or view positions.
 * Each argument must be of the type its kind expects, or the cast fails with ClassCastException.
 */
package app.database;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.SimpleProfessional;

import java.util.Comparator;
import java.util.WeakHashMap;


public final class SortComparator implements Comparator {

    /**
     * Selects the ordering. Kinds 3, 4, 5, 8, 11 and any value outside the listed cases fall
     * through to the View ordering.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Both places must have a professional, or checkNotNull throws. compareValues puts
                // a null commercial name before any non-null one.
                SimpleProfessional professional = ((Place) first).getProfessional();
                Intrinsics.checkNotNull(professional);
                String commercialName = professional.getCommercialName();
                SimpleProfessional professional2 = ((Place) second).getProfessional();
                Intrinsics.checkNotNull(professional2);
                return ComparisonsKt.compareValues(commercialName, professional2.getCommercialName());
            }
            case 1: {
                Place place = (Place) first;
                Place.PlaceType placeType = place.getType();
                int[] placeTypes = PlaceUserSwitchMaps.$SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;
                Long distance;
                // Table value 1 reads the distance from the POI and 2 from the professional. A
                // type mapped to 0 throws NoWhenBranchMatchedException.
                switch (placeTypes[placeType.ordinal()]) {
                    case 1: {
                        SimplePoi poi = place.getPoi();
                        Intrinsics.checkNotNull(poi);
                        distance = poi.getDistance();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place.getProfessional();
                        Intrinsics.checkNotNull(professional);
                        distance = professional.getDistance();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // A null distance throws here instead of being ordered.
                Intrinsics.checkNotNull(distance);
                long firstDistance = distance.longValue();
                Place place2 = (Place) second;
                Long distance2;
                switch (placeTypes[place2.getType().ordinal()]) {
                    case 1: {
                        SimplePoi poi = place2.getPoi();
                        Intrinsics.checkNotNull(poi);
                        distance2 = poi.getDistance();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place2.getProfessional();
                        Intrinsics.checkNotNull(professional);
                        distance2 = professional.getDistance();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Intrinsics.checkNotNull(distance2);
                // Ascending by distance: 120 against 450 gives a negative result, so the nearer
                // place sorts first.
                return ComparisonsKt.compareValues(firstDistance, distance2.longValue());
            }
            case 2: {
                Place place = (Place) first;
                Place.PlaceType placeType = place.getType();
                int[] placeTypes = PlaceUserSwitchMaps.$SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;
                String name;
                // Uses the same type dispatch as kind 1, but reads the POI name or the
                // professional's commercial name. Both kinds of place therefore sort in one name
                // sequence, with null names first.
                switch (placeTypes[placeType.ordinal()]) {
                    case 1: {
                        SimplePoi poi = place.getPoi();
                        Intrinsics.checkNotNull(poi);
                        name = poi.getName();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place.getProfessional();
                        Intrinsics.checkNotNull(professional);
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
                        Intrinsics.checkNotNull(poi);
                        name2 = poi.getName();
                        break;
                    }
                    case 2: {
                        SimpleProfessional professional = place2.getProfessional();
                        Intrinsics.checkNotNull(professional);
                        name2 = professional.getCommercialName();
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return ComparisonsKt.compareValues(name, name2);
            }
            case 6:
                // Orders by the first element only; an empty array throws
                // ArrayIndexOutOfBoundsException. Example: first elements 3 and 5 give -2.
                return ((int[]) first)[0] - ((int[]) second)[0];
            case 7:
                // Natural ordering; the first argument must be non-null.
                return ((Comparable) first).compareTo((Comparable) second);
            case 9:
                // Shorter arrays come first and contents are ignored: lengths 4 and 10 give -6.
                return ((byte[]) first).length - ((byte[]) second).length;
            case 10: {
                // Natural Long ordering; both values must be non-null.
                Long one = (Long) first;
                Long other = (Long) second;
                return one.compareTo(other);
            }
            case 12:
                // Orders users by display name, with null names first.
                return ComparisonsKt.compareValues(((AnyUser) first).getDisplayName(), ((AnyUser) second).getDisplayName());
            default:
                // Orders views by top edge within their parent: tops 40 and 100 give -60, so the
                // higher view sorts first.
                return ((View) first).getTop() - ((View) second).getTop();
        }
    }
}
