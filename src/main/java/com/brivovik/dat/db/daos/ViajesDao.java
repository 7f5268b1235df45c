/*
 * Stores and reads trip records (Viaje) in the SQLite table viajes, one column per field. insert
 * writes through a single INSERT OR REPLACE statement compiled in the constructor, and reads map
 * each cursor row back into a Viaje with cursorToItem. Trips can be listed in full ordered by
 * price or filtered by id_agencia, and rows are removed by _id.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Viaje;

import java.util.ArrayList;
import java.util.List;

public class ViajesDao implements Dao<Viaje> {

    /**
     * Names 11 columns in the same order as the 11 placeholders that insert binds; img_blob is not
     * listed, so a row replaced by OR REPLACE gets that column's default.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO viajes(_id, nombre, img_url, pais, precio, nombre_agencia, aclaraciones, incluye, timestamp, id_agencia, destacado) values " +
            "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public ViajesDao(SQLiteDatabase db) {
        this.db = db;

        insertStatement = db.compileStatement(INSERT);
    }

    /**
     * Binds each Viaje field by position, with getFecha going into the timestamp column, and
     * always returns 0, not a row id. bindString throws on null, so the string getters must return
     * non-null values.
     */
    @Override
    public long insert(Viaje type) {
        insertStatement.clearBindings();
        insertStatement.bindLong(1, type.getId());
        insertStatement.bindString(2, type.getNombre());
        insertStatement.bindString(3, type.getImg_url());
        insertStatement.bindString(4, type.getPais());
        insertStatement.bindDouble(5, type.getPrecio());
        insertStatement.bindString(6, type.getNombreAgencia());
        insertStatement.bindString(7, type.getAclaraciones());
        insertStatement.bindString(8, type.getIncluye());
        insertStatement.bindLong(9, type.getFecha());
        insertStatement.bindLong(10, type.getId_agencia());
        insertStatement.bindLong(11, type.getDestacado());
        insertStatement.executeInsert();
        return 0;
    }

    @Override
    public void update(Viaje type) {

    }

    @Override
    public void delete(Viaje type) {

        db.delete("viajes", "_id = ?",
                new String[] { String.valueOf(type.getId()) });
    }

    /**
     * Loads every trip through getAll, then deletes each one by _id.
     */
    public void deleteAll(){
        List<Viaje> lista = getAll();
        for(Viaje item: lista){
            delete(item);
        }
    }

    /**
     * Returns null when no trip has the given _id.
     */
    @Override
    public Viaje get(long id) {
        Viaje item = null;
        Cursor c = db
                .query("viajes", null, "_id = ?",
                        new String[] { String.valueOf(id) }, null, null, null);
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }


    /**
     * Ordered by precio ascending, unlike the _id ordering used elsewhere; an empty table gives an
     * empty list.
     */
    @Override
    public List<Viaje> getAll() {
        List<Viaje> lista = new ArrayList<Viaje>();

        Cursor cursor = db.query("viajes", null, null,
                null, null, null, "precio");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Viaje elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Returns only trips whose id_agencia matches, ordered by _id; no match gives an empty list.
     */
    public List<Viaje> getAllByIdAgencia(long idAgencia) {
        List<Viaje> lista = new ArrayList<Viaje>();

        Cursor cursor = db.query("viajes", null,
                "id_agencia = ?", new String[] { String.valueOf(idAgencia)},
                null, null, "_id");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Viaje elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Reads by column name, so the cursor must hold every column used here. destacado is passed on
     * as the raw int, and img_blob is read though insert never writes it.
     */
    @Override
    public Viaje cursorToItem(Cursor c) {
        Viaje item = new Viaje();
        item.setId(
                c.getInt(c.getColumnIndex("_id")));
        item.setNombre(
                c.getString(c.getColumnIndex("nombre")));
        item.setImg_url(
                c.getString(c.getColumnIndex("img_url")));
        item.setPais(
                c.getString(c.getColumnIndex("pais")));
        item.setPrecio(
                c.getDouble(c.getColumnIndex("precio")));
        item.setNombreAgencia(
                c.getString(c.getColumnIndex("nombre_agencia")));
        item.setAclaraciones(
                c.getString(c.getColumnIndex("aclaraciones")));
        item.setIncluye(
                c.getString(c.getColumnIndex("incluye")));
        item.setFecha(
                c.getInt(c.getColumnIndex("timestamp")));
        item.setId_agencia(
                c.getInt(c.getColumnIndex("id_agencia")));
        item.setDestacado(
                c.getInt(c.getColumnIndex("destacado")));
        item.setImg_blob(
                c.getBlob(c.getColumnIndex("img_blob")));
        return item;
    }

    /**
     * Returns the trip's img_url, or an empty string when no row matches.
     */
    public String getImgUrl(int idViaje){
        String item = "";
        Cursor c = db
                .query("viajes", null, "_id= ?",
                        new String[] { String.valueOf(idViaje) }, null, null, null);
        if (c.moveToFirst()) {
            item = c.getString(c.getColumnIndex("img_url"));
        }
        c.close();
        return item;
    }
}
