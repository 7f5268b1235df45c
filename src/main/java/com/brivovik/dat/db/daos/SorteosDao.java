/*
 * Stores Sorteo records in the SQLite table sorteos and reads them back. insert binds all eight
 * columns to one statement compiled in the constructor, and uses OR REPLACE to overwrite a row
 * that clashes on a unique key. Every read turns rows into objects through cursorToItem. Listings
 * are ordered by _id, optionally filtered by estado, and updateSorteoReclamado changes only the
 * reclamado column of a single row.
 */
package com.brivovik.dat.db.daos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Sorteo;

import java.util.ArrayList;
import java.util.List;

public class SorteosDao implements Dao<Sorteo> {

    private SQLiteDatabase db;
    /**
     * Compiled once and reused by each insert, so every call rebinds all eight parameters after
     * clearing the old ones.
     */
    private SQLiteStatement insertStatement;
    private static final String INSERT = "INSERT OR REPLACE INTO " +
            "sorteos(_id, titulo, time_sorteo, time_inicio, time_fin, ganador, estado, reclamado)" +
            " values (?, ?, ?, ?, ?, ?, ?, ?);";

    public SorteosDao(SQLiteDatabase db) {
        this.db = db;
        insertStatement = db.compileStatement(INSERT);
    }

    @Override
    public long insert(Sorteo type) {
        insertStatement.clearBindings();
        insertStatement.bindLong(1, type.getId());
        // Android's bindString rejects null, so titulo and ganador must be non-null.
        insertStatement.bindString(2, type.getTitulo());
        insertStatement.bindLong(3, type.getTime_sorteo());
        insertStatement.bindLong(4, type.getTime_inicio());
        insertStatement.bindLong(5, type.getTime_fin());
        insertStatement.bindString(6, type.getGanador());
        insertStatement.bindLong(7, type.getEstado());
        insertStatement.bindLong(8, type.getReclamado());
        // The row id from executeInsert is not kept; insert returns 0 on every call.
        insertStatement.executeInsert();
        return 0;
    }

    @Override
    public void update(Sorteo type) {

    }

    @Override
    public void delete(Sorteo type) {
        db.delete("sorteos", "_id = ?", new String[]{String.valueOf(type.getId())});
    }

    /**
     * Reads all rows through getAll, then deletes each by _id; nothing happens on an empty table.
     */
    public void deleteAll() {
        List<Sorteo> lista = getAll();
        for (Sorteo dc: lista) {
            delete(dc);
        }
    }

    @Override
    public Sorteo get(long id) {
        Sorteo item = null;
        // Gives null when no row has this id; otherwise only the first row is converted.
        Cursor c = db.query("sorteos", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }

    @Override
    public List<Sorteo> getAll() {
        List<Sorteo> lista = new ArrayList<>();
        Cursor cursor = db.query("sorteos", null, null, null, null, null, "_id");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Sorteo elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    public List<Sorteo> getAllByEstado(int estado) {
        List<Sorteo> lista = new ArrayList<>();
        // estado is bound as an argument rather than concatenated; matches come back by _id, and
        // no match gives an empty list.
        Cursor cursor = db.query("sorteos", null, "estado = ?", new String[] {String.valueOf(estado)}, null, null, "_id");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Sorteo elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    @Override
    public Sorteo cursorToItem(Cursor c) {
        Sorteo item = new Sorteo();
        // Each column is found by name, so the cursor must include all eight; the null column
        // lists used here select them all.
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setTitulo(c.getString(c.getColumnIndex("titulo")));
        item.setTime_sorteo(c.getInt(c.getColumnIndex("time_sorteo")));
        item.setTime_inicio(c.getInt(c.getColumnIndex("time_inicio")));
        item.setTime_fin(c.getInt(c.getColumnIndex("time_fin")));
        item.setGanador(c.getString(c.getColumnIndex("ganador")));
        item.setEstado(c.getInt(c.getColumnIndex("estado")));
        item.setReclamado(c.getInt(c.getColumnIndex("reclamado")));
        return item;
    }

    /**
     * Sets reclamado to value for this one id and leaves other columns unchanged; an id with no
     * row updates nothing.
     */
    public void updateSorteoReclamado(int idSorteo, int value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("reclamado", value);
        String where = "_id=?";
        String[] whereArgs = {String.valueOf(idSorteo)};
        db.update("sorteos", initialValues, where, whereArgs);
    }

}
