/*
 * Keeps board notifications in the table notificaciones_tablero, following the same pattern as the
 * per-centre notification DAO but without a centre column and with the image stored in urlImage.
 * Inserts rebind one statement compiled in the constructor, and reads map each row through
 * cursorToItem. deleteAll loads every row before deleting each one by _id.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Notificacion;

import java.util.ArrayList;
import java.util.List;

public class NotificacionesTableroDao implements Dao<Notificacion> {

    /**
     * OR REPLACE turns an insert whose key clashes with an existing row into an overwrite of that
     * row.
     */
    private static final String INSERT =
            "INSERT OR REPLACE INTO notificaciones_tablero(_id, titulo, description, fecha, urlImage)" +
                    " values (?, ?, ?, ?, ?);";

    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public NotificacionesTableroDao(SQLiteDatabase db) {
        this.db = db;
        this.insertStatement = this.db.compileStatement(INSERT);
    }

    @Override
    public long insert(Notificacion object) {
        // Resets the shared statement before binding five parameters; the three bindString values
        // must be non-null.
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(1, object.getId());
        this.insertStatement.bindString(2, object.getTitulo());
        this.insertStatement.bindString(3, object.getDescription());
        this.insertStatement.bindLong(4, object.getFecha());
        this.insertStatement.bindString(5, object.getUrlImage());
        this.insertStatement.executeInsert();
        // Returns 0 regardless of the row id produced by executeInsert.
        return 0;
    }

    @Override
    public void update(Notificacion object) {
    }

    @Override
    public void delete(Notificacion object) {
        db.delete("notificaciones_tablero", "_id = ?", new String[]{String.valueOf(object.getId())});
    }

    public void deleteAll(){
        List<Notificacion> lista = getAll();
        for (Notificacion item : lista) {
            delete(item);
        }
    }

    @Override
    public Notificacion get(long id) {
        Notificacion item = null;
        Cursor c = db.query("notificaciones_tablero", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        // Null is returned when no row has this _id.
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }

    @Override
    public List<Notificacion> getAll() {
        List<Notificacion> lista = new ArrayList<>();
        // Sorted by _id DESC, so the highest ids come first in the list.
        Cursor cursor = db.query("notificaciones_tablero", null, null, null, null, null, "_id DESC");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()){
                Notificacion elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    @Override
    public Notificacion cursorToItem(Cursor c) {
        Notificacion item = new Notificacion();
        // Each column is looked up by name, so the cursor must come from a query that selects them
        // all and must sit on a valid row.
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setTitulo(c.getString(c.getColumnIndex("titulo")));
        item.setDescription(c.getString(c.getColumnIndex("description")));
        item.setFecha(c.getInt(c.getColumnIndex("fecha")));
        item.setUrlImage(c.getString(c.getColumnIndex("urlImage")));
        return item;
    }
}
