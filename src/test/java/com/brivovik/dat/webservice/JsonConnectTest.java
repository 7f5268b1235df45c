/*
 * Calls JsonConnect's page and board methods directly against WsTestServer. Each test uses its own
 * device token, so state such as favourites does not carry between tests. Page responses carry
 * paging counters (results per page, results this page and current page) besides the list. Search
 * text, agency and category arguments are passed through, and the tests check that the server
 * narrowed the list.
 */
package com.brivovik.dat.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.objects.NotificacionCentro;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.objects.Viaje;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The lists the screens page through, and the news board's two tabs, as JsonConnect reads them. */
@RunWith(RobolectricTestRunner.class)
public class JsonConnectTest {

    @Test
    public void agencyPagesEndWithAShortPage() throws Exception {
        Parametros device = WsTestServer.device("lista-1");

        // The same token asks for two pages. The first page is full at 10, and the second holds
        // only 2, which is the short page that ends the paging.
        ListAgenciasResponse first = JsonConnect.getAgenciasPage(device, 1, "");
        ListAgenciasResponse second = JsonConnect.getAgenciasPage(device, 2, "");

        assertEquals(10, first.getResults_per_page());
        assertEquals(10, first.getResults_this_page());
        assertEquals(10, first.getLista().size());
        // The first entry on page 1 is expected to be flagged as featured.
        assertTrue(first.getLista().get(0).isDestacado());
        assertEquals(2, second.getCurrent_page());
        assertEquals(2, second.getResults_this_page());
        assertEquals(2, second.getLista().size());
    }

    @Test
    public void searchNarrowsTheAgencies() throws Exception {
        // The lower-case "estartit" finds both agencies whose town is written "L'Estartit".
        List<Agencia> found = JsonConnect.getAgenciasPage(WsTestServer.device("lista-2"), 1, "estartit").getLista();

        assertEquals(2, found.size());
        for (Agencia agencia : found) {
            assertEquals("L'Estartit", agencia.getLocalidad());
        }
    }

    @Test
    public void searchTextWithSpacesNarrowsTheCentres() throws Exception {
        List<Centro> found = JsonConnect.getCentrosPage(WsTestServer.device("lista-7"), 1, false, "San José").getLista();

        // "San" alone would also find the centre in Santa Cruz de Tenerife
        assertEquals(1, found.size());
        assertEquals("Isub San José", found.get(0).getNombre());
    }

    @Test
    public void tripsOfOneAgencyOnly() throws Exception {
        // The trailing nulls leave the other arguments unset, and every trip returned must belong
        // to agency 1.
        List<Viaje> viajes = JsonConnect.getViajesPage(WsTestServer.device("lista-3"), 1, false, 1, null, null, null, null).getLista();

        assertEquals(4, viajes.size());
        for (Viaje viaje : viajes) {
            assertEquals(1, viaje.getId_agencia());
            assertEquals("Viajes Azul Profundo", viaje.getNombreAgencia());
        }
    }

    @Test
    public void speciesOfAFamilyArePagedInTheirOrder() throws Exception {
        // This is the second page of a family's species. The two names are checked in the order
        // the server returns them. Each species carries label and value pairs in getCampos, and
        // the first pair is checked here.
        ListEspeciesResponse second = JsonConnect.getEspeciesCategoria(WsTestServer.device("lista-4"), 2, 2, false, "");

        assertEquals(2, second.getResults_this_page());
        List<Especie> especies = second.getLista();
        assertEquals("Cabrilla", especies.get(0).getNombre());
        assertEquals("Mero moteado", especies.get(1).getNombre());
        assertEquals(List.of("Nombre científico", "Serranus atricauda"), especies.get(0).getCampos().get(0));
    }

    @Test
    public void wrecksPageHoldsOnlyWrecksWithTheirPosition() throws Exception {
        // Every entry on this page must be in category 2 and have both coordinates non-zero.
        List<PecioPunto> pecios = JsonConnect.getPuntosPeciosPage(WsTestServer.device("lista-5"), true, 1, false, "").getLista();

        assertEquals(4, pecios.size());
        for (PecioPunto pecio : pecios) {
            assertEquals(2, pecio.getIdCategoria());
            assertTrue(pecio.getLat() != 0 && pecio.getLon() != 0);
        }
    }

    @Test
    public void boardNewsComeNewestFirstAndAreCountedSinceATime() throws Exception {
        Parametros device = WsTestServer.device("tablero-1");

        List<Notificacion> tablero = JsonConnect.getNotificacionesTableroPage(device).getLista();

        assertEquals(4, tablero.size());
        assertEquals("Consejos para bucear en invierno", tablero.get(0).getTitulo());
        // The list is newest first, so counting since the third item's date (index 2) gives the 2
        // items before it. That shows the count takes only news strictly newer than the time
        // given.
        assertEquals(2, JsonConnect.getNumNotificacionesTablero(device, tablero.get(2).getFecha()));
    }

    @Test
    public void newsOfFavouriteCentresCarryTheCentre() throws Exception {
        Parametros device = WsTestServer.device("tablero-2");
        // A fresh token has no favourites, so nothing is listed until setFavorita marks centre
        // 102. After that, its two news arrive, each carrying the centre's name.
        assertEquals(0, JsonConnect.getNotificacionesCentrosFavoritos(device).getLista().size());

        assertTrue(JsonConnect.setFavorita(device, 102, 1));

        List<NotificacionCentro> noticias = JsonConnect.getNotificacionesCentrosFavoritos(device).getLista();
        assertEquals(2, noticias.size());
        assertEquals("Nocturna con linterna", noticias.get(0).getTitulo());
        assertEquals("Club Náutico Cabo de Palos", noticias.get(0).getCenterName());
    }

    @Test
    public void newsPageOfAnUnknownCentreHoldsNothing() throws Exception {
        ListNotificacionesResponse page = JsonConnect.getNotificacionesCentrosPage(WsTestServer.device("lista-6"), 1, 4242);

        // An unknown centre gives 0 results per page and a null list, not an empty one.
        assertEquals(0, page.getResults_per_page());
        assertNull(page.getLista());
    }
}
