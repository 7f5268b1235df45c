/*
 * Runs SetAccionEntidad jobs against the test server, then checks both what the listener heard and
 * what the server reports through JsonConnect. The constructor takes the device, the entity id,
 * the action value and the action type, as the listener trace shows: new SetAccionEntidad(device,
 * 5, 1, 0, ...) yields "pre 0 5 1". Type 0 marks a favourite, type 1 a like and type 5 a seen
 * species, each here with action 1. Each test uses its own device name, and the exact list sizes
 * it asserts depend on that.
 */
package com.brivovik.dat.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The detail screens' actions: favourite, like and "seen" marks, kept by the server per device. */
@RunWith(RobolectricTestRunner.class)
public class SetAccionEntidadTest {

    /**
     * Records every callback as a string in arrival order, so a test can compare the whole
     * sequence in one assertion.
     */
    private static final class Calls implements AccionesEntidadListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void preExecuteAsync(int typeAction, int idEntidad, int accion) {
            calls.add("pre " + typeAction + " " + idEntidad + " " + accion);
        }

        @Override
        public void postExecuteAsynck(int typeAction) {
            calls.add("post " + typeAction);
        }
    }

    @Test
    public void favouriteAndLikeAreKeptForTheDevice() throws Exception {
        Parametros device = WsTestServer.device("accion-1");
        // The like total is shared by all devices, so the test measures the change from this
        // starting value instead of expecting an absolute count.
        int likesBefore = JsonConnect.getAgencia(device, 5).getTotalMeGusta();
        Calls listener = new Calls();

        // finish returns the job's outcome, and both actions must report success.
        assertTrue(WsTestServer.finish(new SetAccionEntidad(device, 5, 1, 0, listener).execute()));
        assertTrue(WsTestServer.finish(new SetAccionEntidad(device, 5, 1, 1, listener).execute()));

        assertEquals(List.of("pre 0 5 1", "post 0", "pre 1 5 1", "post 1"), listener.calls);
        Agencia agencia = JsonConnect.getAgencia(device, 5);
        assertTrue(agencia.isFavorita());
        assertTrue(agencia.isMeGusta());
        assertEquals(likesBefore + 1, agencia.getTotalMeGusta());
        List<Agencia> favoritas = JsonConnect.getAgenciasFavoritasPage(device).getLista();
        assertEquals(1, favoritas.size());
        assertEquals(5, favoritas.get(0).getId());
        // another device sees the like in the total, but neither mark as its own
        Agencia seenByOther = JsonConnect.getAgencia(WsTestServer.device("accion-2"), 5);
        assertFalse(seenByOther.isFavorita());
        assertEquals(likesBefore + 1, seenByOther.getTotalMeGusta());
    }

    @Test
    public void seenSpeciesIsListedAmongTheDevicesSeenSpecies() throws Exception {
        Parametros device = WsTestServer.device("accion-3");

        assertTrue(WsTestServer.finish(new SetAccionEntidad(device, 716, 1, 5, new Calls()).execute()));

        List<Especie> vistas = JsonConnect.getEspeciesVistasPage(device).getLista();
        assertEquals(1, vistas.size());
        assertEquals("Pulpo común", vistas.get(0).getNombre());
        assertTrue(vistas.get(0).isVisto());
    }

    @Test
    public void actionOnAnIdTheServerDoesNotKnowFails() throws Exception {
        Calls listener = new Calls();

        assertFalse(WsTestServer.finish(new SetAccionEntidad(WsTestServer.device("accion-4"), 9999, 1, 0, listener).execute()));

        // A failing action still delivers both callbacks, in the same order as a successful one.
        assertEquals(List.of("pre 0 9999 1", "post 0"), listener.calls);
    }
}
