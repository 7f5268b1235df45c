/*
 * Exercises DataManager directly on a database opened from the Robolectric application, building
 * entities from JSONObjects with the short keys their constructors read. The tests cover
 * replace-on-insert, favourite and seen copies that come and go with their flags, and sorting by
 * featured flag and distance from the Parametros position. They also cover the split of wrecks
 * from dive sites, the reset of new-item counts and the replacement of the board. Counts such as a
 * size of 1 assume each test starts from an empty database.
 */
package com.brivovik.dat.db.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.webservice.Parametros;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the older version's database (diveandtravel.db) the screens read back from. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private DataManager db;

    @Before
    public void openDatabase() {
        // A new DataManager is opened for each test, on the application Robolectric creates for
        // that test.
        db = new DataManager(RuntimeEnvironment.getApplication());
    }

    /**
     * The helper's parameter names show which keys hold the id, name, latitude, longitude and
     * featured flag.
     */
    private static Agencia agencia(long id, String nombre, double lat, double lon, int destacado) throws Exception {
        return new Agencia(new JSONObject().put("a", id).put("b", nombre).put("q", lat).put("r", lon).put("x", destacado));
    }

    /**
     * Besides id, category and name, each point gets one photo URL built from its id, one
     * name/value field pair and fixed coordinates.
     */
    private static PecioPunto pecioPunto(int id, int categoria, String nombre) throws Exception {
        return new PecioPunto(new JSONObject().put("a", id).put("b", categoria).put("c", nombre)
                .put("e", new org.json.JSONArray().put("http://127.0.0.1/" + id + ".png"))
                .put("f", new org.json.JSONArray().put(new org.json.JSONArray().put("Profundidad").put("30 m")))
                .put("j", 42.0).put("k", 3.2));
    }

    @Test
    public void storingAnAgencyAgainReplacesItsRow() throws Exception {
        db.insertAgencia(agencia(7, "Nombre antiguo", 0, 0, 0));
        db.insertAgencia(agencia(7, "Nombre nuevo", 0, 0, 0));

        List<Agencia> all = db.getAllAgencias(new Parametros());
        assertEquals(1, all.size());
        assertEquals("Nombre nuevo", all.get(0).getNombre());
    }

    @Test
    public void favouriteAgencyIsCopiedToTheFavouritesAndRemovedAgain() throws Exception {
        Agencia agencia = agencia(8, "Agencia favorita", 0, 0, 0);
        db.insertAgencia(agencia);

        // Setting the flag marks the agency's own row and adds it to the favourites, which the
        // count and the list then read back.
        db.updateFavoritaAgencia(agencia, 1);
        assertTrue(db.getAgenciaById(8).isFavorita());
        assertEquals(1, db.getNumAllAgenciasFavoritas());
        assertEquals("Agencia favorita", db.getAllAgenciasFavoritas().get(0).getNombre());

        // Passing 0 clears the flag and removes the favourites entry, so the count falls back to
        // 0.
        db.updateFavoritaAgencia(agencia, 0);
        assertEquals(0, db.getNumAllAgenciasFavoritas());
        assertEquals(0, db.getAgenciaById(8).getFavorita());
    }

    @Test
    public void agenciesComeFeaturedFirstThenNearestFirst() throws Exception {
        db.insertAgencia(agencia(1, "Lejana destacada", 28.0, -16.7, 1));
        db.insertAgencia(agencia(2, "Cercana", 41.9, 3.1, 0));
        db.insertAgencia(agencia(3, "Muy cercana", 42.05, 3.2, 0));
        Parametros here = new Parametros();
        here.setLatitud(42.05f);
        here.setLongitud(3.2f);

        List<String> names = new ArrayList<>();
        for (Agencia agencia : db.getAllAgencias(here)) {
            names.add(agencia.getNombre());
        }

        // The featured agency at 28.0,-16.7 leads even though it is far from 42.05,3.2. The plain
        // ones follow by distance, with "Muy cercana" at zero distance before "Cercana".
        assertEquals(Arrays.asList("Lejana destacada", "Muy cercana", "Cercana"), names);
    }

    @Test
    public void inALongListTheNotFeaturedAgenciesStayNearestFirst() throws Exception {
        // 16 near agencies, then 10 featured and 6 more not featured, each farther away
        for (int i = 0; i < 32; i++) {
            db.insertAgencia(agencia(i + 1, "A" + i, 42.0 + i * 0.01, 3.2, i >= 16 && i < 26 ? 1 : 0));
        }
        Parametros here = new Parametros();
        here.setLatitud(42.0f);
        here.setLongitud(3.2f);

        List<Agencia> all = db.getAllAgencias(here);

        // A16 to A25 are featured and lie 0.16 to 0.25 degrees north, so they fill indices 0 to 9,
        // nearest first. The plain ones follow from index 10: A0 at zero distance, A15 at index
        // 25, then A26 to A31, ending at index 31.
        assertEquals("A16", all.get(0).getNombre());
        assertEquals("A0", all.get(10).getNombre());
        assertEquals("A31", all.get(31).getNombre());
    }

    @Test
    public void diveSitesComeNearestFirst() throws Exception {
        db.replaceAllPeciosPuntos(Arrays.asList(
                new PecioPunto(new JSONObject().put("a", 1).put("b", 1).put("c", "Lejano").put("g", 1).put("j", 42.0).put("k", 3.2)),
                new PecioPunto(new JSONObject().put("a", 2).put("b", 1).put("c", "Cercano").put("g", 2).put("j", 28.0).put("k", -16.7))));
        Parametros here = new Parametros();
        here.setLatitud(28.05f);
        here.setLongitud(-16.7f);

        List<PecioPunto> puntos = db.getAllPuntos(here);

        assertEquals("Cercano", puntos.get(0).getNombre());
        // The nearer point lies about 0.05 degrees of latitude away, so its distance must be
        // positive, which shows getAllPuntos fills it in from the Parametros position.
        assertTrue(puntos.get(0).getDistanceInMeters() > 0);
    }

    @Test
    public void wrecksAreKeptApartFromDiveSitesWithPhotosAndFields() throws Exception {
        db.replaceAllPeciosPuntos(Arrays.asList(pecioPunto(1, 1, "Punto"), pecioPunto(2, 2, "Pecio")));

        // Only category 2 comes back from getAllPecios; the category 1 point is left out.
        List<PecioPunto> pecios = db.getAllPecios(new Parametros());
        assertEquals(1, pecios.size());
        assertEquals("Pecio", pecios.get(0).getNombre());
        PecioPunto read = db.getPecioPuntoById(2);
        // The photo URLs and field pairs, given as JSON arrays, read back as lists in the same
        // order.
        assertEquals(Arrays.asList("http://127.0.0.1/2.png"), read.getUrlFotos());
        assertEquals(Arrays.asList("Profundidad", "30 m"), read.getCampos().get(0));
    }

    @Test
    public void seenDiveSiteIsMarkedAndListedUntilUnmarked() throws Exception {
        PecioPunto punto = pecioPunto(3, 1, "Punto visto");
        db.insertPecioPunto(punto);

        db.updateVistoPecioPunto(punto, 1);
        assertEquals(1, db.getPecioPuntoById(3).getVisto());
        // A seen mark shows up both as the visto flag on the row and as an entry
        // getPecioPuntoVisto finds; clearing it removes both.
        assertNotNull(db.getPecioPuntoVisto(3));

        db.updateVistoPecioPunto(punto, 0);
        assertEquals(0, db.getPecioPuntoById(3).getVisto());
        assertNull(db.getPecioPuntoVisto(3));
    }

    @Test
    public void seenDiveSiteWithNoPhotosReadsBackWithNone() throws Exception {
        PecioPunto punto = new PecioPunto(new JSONObject().put("a", 4).put("b", 1).put("c", "Sin fotos"));

        // This point was never inserted, yet marking it seen alone makes it readable through the
        // seen lookups, with an empty photo list rather than a missing one.
        db.updateVistoPecioPunto(punto, 1);

        assertEquals(0, db.getPecioPuntoVisto(4).getUrlFotos().size());
        assertEquals(0, db.getPecioPuntoVistoImgUrl(4).size());
    }

    @Test
    public void favouritesNewCountsAreResetInTheFavourites() throws Exception {
        db.insertCentroFavorita(new Centro(new JSONObject().put("a", 9).put("b", "Centro favorito").put("t", 3).put("w", 1)));
        db.insertTiendaFavorita(new Tienda(new JSONObject().put("a", 9).put("b", "Tienda favorita").put("t", 3).put("v", 1)));

        // Both updates use the id 9 that the favourite centre and the favourite shop share, and
        // afterwards each count reads 0.
        db.updateNumNotificacionesNuevas(9);
        db.updateNuevasOfertasTienda(9);

        assertEquals(0, db.getAllCentrosFavoritas(new Parametros()).get(0).getNuevas_notificaciones());
        assertEquals(0, db.getAllTiendasFavoritas(new Parametros()).get(0).getNuevas_ofertas());
    }

    @Test
    public void replacingTheBoardDropsTheOldNews() throws Exception {
        db.replaceAllNotificacionesTablero(Arrays.asList(
                new Notificacion(new JSONObject().put("a", 1).put("c", "Vieja")),
                new Notificacion(new JSONObject().put("a", 2).put("c", "Otra vieja"))));
        // The second replace leaves only its own item: the two earlier ones are dropped, not
        // merged.
        db.replaceAllNotificacionesTablero(Arrays.asList(new Notificacion(new JSONObject().put("a", 3).put("c", "Nueva"))));

        List<Notificacion> tablero = db.getAllNotificacionesTablero();
        assertEquals(1, tablero.size());
        assertEquals("Nueva", tablero.get(0).getTitulo());
    }
}
