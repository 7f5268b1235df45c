/*
 * Shows the board fragment inside a host MainActivity and waits until its first tab's recycler
 * holds the four board news from the server. It then checks that the same four were written to the
 * database.
 */
package com.brivovik.dat.tablero;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.MainActivity;
import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news board: its first tab shows the server's board news and keeps them in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainTableroTest {

    @Test
    public void boardNewsAreShownAndStored() throws Exception {
        MainActivity host = OldScreens.show(new MainTablero());

        OldScreens.waitFor(() -> {
            // The view is looked up on every poll because the recycler may not exist yet when the
            // wait starts. A null view or adapter just means keep waiting.
            RecyclerView list = host.findViewById(R.id.rv_notificaciones);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });

        assertEquals(4, OldScreens.database().getAllNotificacionesTablero().size());
    }
}
