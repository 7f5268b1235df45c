/*
 * Gives the app one place to read and write its local SQLite data. The constructor opens one
 * writable database through Database and passes that same handle to every DAO, so a transaction
 * begun on db also covers the DAO calls made inside it. For each kind of item there are insert,
 * get, list, delete and bulk-replace methods, and each bulk replace runs its loop inside one
 * transaction. Several kinds also keep a second store of favourite or seen copies; the update
 * methods write the flag in the main table and then add or remove the copy there. List getters
 * that take Parametros can give each item its distance from the current location, sort by it, then
 * sort again with the destacado comparator.
 */
package com.brivovik.dat.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brivovik.dat.db.daos.AgenciasDao;
import com.brivovik.dat.db.daos.AgenciasFavoritasDao;
import com.brivovik.dat.db.daos.CamarasDao;
import com.brivovik.dat.db.daos.CategoriasDao;
import com.brivovik.dat.db.daos.CentrosDao;
import com.brivovik.dat.db.daos.CentrosFavoritosDao;
import com.brivovik.dat.db.daos.ColaboradoresDao;
import com.brivovik.dat.db.daos.EspeciesDao;
import com.brivovik.dat.db.daos.EspeciesVistoDao;
import com.brivovik.dat.db.daos.FamiliasDao;
import com.brivovik.dat.db.daos.NotificacionesCentrosFavoritosDao;
import com.brivovik.dat.db.daos.NotificacionesDao;
import com.brivovik.dat.db.daos.NotificacionesTableroDao;
import com.brivovik.dat.db.daos.NumerosSorteosDao;
import com.brivovik.dat.db.daos.OfertasDao;
import com.brivovik.dat.db.daos.PaisesDao;
import com.brivovik.dat.db.daos.PeciosPuntosDao;
import com.brivovik.dat.db.daos.PeciosPuntosVistoDao;
import com.brivovik.dat.db.daos.SorteosDao;
import com.brivovik.dat.db.daos.TiendasDao;
import com.brivovik.dat.db.daos.TiendasFavoritasDao;
import com.brivovik.dat.db.daos.ViajesDao;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Camara;
import com.brivovik.dat.objects.Categoria;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Colaborador;
import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.objects.Familia;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.objects.NotificacionCentro;
import com.brivovik.dat.objects.Numero;
import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.objects.Pais;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.objects.Sorteo;
import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.objects.Viaje;
import com.brivovik.dat.utils.endless.EndlessComparator;
import com.brivovik.dat.webservice.Parametros;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance builds its own Database helper and opens its own handle in the constructor, so two
 * instances created from the same context hold two connections.
 */
public class DataManager {

    private Context context;
    /**
     * dbHelper owns the database file; db is the open handle every DAO writes through, so
     * beginTransaction on db spans their work too.
     */
    private Database dbHelper;
    private SQLiteDatabase db;
    /**
     * One DAO per store, each built on db in the constructor and never reassigned, so all of them
     * share the connection and its transaction state.
     */
    private FamiliasDao familiasDao;
    private EspeciesDao especiesDao;
    /**
     * The Visto stores hold copies of items marked seen and the Favorit stores hold copies of
     * items marked favourite; the update methods below keep each copy in step with the flag in the
     * main table.
     */
    private EspeciesVistoDao especiesVistoDao;
    private ColaboradoresDao colaboradoresDao;
    private AgenciasDao agenciasDao;
    private ViajesDao viajesDao;
    private PaisesDao paisesDao;
    private CategoriasDao categoriasDao;
    private AgenciasFavoritasDao agenciasFavoritasDao;
    private CentrosDao centrosDao;
    private CentrosFavoritosDao centrosFavoritosDao;
    private CamarasDao camarasDao;
    private TiendasDao tiendasDao;
    private TiendasFavoritasDao tiendasFavoritasDao;
    private NotificacionesDao notificacionesDao;
    private NotificacionesCentrosFavoritosDao notificacionesCentrosFavoritosDao;
    private NotificacionesTableroDao notificacionesTableroDao;
    private OfertasDao ofertasDao;
    private SorteosDao sorteosDao;
    private NumerosSorteosDao numerosSorteosDao;
    private PeciosPuntosDao peciosPuntosDao;
    private PeciosPuntosVistoDao peciosPuntosVistoDao;

    /**
     * setContext must run first because the Database helper is built from the context field.
     * getWritableDatabase opens or creates the database on the calling thread, so building this
     * object does disk work.
     */
    public DataManager(Context c) {
        setContext(c);
        this.dbHelper = new Database(context);
        this.db = dbHelper.getWritableDatabase();
        this.familiasDao = new FamiliasDao(this.db);
        this.especiesDao = new EspeciesDao(this.db);
        this.especiesVistoDao = new EspeciesVistoDao(this.db);
        this.colaboradoresDao = new ColaboradoresDao(this.db);
        this.agenciasDao = new AgenciasDao(this.db);
        this.viajesDao = new ViajesDao(this.db);
        this.paisesDao = new PaisesDao(this.db);
        this.categoriasDao = new CategoriasDao(this.db);
        this.agenciasFavoritasDao = new AgenciasFavoritasDao(this.db);
        this.centrosDao = new CentrosDao(this.db);
        this.centrosFavoritosDao = new CentrosFavoritosDao(this.db);
        this.camarasDao = new CamarasDao(this.db);
        this.tiendasDao = new TiendasDao(this.db);
        this.tiendasFavoritasDao = new TiendasFavoritasDao(this.db);
        this.notificacionesDao = new NotificacionesDao(this.db);
        this.notificacionesCentrosFavoritosDao = new NotificacionesCentrosFavoritosDao(this.db);
        this.notificacionesTableroDao = new NotificacionesTableroDao(this.db);
        this.ofertasDao = new OfertasDao(this.db);
        this.sorteosDao = new SorteosDao(this.db);
        this.numerosSorteosDao = new NumerosSorteosDao(this.db);
        this.peciosPuntosDao = new PeciosPuntosDao(this.db);
        this.peciosPuntosVistoDao = new PeciosPuntosVistoDao(this.db);
    }

    /**
     * Hands out the same handle the DAOs use, so a caller can run its own queries or open a
     * transaction that also covers calls into this class.
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Only changes the stored field; the Database helper built in the constructor keeps the
     * context it was given.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Familias
     */

    public void insertFamilia(Familia item) {

        this.familiasDao.insert(item);
    }

    /**
     * Adds every item inside one transaction and deletes nothing first, so rows already stored
     * stay unless the DAO insert itself overwrites them. If any insert throws, the catch exits
     * without setTransactionSuccessful, so endTransaction rolls back the whole batch and the
     * caller sees no error. An empty list commits an empty transaction and changes nothing.
     */
    public void replaceAllFamilias(List<Familia> lista) {

        try {
            db.beginTransaction();

            for (Familia familia : lista) {

                this.insertFamilia(familia);
            }

            // Reached only after the last insert succeeded; this mark is what makes endTransaction
            // commit rather than roll back.
            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            // Sits in finally so the transaction is always closed, on success and after a caught
            // failure alike.
            db.endTransaction();
        }
    }

    /**
     * Returns rows in the order the DAO yields them, with no sorting.
     */
    public List<Familia> getAllFamilias(Parametros parametros) {

        return this.familiasDao.getAll();
    }

    public Familia getFamiliaById(int id) {

        return this.familiasDao.get(id);
    }

    /**
     * Delegates to the DAO's getByPare with the given id; the result is not sorted.
     */
    public List<Familia> getFamiliasbyIdPare(int id) {
        return this.familiasDao.getByPare(id);
    }

    public void deleteAllFamilias() {

        this.familiasDao.deleteAll();
    }

    /**
     * Colaboradores
     */

    public void insertColaborador(Colaborador item) {

        this.colaboradoresDao.insert(item);
    }

    public Colaborador getColaboradorById(int id) {

        return this.colaboradoresDao.get(id);
    }

    /**
     * Sorts the DAO list in place with the TYPE_DESTACADO comparator before returning it, so
     * callers get that order instead of table order.
     */
    public List<Colaborador> getAllColaboradores() {

        List<Colaborador> lista = this.colaboradoresDao.getAll();

        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Same add-only scheme as replaceAllFamilias: one transaction, rolled back and ended quietly
     * on the first failing insert.
     */
    public void replaceAllColaboradores(List<Colaborador> lista) {

        try {
            db.beginTransaction();

            for (Colaborador colaborador : lista) {

                this.insertColaborador(colaborador);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    public void deleteAllColaboradores() {

        this.colaboradoresDao.deleteAll();
    }

    public String getColaboradorImgUrl(int idColaborador) {
        return this.colaboradoresDao.getImgUrl(idColaborador);
    }

    public String getColaboradorLogoUrl(int idColaborador) {
        return this.colaboradoresDao.getLogoUrl(idColaborador);
    }

    /**
     * Especies
     */

    public void insertEspecie(Especie item) {

        this.especiesDao.insert(item);
    }

    public void replaceAllEspecies(List<Especie> lista) {

        try {
            db.beginTransaction();

            for (Especie especie : lista) {

                this.insertEspecie(especie);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * No distance step here; only the TYPE_DESTACADO sort is applied to the DAO list.
     */
    public List<Especie> getAllEspecies(Parametros parametros) {

        List<Especie> lista = this.especiesDao.getAll();

        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }


    public Especie getEspecieById(int id) {

        return this.especiesDao.get(id);
    }

    public List<Especie> getEspeciesbyIdPare(int id) {
        return this.especiesDao.getByPare(id);
    }

    public void deleteAllEspecies() {

        this.especiesDao.deleteAll();
    }

    /**
     * Returns a list, since the DAO gives several image URLs for one especie id.
     */
    public List<String> getEspecieImgUrl(int id) {
        return this.especiesDao.getImgUrls(id);
    }


    /**
     * EspeciesVisto
     */

    public List<Especie> getAllEspeciesVisto(Parametros parametros) {
        return this.especiesVistoDao.getAll();
    }

    public void insertEspecieVisto(Especie item) {

        this.especiesVistoDao.insert(item);
    }

    /**
     * Clears the seen store and refills it inside one transaction, so afterwards it holds exactly
     * the given list. If an insert fails, the rollback also undoes the delete and the previous
     * seen set remains.
     */
    public void replaceAllEspeciesVisto(List<Especie> lista) {

        try {
            db.beginTransaction();

            // The delete runs inside the open transaction, which is what lets a later failing
            // insert undo it.
            deleteAllEspeciesVisto();

            for (Especie especie : lista) {

                this.insertEspecieVisto(especie);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    public void deleteAllEspeciesVisto() {
        this.especiesVistoDao.deleteAll();
    }

    /**
     * A value of 1 writes the flag to the main table and adds a copy to the seen store; any other
     * value, such as 0, writes that value and removes the copy. The two writes run outside any
     * transaction here, so if the second fails the main-table flag has already changed.
     */
    public void updateVistoEspecie(Especie especie, int value) {
        this.especiesDao.updateVistoEspecie(especie.getId(), value);

        if (value == 1) {
            this.especiesVistoDao.insert(especie);
        } else {
            this.especiesVistoDao.delete(especie);
        }
    }

    public Especie getEspecieVisto(int id) {
        return this.especiesVistoDao.get(id);
    }

    public List<String> getEspecieVistoImgUrl(int id) {
        return this.especiesVistoDao.getImgUrls(id);
    }

    /**
     * Agencias
     ***/

    public void insertAgencia(Agencia item) {

        this.agenciasDao.insert(item);
    }

    public void replaceAllAgencias(List<Agencia> lista) {

        try {
            db.beginTransaction();

            for (Agencia agencia : lista) {

                this.insertAgencia(agencia);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    public void insertAgenciaFavorita(Agencia item) {
        this.agenciasFavoritasDao.insert(item);
    }

    public void replaceAllAgenciasFavoritas(List<Agencia> lista) {

        try {
            db.beginTransaction();

            deleteAllAgenciasFavoritas();

            for (Agencia agencia : lista) {

                this.insertAgenciaFavorita(agencia);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * With a location ready, every agencia gets its distance from the given point and the list is
     * sorted by distance, then sorted again with TYPE_DESTACADO. Collections.sort is stable, so
     * items that the destacado comparator treats as equal keep their distance order: if A and C
     * tie there and C is nearer, C stays ahead of A. Without a location only the destacado order
     * applies.
     */
    public List<Agencia> getAllAgencias(Parametros parametros) {

        List<Agencia> lista = this.agenciasDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        // Runs whether or not distances were set; being the later sort, it decides the main order
        // and distance only breaks its ties.
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Returns the favourites in DAO order with no distance and no sort; getAllViajesFavoritos
     * builds on this overload.
     */
    public List<Agencia> getAllAgenciasFavoritas() {

        List<Agencia> lista = this.agenciasFavoritasDao.getAllFavoritas();

        return lista;
    }

    public List<Agencia> getAllAgenciasFavoritas(Parametros parametros) {

        List<Agencia> lista = this.agenciasFavoritasDao.getAllFavoritas();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Asks the DAO for a count instead of loading the rows, unlike getNumCentrosFavoritos.
     */
    public int getNumAllAgenciasFavoritas() {

        return this.agenciasFavoritasDao.getNumAllFavoritas();
    }

    public Agencia getAgenciaById(int id) {

        return this.agenciasDao.get(id);
    }

    public Agencia getAgenciaById(long id) {

        return this.agenciasDao.get(id);
    }

    public void deleteAllAgencias() {

        this.agenciasDao.deleteAll();
    }

    public void deleteAllAgenciasFavoritas() {
        this.agenciasFavoritasDao.deleteAll();
    }

    /**
     * getId is narrowed to int for the main-table update. With value 1 the object is flagged
     * favourite before it is copied, so the stored favourite carries the flag; any other value
     * removes the copy and leaves the object's own flag as it was.
     */
    public void updateFavoritaAgencia(Agencia agencia, int value) {
        this.agenciasDao.updateFavoritaAgencia((int) agencia.getId(), value);

        if (value == 1) {
            agencia.setFavorita(true);
            this.agenciasFavoritasDao.insert(agencia);
        } else {
            this.agenciasFavoritasDao.delete(agencia);
        }
    }

    /**
     * The main table is updated first. A NullPointerException from the favourites update is caught
     * and dropped, so the main-table change stands either way; any other exception from either
     * call reaches the caller.
     */
    public void updateMeGustaAgencia(int idAgencia, int value) {
        this.agenciasDao.updateMeGustaAgencia(idAgencia, value);
        try {
            this.agenciasFavoritasDao.updateMeGustaAgencia(idAgencia, value);
        } catch (NullPointerException prueba) {
        }

    }

    /**
     * Same two-store pattern as updateMeGustaAgencia, applied to the new-viajes value.
     */
    public void updateViajesNuevos(int idAgencia, int value) {
        this.agenciasDao.updateViajesNuevos(idAgencia, value);
        try {
            this.agenciasFavoritasDao.updateViajesNuevos(idAgencia, value);
        } catch (NullPointerException prueba) {
        }

    }

    public String getAgenciaImgUrl(int idAgencia) {
        return this.agenciasDao.getImgUrl(idAgencia);
    }

    /**
     * Viajes
     */

    public void insertViaje(Viaje item) {

        this.viajesDao.insert(item);
    }

    public void replaceAllViajes(List<Viaje> lista) {

        try {
            db.beginTransaction();

            for (Viaje viaje : lista) {

                this.insertViaje(viaje);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    public Viaje getViajeById(int id) {

        return this.viajesDao.get(id);
    }

    public Viaje getViajeById(long id) {

        return this.viajesDao.get(id);
    }

    public List<Viaje> getAllViajes() {

        List<Viaje> lista = this.viajesDao.getAll();

        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    public String getViajeImgUrl(int idViaje) {
        return this.viajesDao.getImgUrl(idViaje);
    }

    public List<Viaje> getAllByIdAgencia(long idAgencia) {
        return this.viajesDao.getAllByIdAgencia(idAgencia);
    }

    /**
     * Gathers viajes agency by agency: for each favourite agencia, in the order
     * getAllAgenciasFavoritas returns, it appends that agencia's viajes, then sorts the whole
     * result with TYPE_DESTACADO. Because the sort is stable, viajes that tie under that
     * comparator stay grouped by agency in that order. No favourites yields an empty list; one DAO
     * query runs per favourite agency.
     */
    public List<Viaje> getAllViajesFavoritos() {

        List<Agencia> favs = getAllAgenciasFavoritas();
        List<Viaje> result = new ArrayList<>();

        for (Agencia item : favs) {
            result.addAll(this.viajesDao.getAllByIdAgencia(item.getId()));
        }
        Collections.sort(result, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return result;
    }

    public void deleteAllViajes() {

        this.viajesDao.deleteAll();
    }

    /**
     * Paises
     */

    public void insertPais(Pais item) {
        this.paisesDao.insert(item);
    }

    public Pais getPaisById(long id) {
        return this.paisesDao.get(id);
    }

    public List<Pais> getAllPaises() {
        return this.paisesDao.getAll();
    }

    public void deleteAllPaises() {
        this.paisesDao.deleteAll();
    }

    /**
     * Deletes then inserts inside one transaction, so the stored set becomes exactly the list, or,
     * if an insert fails, the rollback keeps the old set.
     */
    public void replaceAllPaises(List<Pais> lista) {
        try {
            db.beginTransaction();

            deleteAllPaises();

            for (Pais pais : lista) {

                this.insertPais(pais);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * Categorias
     */

    public void insertCategoria(Categoria item) {
        this.categoriasDao.insert(item);
    }

    public Categoria getCategoriaById(long id) {
        return this.categoriasDao.get(id);
    }

    public List<Categoria> getAllCategorias() {
        return this.categoriasDao.getAll();
    }

    public void deleteAllCategoria() {
        this.categoriasDao.deleteAll();
    }

    /**
     * Same delete-then-insert replace as replaceAllPaises, applied to categorias.
     */
    public void replaceAllCategorias(List<Categoria> lista) {
        try {
            db.beginTransaction();

            deleteAllCategoria();

            for (Categoria pais : lista) {

                this.insertCategoria(pais);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * Centros
     ***/
    public void insertCentro(Centro item) {

        this.centrosDao.insert(item);
    }

    /**
     * Add-only replace like replaceAllFamilias; existing centros are not deleted first.
     */
    public void replaceAllCentros(List<Centro> lista) {

        try {
            db.beginTransaction();

            for (Centro Centro : lista) {

                this.insertCentro(Centro);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    public void insertCentroFavorita(Centro item) {
        this.centrosFavoritosDao.insert(item);
    }

    /**
     * Empties the favourites store and refills it from the list in one transaction; the favourite
     * flags in the main centros table are not touched here.
     */
    public void replaceAllCentrosFavoritas(List<Centro> lista) {

        try {
            db.beginTransaction();

            deleteAllCentrosFavoritas();

            for (Centro Centro : lista) {

                this.insertCentroFavorita(Centro);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    /**
     * Same distance-then-destacado ordering as getAllAgencias, over all centros.
     */
    public List<Centro> getAllCentros(Parametros parametros) {

        List<Centro> lista = this.centrosDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Same ordering applied to the favourite copies, so distances are computed on those copies and
     * not on rows from the main table.
     */
    public List<Centro> getAllCentrosFavoritas(Parametros parametros) {

        List<Centro> lista = this.centrosFavoritosDao.getAllFavoritas();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }


    public Centro getCentroById(int id) {

        return this.centrosDao.get(id);
    }

    public Centro getCentroById(long id) {

        return this.centrosDao.get(id);
    }

    public void deleteAllCentros() {

        this.centrosDao.deleteAll();
    }

    public void deleteAllCentrosFavoritas() {
        this.centrosFavoritosDao.deleteAll();
    }

    /**
     * Same scheme as updateFavoritaAgencia: flag in the main table, then insert or delete the
     * favourite copy depending on whether value is 1.
     */
    public void updateFavoritaCentro(Centro centro, int value) {
        this.centrosDao.updateFavoritaCentro((int) centro.getId(), value);

        if (value == 1) {
            centro.setFavorita(true);
            this.centrosFavoritosDao.insert(centro);
        } else {
            this.centrosFavoritosDao.delete(centro);
        }
    }

    /**
     * The favourites update runs after the main one, and a NullPointerException from it is ignored
     * so the main-table change is kept.
     */
    public void updateMeGustaCentro(int idCentro, int value) {
        this.centrosDao.updateMeGustaCentro(idCentro, value);
        try {
            this.centrosFavoritosDao.updateMeGustaCentro(idCentro, value);
        } catch (NullPointerException prueba) {
        }

    }

    /**
     * Only the id is passed, so how the count changes is up to the DAO; the favourite copy gets
     * the same update, ignoring a NullPointerException from it.
     */
    public void updateNumNotificacionesNuevas(int idCentro) {
        this.centrosDao.updateNumNotificacionesCentro(idCentro);
        try {
            this.centrosFavoritosDao.updateNumNotificacionesCentro(idCentro);
        } catch (NullPointerException prueba) {
        }

    }

    /**
     * Counts by loading every favourite row and taking the list size, so the cost grows with the
     * number of favourites.
     */
    public int getNumCentrosFavoritos() {
        return this.centrosFavoritosDao.getAllFavoritas().size();
    }

    public String getCentroImgUrl(int idCentro) {
        return this.centrosDao.getImgUrl(idCentro);
    }

    /**
     * Camaras
     ***/
    public void insertCamara(Camara item) {

        this.camarasDao.insert(item);
    }

    /**
     * Add-only replace in one transaction, rolled back as a whole if any insert throws.
     */
    public void replaceAllCamaras(List<Camara> lista) {

        try {
            db.beginTransaction();

            for (Camara Camara : lista) {

                this.insertCamara(Camara);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    /**
     * Same distance-then-destacado ordering as getAllAgencias, applied to camaras.
     */
    public List<Camara> getAllCamaras(Parametros parametros) {

        List<Camara> lista = this.camarasDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }


    public Camara getCamaraById(int id) {

        return this.camarasDao.get(id);
    }

    public Camara getCamaraById(long id) {

        return this.camarasDao.get(id);
    }

    public void deleteAllCamaras() {

        this.camarasDao.deleteAll();
    }


    public String getCamaraImgUrl(int idCamara) {
        return this.camarasDao.getImgUrl(idCamara);
    }

    /**
     * Tiendas
     **/

    public void insertTienda(Tienda item) {
        this.tiendasDao.insert(item);
    }

    /**
     * Add-only replace; tiendas already stored are kept unless the DAO insert overwrites them.
     */
    public void replaceAllTiendas(List<Tienda> lista) {

        try {
            db.beginTransaction();

            for (Tienda item : lista) {

                this.insertTienda(item);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    public void insertTiendaFavorita(Tienda item) {
        this.tiendasFavoritasDao.insert(item);
    }

    /**
     * Clears the favourite tiendas and refills them in one transaction, so the store ends up
     * holding exactly the list or, after a failure, its previous contents.
     */
    public void replaceAllTiendasFavoritas(List<Tienda> lista) {

        try {
            db.beginTransaction();

            deleteAllTiendasFavoritas();

            for (Tienda item : lista) {

                this.insertTiendaFavorita(item);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * Same distance-then-destacado ordering as getAllAgencias, applied to tiendas.
     */
    public List<Tienda> getAllTiendas(Parametros parametros) {

        List<Tienda> lista = this.tiendasDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Reads through the favourites DAO's getAll, where the agencia and centro versions call
     * getAllFavoritas; the ordering steps after that are the same.
     */
    public List<Tienda> getAllTiendasFavoritas(Parametros parametros) {
        List<Tienda> lista = this.tiendasFavoritasDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    public Tienda getTiendaById(int id) {
        return this.tiendasDao.get(id);
    }

    public Tienda getTiendaById(long id) {
        return this.tiendasDao.get(id);
    }

    public void deleteAllTiendas() {

        this.tiendasDao.deleteAll();
    }

    public void deleteAllTiendasFavoritas() {
        this.tiendasFavoritasDao.deleteAll();
    }

    /**
     * Same favourite toggle as updateFavoritaAgencia: value 1 flags and copies the item, any other
     * value removes the copy.
     */
    public void updateFavoritaTienda(Tienda item, int value) {
        this.tiendasDao.updateFavoritaTienda((int) item.getId(), value);

        if (value == 1) {
            item.setFavorita(true);
            this.tiendasFavoritasDao.insert(item);
        } else {
            this.tiendasFavoritasDao.delete(item);
        }
    }

    public void updateMeGustaTienda(int id, int value) {
        this.tiendasDao.updateMeGustaTienda(id, value);
        try {
            this.tiendasFavoritasDao.updateMeGustaTienda(id, value);
        } catch (NullPointerException prueba) {
        }
    }

    /**
     * Same main-then-favourites update as updateMeGustaTienda, but with no value argument, so what
     * is written is left to the DAO.
     */
    public void updateNuevasOfertasTienda(int id) {
        this.tiendasDao.updateNuevasOfertas(id);
        try {
            this.tiendasFavoritasDao.updateNuevasOfertas(id);
        } catch (NullPointerException prueba) {
        }

    }

    public String getTiendaImgUrl(int id) {
        return this.tiendasDao.getImgUrl(id);
    }

    /**
     * Notificaciones
     ***/

    public void insertNotificacion(Notificacion item) {

        this.notificacionesDao.insert(item);
    }

    /**
     * Add-only replace; existing notificaciones stay and the batch is rolled back as a whole if
     * any insert throws.
     */
    public void replaceAllNotificaciones(List<Notificacion> lista) {

        try {
            db.beginTransaction();

            for (Notificacion item : lista) {

                this.insertNotificacion(item);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    public Notificacion getNotificacionById(long id) {
        return this.notificacionesDao.get(id);
    }


    public List<Notificacion> getAllNotificaciones() {
        return this.notificacionesDao.getAll();
    }

    public List<Notificacion> getAllNotificacionesByIdCentro(long idCentro) {
        return this.notificacionesDao.getAllByIdCentro(idCentro);
    }

    public void deleteAllNotificaciones() {
        this.notificacionesDao.deleteAll();
    }

    /**
     * Removes only the notificaciones of that centro; rows of other centros stay.
     */
    public void deleteAllNotificacionesByIdCentro(long idCentro) {
        this.notificacionesDao.deleteAllByIdCentro(idCentro);
    }

    /**
     * Loads the whole Centro and chains getNombre onto it with no null check, so this returns only
     * when the DAO finds a row for idCentro.
     */
    public String getNombreCentroById(long idCentro) {
        return this.centrosDao.get(idCentro).getNombre();
    }

    /**
     * Notificaciones Tablero
     ***/

    public void insertNotificacionTablero(Notificacion item) {

        this.notificacionesTableroDao.insert(item);
    }

    public void deleteAllNotificacionesTablero() {
        this.notificacionesTableroDao.deleteAll();
    }

    /**
     * Clears the tablero store before inserting, inside one transaction, so the given list
     * replaces it whole or not at all.
     */
    public void replaceAllNotificacionesTablero(List<Notificacion> lista) {
        try {
            db.beginTransaction();

            deleteAllNotificacionesTablero();

            for (Notificacion item : lista) {

                this.insertNotificacionTablero(item);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    public List<Notificacion> getAllNotificacionesTablero() {
        return this.notificacionesTableroDao.getAll();
    }

    /**
     * Oferta
     ***/

    public void insertOferta(Oferta item) {

        this.ofertasDao.insert(item);
    }

    public Oferta getOfertaById(long id) {

        return this.ofertasDao.get(id);
    }

    public Oferta getOfertaById(int id) {

        return this.ofertasDao.get(id);
    }

    public List<Oferta> getAllOferta() {

        return this.ofertasDao.getAll();
    }

    /**
     * Looks up offers by tienda id through the DAO's getAllById and returns them unsorted.
     */
    public List<Oferta> getAllOfertasByIdTienda(int idTienda) {

        List<Oferta> lista = this.ofertasDao.getAllById(idTienda);

        return lista;
    }


    public void deleteAllOferta() {

        this.ofertasDao.deleteAll();
    }

    /**
     * Add-only replace; nothing is deleted first, and any failing insert rolls back the whole
     * batch.
     */
    public void replaceAllOfertas(List<Oferta> lista) {
        try {
            db.beginTransaction();

            for (Oferta oferta : lista) {

                this.insertOferta(oferta);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    public String getOfertaImgUrl(int id) {
        return this.ofertasDao.getImgUrl(id);
    }

    /**
     * Sorteos
     ***/

    public void insertSorteo(Sorteo item) {

        // Writes the sorteo row, then one row per Numero in its list. Called alone this is not
        // atomic; replaceAllSorteos wraps it in a transaction so a sorteo and its numbers commit
        // together.
        this.sorteosDao.insert(item);

        // Numbers are stored in their own table and are joined back to their sorteo only when
        // read, through getAllNumerosBySorteo.
        for (Numero numero : item.getNumeros()) {

            this.numerosSorteosDao.insert(numero);
        }
    }

    /**
     * Loads the sorteo, then attaches its numbers with the winner marked.
     */
    public Sorteo getSorteoById(int id) {
        Sorteo sorteo = this.sorteosDao.get(id);

        // A NullPointerException here is caught. If the DAO gave null, sorteo.getId() throws and
        // null is returned; if getGanador is null and at least one number is stored, equals throws
        // and the sorteo is returned without its numbers set.
        try {
            sorteo.setNumeros(this.getAllNumerosBySorteo(sorteo.getId(), sorteo.getGanador(), sorteo.isReclamado()));
        } catch (NullPointerException prueba) {
        }

        return sorteo;
    }


    /**
     * Attaches numbers to every sorteo in the list.
     */
    public List<Sorteo> getAllSorteos() {
        List<Sorteo> lista = this.sorteosDao.getAll();

        for (Sorteo sorteo : lista) {

            // The try sits inside the loop, so a sorteo that throws a NullPointerException only
            // misses its numbers and the loop goes on with the rest.
            try {
                sorteo.setNumeros(this.getAllNumerosBySorteo(sorteo.getId(), sorteo.getGanador(), sorteo.isReclamado()));
            } catch (NullPointerException prueba) {
            }
        }

        return lista;
    }

    /**
     * Same number attachment as getAllSorteos, over the sorteos the DAO returns for that estado.
     */
    public List<Sorteo> getAllSorteosByEstado(int estado) {
        List<Sorteo> lista = this.sorteosDao.getAllByEstado(estado);

        for (Sorteo sorteo : lista) {

            try {
                sorteo.setNumeros(this.getAllNumerosBySorteo(sorteo.getId(), sorteo.getGanador(), sorteo.isReclamado()));
            } catch (NullPointerException prueba) {
            }
        }

        return lista;
    }

    /**
     * Loads every number of the sorteo and marks those whose getNumero equals ganador, copying
     * reclamado onto them only; the rest keep the flags the DAO gave them. Example: with ganador
     * "0457" and stored numbers "0457" and "1200", only the first becomes winner, and it is marked
     * reclaimed when reclamado is true.
     */
    public List<Numero> getAllNumerosBySorteo(int idSorteo, String ganador, boolean reclamado) {
        List<Numero> listaNumeros = this.numerosSorteosDao.getAllByIdSorteo(idSorteo);
        for (Numero numero : listaNumeros) {
            // equals is called on ganador, so ganador must be non-null whenever the sorteo has
            // stored numbers; with no numbers the loop body never runs.
            if (ganador.equals(numero.getNumero())) {
                numero.setGanador(true);
                numero.setReclamado(reclamado);
            }
        }

        return listaNumeros;
    }

    /**
     * Clears sorteos and numbers in two separate deletes; they are atomic only inside a
     * transaction such as the one in replaceAllSorteos.
     */
    public void deleteAllSorteos() {

        this.sorteosDao.deleteAll();
        this.numerosSorteosDao.deleteAll();
    }

    /**
     * Deletes every sorteo and number, then inserts each sorteo with its numbers, all in one
     * transaction; any failure rolls back to the previous draws.
     */
    public void replaceAllSorteos(List<Sorteo> lista) {

        try {
            db.beginTransaction();

            // Clearing numbers here keeps rows of sorteos that are no longer listed from showing
            // up when new ones are read.
            deleteAllSorteos();

            for (Sorteo sorteo : lista) {

                this.insertSorteo(sorteo);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    /**
     * Writes only the sorteos table; numbers read later take their reclamado value from the sorteo
     * through getAllNumerosBySorteo.
     */
    public void updateSorteoReclamado(int idSorteo, int value) {

        this.sorteosDao.updateSorteoReclamado(idSorteo, value);
    }
    ////////Numeros//////


    public void insertNumero(Numero item) {

        // Adds a single number row on its own, separate from any sorteo insert.
        this.numerosSorteosDao.insert(item);
    }


    /**
     * PeciosPuntos
     ***/

    public void insertPecioPunto(PecioPunto item) {
        this.peciosPuntosDao.insert(item);
    }

    /**
     * Add-only replace; rows already stored are not deleted first, and any failing insert rolls
     * back the batch.
     */
    public void replaceAllPeciosPuntos(List<PecioPunto> lista) {

        try {
            db.beginTransaction();

            for (PecioPunto pecioPunto : lista) {

                this.insertPecioPunto(pecioPunto);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * Same distance-then-destacado ordering as getAllAgencias, over every row the DAO holds.
     */
    public List<PecioPunto> getAllPeciosPuntos(Parametros parametros) {

        List<PecioPunto> lista = this.peciosPuntosDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Same ordering, over the subset the DAO returns from getAllPecios.
     */
    public List<PecioPunto> getAllPecios(Parametros parametros) {

        List<PecioPunto> lista = this.peciosPuntosDao.getAllPecios();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    /**
     * Same ordering, over the subset the DAO returns from getAllPuntos.
     */
    public List<PecioPunto> getAllPuntos(Parametros parametros) {

        List<PecioPunto> lista = this.peciosPuntosDao.getAllPuntos();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    public PecioPunto getPecioPuntoById(int id) {

        return this.peciosPuntosDao.get(id);
    }

    public List<PecioPunto> getPecioPuntobyIdPare(int id) {
        return this.peciosPuntosDao.getByPare(id);
    }

    public void deleteAllPeciosPuntos() {

        this.peciosPuntosDao.deleteAll();
    }

    /**
     * Deletes only what the DAO's deleteAllPecios covers; deleteAllPuntos handles the other subset
     * and deleteAllPeciosPuntos clears everything.
     */
    public void deleteAllPecios() {

        this.peciosPuntosDao.deleteAllPecios();
    }

    public void deleteAllPuntos() {

        this.peciosPuntosDao.deleteAllPuntos();
    }

    public List<String> getPecioPuntoImgUrl(int id) {
        return this.peciosPuntosDao.getImgUrls(id);
    }
	

    /**
     * PeciosPuntos Visto
     ***/

    public List<PecioPunto> getAllPeciosPuntosVisto(Parametros parametros) {

        // Same distance-then-destacado ordering, applied to the seen copies.
        List<PecioPunto> lista = this.peciosPuntosVistoDao.getAll();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    public List<PecioPunto> getAllPeciosVisto(Parametros parametros) {

        List<PecioPunto> lista = this.peciosPuntosVistoDao.getAllPecios();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    public List<PecioPunto> getAllPuntosVisto(Parametros parametros) {

        List<PecioPunto> lista = this.peciosPuntosVistoDao.getAllPuntos();

        if (parametros.isReadyLocation()) {
            for (int x = 0; x < lista.size(); x++) {
                lista.get(x).setDistancia(parametros.getLatitud(), parametros.getLongitud());
            }
            Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DISTANCIA));
        }
        Collections.sort(lista, new EndlessComparator(EndlessComparator.TYPE_DESTACADO));

        return lista;
    }

    public void insertPecioPuntoVisto(PecioPunto item) {
        this.peciosPuntosVistoDao.insert(item);
    }

    /**
     * Clears the whole seen store and refills it from the list inside one transaction.
     */
    public void replaceAllPeciosPuntosVisto(List<PecioPunto> lista) {

        try {
            db.beginTransaction();

            deleteAllPeciosPuntosVisto();

            for (PecioPunto pecioPunto : lista) {

                this.insertPecioPuntoVisto(pecioPunto);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }

    /**
     * Clears only the pecios subset of the seen store before inserting, so seen puntos stay. Every
     * item in the list goes through insertPecioPuntoVisto whatever its kind, so puntos passed here
     * are added alongside the ones kept.
     */
    public void replaceAllPeciosVisto(List<PecioPunto> lista) {

        try {
            db.beginTransaction();

            deleteAllPeciosVisto();

            for (PecioPunto pecioPunto : lista) {

                this.insertPecioPuntoVisto(pecioPunto);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    /**
     * Mirror of replaceAllPeciosVisto: only the puntos subset is cleared, and every listed item is
     * inserted.
     */
    public void replaceAllPuntosVisto(List<PecioPunto> lista) {

        try {
            db.beginTransaction();

            deleteAllPuntosVisto();

            for (PecioPunto pecioPunto : lista) {

                this.insertPecioPuntoVisto(pecioPunto);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }


    public void deleteAllPeciosPuntosVisto() {
        this.peciosPuntosVistoDao.deleteAll();
    }

    public void deleteAllPeciosVisto() {
        this.peciosPuntosVistoDao.deleteAllPecios();
    }

    public void deleteAllPuntosVisto() {
        this.peciosPuntosVistoDao.deleteAllPuntos();
    }

    /**
     * Same seen toggle as updateVistoEspecie: value 1 writes the flag and adds the copy, any other
     * value writes it and removes the copy, with no transaction around the two writes.
     */
    public void updateVistoPecioPunto(PecioPunto pecioPunto, int value) {
        this.peciosPuntosDao.updateVistoPecioPunto(pecioPunto.getId(), value);

        if (value == 1) {
            this.peciosPuntosVistoDao.insert(pecioPunto);
        } else {
            this.peciosPuntosVistoDao.delete(pecioPunto);
        }
    }

    public PecioPunto getPecioPuntoVisto(int id) {
        return this.peciosPuntosVistoDao.get(id);
    }

    public List<String> getPecioPuntoVistoImgUrl(int id) {
        return this.peciosPuntosVistoDao.getImgUrls(id);
    }
	
    /*
    Notificaciones Centros Favoritos
     */
    public List<NotificacionCentro> getAllNotificacionesCentrosFavoritos() {
        return this.notificacionesCentrosFavoritosDao.getAll();
    }

    public void deleteAllNotificacionesCentrosFavoritos() {
        this.notificacionesCentrosFavoritosDao.deleteAll();
    }

    public void insertNotificacionCentroFavorito(NotificacionCentro notificacionCentro) {
        this.notificacionesCentrosFavoritosDao.insert(notificacionCentro);
    }

    /**
     * Clears the stored notifications of favourite centros and refills them in one transaction, so
     * a failing insert leaves the previous set in place.
     */
    public void replaceAllNotificacionesCentrosFavoritos(List<NotificacionCentro> lista) {

        try {
            db.beginTransaction();

            deleteAllNotificacionesCentrosFavoritos();

            for (NotificacionCentro notificacionCentro : lista) {

                this.insertNotificacionCentroFavorito(notificacionCentro);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {


        } finally {

            db.endTransaction();
        }
    }
}
