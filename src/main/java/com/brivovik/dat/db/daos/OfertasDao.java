/*
 * Persists offers in the table ofertas, each with shop, category, prices, expiry, a destacado flag
 * and the shop name. Inserts rebind a single statement compiled in the constructor. Reads query
 * ofertas and turn rows into Oferta objects through cursorToItem, except getImgUrl, which reads
 * only the url_img column of one row. deleteAll depends on getAll: it loads all offers first and
 * then deletes each one by _id.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Oferta;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase implementa las operaciones básicas sobre la tabla 'ofertas'
 *
 */
public class OfertasDao implements Dao<Oferta> {

    /**
     * Twelve placeholders in the same order as the column list; insert binds them by position 1 to
     * 12, so adding a column means changing both.
     */
    private static final String INSERT =
            "INSERT OR REPLACE INTO ofertas(_id, id_tienda, id_categoria, titulo, descripcion, url_img, url_compra, " +
                    "precio_inicial, precio_actual, caducidad, destacado, nombre_tienda)" +
                    " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public OfertasDao(SQLiteDatabase db) {
        this.db = db;
        // Compiled once so that every insert reuses it and only rebinds values.
        this.insertStatement = this.db.compileStatement(INSERT);
    }

    /**
     * Inserta en la tabla 'ofertas' la oferta object
     *
     * @param object Oferta a insertar
     * @return 0
     */
    @Override
    public long insert(Oferta object) {
        // Clears earlier bindings first; the five string fields must be non-null since bindString
        // rejects null, and the prices are bound as doubles.
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(1, object.getId());
        this.insertStatement.bindLong(2, object.getIdTienda());
        this.insertStatement.bindLong(3, object.getIdCategoria());
        this.insertStatement.bindString(4, object.getTitulo());
        this.insertStatement.bindString(5, object.getDescripcion());
        this.insertStatement.bindString(6, object.getUrl_img());
        this.insertStatement.bindString(7, object.getUrl_compra());
        this.insertStatement.bindDouble(8, object.getPrecio_inicial());
        this.insertStatement.bindDouble(9, object.getPrecio_actual());
        this.insertStatement.bindLong(10, object.getCaducidad());
        this.insertStatement.bindLong(11, object.getDestacado());
        this.insertStatement.bindString(12, object.getNombreTienda());
        this.insertStatement.executeInsert();
        return 0;

    }

    /**
     * No hace nada
     *
     * @param unUsed Oferta
     */
    @Override
    public void update(Oferta unUsed) {
    }

    /**
     * Borra físicamente la oferta object de la BBDD
     *
     * @param object Oferta a eliminar
     */
    @Override
    public void delete(Oferta object) {
        db.delete("ofertas", "_id = ?", new String[]{String.valueOf(object.getId())});
    }

    /**
     * Borra físicamente todas las ofertas de la tabla 'ofertas'
     */
    public void deleteAll() {
        // Deletes one row at a time by _id from a snapshot read just before, so rows inserted
        // after getAll returns are left in place.
        List<Oferta> lista = getAll();
        for (Oferta item : lista) {
            delete(item);
        }
    }

    /**
     * @return Oferta
     */
    @Override
    public Oferta get(long id) {
        Oferta oferta = null;
        // The id goes in as a bound argument rather than being concatenated into the SQL.
        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(id)};
        Cursor c = db.query("ofertas", null, whereClause, whereArgs, null, null, null);
        // Only the first row is mapped; when no offer has this id the method returns null.
        if (c.moveToFirst()) {
            oferta = cursorToItem(c);
        }
        c.close();
        return oferta;
    }

    /**
     * OVERLOADING
     *
     * @return Oferta
     */
    public Oferta get(int id) {
        // Same query as get(long); Java picks this overload for int arguments and the other for
        // long ones, and both return null when nothing matches.
        Oferta oferta = null;
        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(id)};
        Cursor c = db.query("ofertas", null, whereClause, whereArgs, null, null, null);
        if (c.moveToFirst()) {
            oferta = cursorToItem(c);
        }
        c.close();
        return oferta;
    }

    /**
     * @return List con todas las ofertas
     */
    @Override
    public List<Oferta> getAll() {
        List<Oferta> lista = new ArrayList<Oferta>();
        // No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
        Cursor cursor = db.query("ofertas", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Oferta elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Devuelve una List con todas las ofertas de la tienda con id idTienda
     *
     * @return List de Oferta
     */
    public List<Oferta> getAllById(int idTienda) {
        // Filters on id_tienda, the shop, not on the offer's own _id; like getAll, it sets no
        // ordering.
        String whereClause = "id_tienda=?";
        String[] whereArgs = {String.valueOf(idTienda)};
        List<Oferta> lista = new ArrayList<Oferta>();
        Cursor cursor = db.query("ofertas", null, whereClause, whereArgs, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Oferta elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Parsea un cursor de SQL a un objeto Oferta
     *
     * @param c cursor de SQL
     * @return Oferta
     */
    @Override
    public Oferta cursorToItem(Cursor c) {
        // Maps the row the cursor currently sits on and locates each of the twelve columns by
        // name, so the cursor must come from a query that selects them all.
        Oferta item = new Oferta();
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setIdTienda(c.getInt(c.getColumnIndex("id_tienda")));
        item.setIdCategoria(c.getInt(c.getColumnIndex("id_categoria")));
        item.setTitulo(c.getString(c.getColumnIndex("titulo")));
        item.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
        item.setUrl_img(c.getString(c.getColumnIndex("url_img")));
        item.setUrl_compra(c.getString(c.getColumnIndex("url_compra")));
        item.setPrecio_inicial(c.getFloat(c.getColumnIndex("precio_inicial")));
        item.setPrecio_actual(c.getFloat(c.getColumnIndex("precio_actual")));
        item.setCaducidad(c.getInt(c.getColumnIndex("caducidad")));
        item.setDestacado(c.getInt(c.getColumnIndex("destacado")));
        item.setNombreTienda(c.getString(c.getColumnIndex("nombre_tienda")));
        return item;
    }

    /**
     * Obtiene la URL de la imagen
     *
     * @param idOferta el ID de la oferta
     * @return URL de la imagen
     */
    public String getImgUrl(int idOferta) {
        // This initial value is returned unchanged when no offer has idOferta.
        String url = "";
        String whereClause = "_id= ?";
        String[] args = {String.valueOf(idOferta)};
        Cursor c = db.query("ofertas", null, whereClause, args, null, null, null);
        if (c.moveToFirst()) {
            // Only url_img is read, although the query selects every column of the row.
            url = c.getString(c.getColumnIndex("url_img"));
        }
        c.close();
        return url;
    }
}
