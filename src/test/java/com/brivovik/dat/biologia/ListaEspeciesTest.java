/*
 * Opens the species list for family 2, passed as an int under Constants.ID_FAMILIA, and waits
 * until the adapter holds at least ten rows. Once that first page has arrived, species 701 must
 * already be readable from the database, which shows the page is stored as well as displayed.
 */
package com.brivovik.dat.biologia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.OldScreens;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The species of a family, opened with its id: the server's first page is shown and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ListaEspeciesTest {

    @Test
    public void firstPageOfTheFamilyIsShownAndStored() throws Exception {
        ListaEspecies screen = OldScreens.start(ListaEspecies.class, new Intent().putExtra(Constants.ID_FAMILIA, 2));
        RecyclerView list = screen.findViewById(R.id.old_lista_especies);

        OldScreens.waitFor(() -> list.getAdapter().getItemCount() >= 10);

        assertEquals("Mero", OldScreens.database().getEspecieById(701).getNombre());
    }
}
