/*
 * Stores and reads notifications in the SQLite table notificaciones, each tied to a centre through
 * id_centro. Writes go through one statement compiled in the constructor and rebound on every
 * insert. Reads run queries and hand each row to cursorToItem, which maps columns by name into a
 * Notificacion. The bulk deletes first load the matching rows with getAll or getAllByIdCentro and
 * then remove them one at a time by _id through delete.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Notificacion;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase implementa las operaciones básicas sobre la tabla 'notificaciones'
 *
 */
public class NotificacionesDao implements Dao<Notificacion> {

    /**
     * OR REPLACE means an insert whose key clashes with an existing row deletes that row and
     * writes the new one, so inserting the same notification again overwrites it.
     */
    private static final String INSERT =
            "INSERT OR REPLACE INTO notificaciones(_id, id_centro, titulo, description, fecha, image)" +
                    " values (?, ?, ?, ?, ?, ?);";

    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public NotificacionesDao(SQLiteDatabase db) {
        this.db = db;
        // The statement is compiled once here, so each insert only rebinds its six parameters
        // instead of parsing the SQL again.
        this.insertStatement = this.db.compileStatement(INSERT);
    }

    @Override
    public long insert(Notificacion object) {
        // Clears the previous call's values before binding; titulo, description and urlImage must
        // be non-null because bindString rejects null.
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(1, object.getId());
        this.insertStatement.bindLong(2, object.getIdCentro());
        this.insertStatement.bindString(3, object.getTitulo());
        this.insertStatement.bindString(4, object.getDescription());
        this.insertStatement.bindLong(5, object.getFecha());
        this.insertStatement.bindString(6, object.getUrlImage());
        this.insertStatement.executeInsert();
        // The caller gets 0, not the row id that executeInsert returns.
        return 0;
    }

    @Override
    public void update(Notificacion object) {
    }
    //Elimina la notificación object de la BBDD
    @Override
    public void delete(Notificacion object) {
        db.delete("notificaciones", "_id = ?", new String[]{String.valueOf(object.getId())});
    }
    //Borra todas las notificaciones de la BBDD
    public void deleteAll() {
        // Loads every row first and then deletes them one by one by _id, so an empty table runs no
        // delete at all.
        List<Notificacion> lista = getAll();
        for (Notificacion item : lista) {
            delete(item);
        }
    }

    /**
     * Borra todas las notificaciones asociadas al centro idCentro
     */
    public void deleteAllByIdCentro(long idCentro) {
        List<Notificacion> lista = getAllByIdCentro(idCentro);
        for (Notificacion item : lista) {
            delete(item);
        }
    }

    @Override
    public Notificacion get(long id) {
        Notificacion item = null;
        Cursor c = db.query("notificaciones", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        // Only the first matching row is mapped; with no match the method returns null.
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }

    @Override
    public List<Notificacion> getAll() {
        List<Notificacion> lista = new ArrayList<>();
        Cursor cursor = db.query("notificaciones", null, null, null, null, null, "_id");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Notificacion elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Obtiene todas las notificaciones asociadas al centro idCentro (ordenadas por fecha descendente)
     */
    public List<Notificacion> getAllByIdCentro(long idCentro) {
        List<Notificacion> lista = new ArrayList<>();
        Cursor cursor = db.query("notificaciones", null,
                "id_centro = ?", new String[]{String.valueOf(idCentro)},
                null, null, "fecha DESC");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Notificacion elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }
    //Método que convierte un cursor en un objeto notificación
    @Override
    public Notificacion cursorToItem(Cursor c) {
        // Reads whatever row the cursor points at, so callers must position it first; columns are
        // found by name, which works because the queries select every column.
        Notificacion item = new Notificacion();
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setIdCentro(c.getInt(c.getColumnIndex("id_centro")));
        item.setTitulo(c.getString(c.getColumnIndex("titulo")));
        item.setDescription(c.getString(c.getColumnIndex("description")));
        item.setFecha(c.getInt(c.getColumnIndex("fecha")));
        item.setUrlImage(c.getString(c.getColumnIndex("image")));
        return item;
    }
}
