/*
 * Shows the trips and agencies fragment in a host activity and waits for the first page of trips.
 * It then calls the endless list's scroll callback by hand to load more. The test expects at least
 * 10 trips from the first page and 13 after the second. A further scroll must add nothing, because
 * the short page ended the paging.
 */
package com.brivovik.dat.viajes;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.brivovik.dat.MainActivity;
import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.utils.endless.EndlessLV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trips/agencies tab page: the trips tab pages through the server's trips as the list reaches its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainViajesAgenciasTest {

    /**
     * Counts data rows only: footer views are left out, and an unset adapter counts as 0.
     */
    private static int items(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void tripsArePagedUntilAShortPage() throws Exception {
        MainActivity host = OldScreens.show(new MainViajesAgencias());
        OldScreens.waitFor(() -> host.findViewById(R.id.old_lista_endless) != null
                && items(host.findViewById(R.id.old_lista_endless)) >= 10);
        EndlessLV<?> list = host.findViewById(R.id.old_lista_endless);

        // Calls onScroll as if the whole list were visible, with the first item at 0 and visible
        // equal to total. That places the end of the list on screen and asks for the next page.
        list.onScroll(list, 0, list.getCount(), list.getCount());
        OldScreens.waitFor(() -> items(list) == 13);
        list.onScroll(list, 0, list.getCount(), list.getCount());
        // This is a second end-of-list scroll after the short page. Draining the tasks lets any
        // load it started finish before the count is checked.
        OldScreens.drainTasks();

        assertEquals(13, items(list));
        assertEquals(13, OldScreens.database().getAllViajes().size());
    }
}
