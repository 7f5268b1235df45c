/*
 * Sends one contact message through SetFeedbackEntidad and inspects the row the test server
 * appends to its "ws_contactos" content. Taking the size beforehand lets the test find the new row
 * at index before, whatever messages came earlier. The counter proves the completion callback ran
 * exactly once, and the accented text must read back unchanged.
 */
package com.brivovik.dat.async;

import static org.junit.Assert.assertEquals;

import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The contact form's job (a=107): the message reaches the server about the item, text intact. */
@RunWith(RobolectricTestRunner.class)
public class SetFeedbackEntidadTest {

    @Test
    public void messageAboutAnItemIsStoredDecoded() throws Exception {
        JsonArray contactos = WsTestServer.get().store().content("ws_contactos");
        int before = contactos.size();
        AtomicInteger finished = new AtomicInteger();

        WsTestServer.finish(new SetFeedbackEntidad(WsTestServer.device("contacto-1"), 101, 502, 3,
                "Ana Pérez", "ana@example.com", "¿Quedan plazas para el curso?", finished::incrementAndGet).execute());

        assertEquals(1, finished.get());
        assertEquals(before + 1, contactos.size());
        JsonObject stored = contactos.get(before).getAsJsonObject();
        // 101 and 502 are the second and third constructor arguments, checked under the keys the
        // server stores them by.
        assertEquals(101, stored.get("e").getAsInt());
        assertEquals(502, stored.get("f").getAsInt());
        assertEquals("Ana Pérez", stored.get("nombre").getAsString());
        assertEquals("¿Quedan plazas para el curso?", stored.get("comentario").getAsString());
    }
}
