/*
 * Starts the centre-news list screen through OldScreens with a centre id in the intent and checks
 * what follows from the server's answer. A known centre fills the endless list and the database
 * with its news. A centre the server does not know ends with the empty-data image shown and the
 * progress view gone.
 */
package com.brivovik.dat.notificaciones;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A centre's news, opened with "idCentro". */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ListaNotificacionesTest {

    @Test
    public void newsOfTheCentreAreListedAndStored() throws Exception {
        ListaNotificaciones screen = OldScreens.start(ListaNotificaciones.class, new Intent().putExtra(Constants.ID_CENTRO, 101L));
        ListView list = screen.findViewById(R.id.old_lista_endless);

        // The adapter count includes footer views, so they are subtracted and only data rows are
        // compared. Waiting for exactly 3 rows means the first page has been bound, not just that
        // an adapter was set.
        OldScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);

        // This runs after the list has filled, so the rows shown must also have been written under
        // centre 101. The int 101 here matches the long extra passed above.
        assertEquals(3, OldScreens.database().getAllNotificacionesByIdCentro(101).size());
    }

    @Test
    public void centreTheServerDoesNotKnowShowsTheEmptyImage() throws Exception {
        ListaNotificaciones screen = OldScreens.start(ListaNotificaciones.class, new Intent().putExtra(Constants.ID_CENTRO, 4242L));

        // No row ever arrives to wait for, so all pending tasks are run to completion before the
        // visibility checks.
        OldScreens.drainTasks();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_data).getVisibility());
    }
}
