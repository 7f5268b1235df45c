/*
 * Wraps the departures list and decides which positions open a new month section.
 */
package app.items;

import com.brivovik.dat.models.trip.Departure;

import java.util.ArrayList;
import java.util.List;

/**
 * The departures list as the month headers of app.posts.DateHeaderDecoration see it: the items,
 * and whether a position begins a new month ("yyyy-MM" of the departure date).
 */
public final class ItemsProvider {
    public List items;

    public ItemsProvider(ArrayList items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    public boolean isSectionStart(int position) {
        // Position 0 always starts a section; any negative position never does.
        if (position <= 0) {
            return position == 0;
        }
        if (position >= items.size()) {
            return false;
        }
        Object current = items.get(position);
        Object previous = items.get(position - 1);
        // A non-Departure item at either position never starts a section.
        if (!(current instanceof Departure) || !(previous instanceof Departure)) {
            return false;
        }
        return !monthOf((Departure) current).equals(monthOf((Departure) previous));
    }

    private static String monthOf(Departure departure) {
        String date = departure.getDateFrom();
        // Compares the first seven characters; a date shorter than seven is compared whole, and a
        // null date becomes the text "null".
        return date != null && date.length() >= 7 ? date.substring(0, 7) : String.valueOf(date);
    }
}
