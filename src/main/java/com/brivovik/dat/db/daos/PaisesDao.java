/*
 * Stores countries as _id and nombre pairs in the table paises, inserting through one statement
 * compiled in the constructor and reading rows back through cursorToItem. deleteAll empties the
 * table by loading every row with getAll and deleting each one by _id.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Pais;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase implementa las operaciones básicas sobre la tabla 'paises'
 *
 */
public class PaisesDao implements Dao<Pais> {

    /**
     * OR REPLACE lets a country be written again with a clashing key, replacing the existing row.
     */
    private static final String INSERT =
            "INSERT OR REPLACE INTO paises(_id, nombre)" +
                    " values (?, ?);";

    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public PaisesDao(SQLiteDatabase db) {
        this.db = db;
        this.insertStatement = this.db.compileStatement(INSERT);
    }

    @Override
    public long insert(Pais object) {
        // nombre must be non-null because bindString rejects null; the method returns 0 whatever
        // row id executeInsert gives.
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(1, object.getId());
        this.insertStatement.bindString(2, object.getNombre());
        this.insertStatement.executeInsert();
        return 0;
    }

    @Override
    public void update(Pais object) {
    }

    @Override
    public void delete(Pais object) {
        db.delete("paises", "_id = ?", new String[]{String.valueOf(object.getId())});
    }

    public void deleteAll() {
        List<Pais> lista = getAll();
        for (Pais item : lista) {
            delete(item);
        }
    }

    @Override
    public Pais get(long id) {
        Pais item = null;
        Cursor c = db.query("paises", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        if (c.moveToFirst()) {
            // Null when no country has this id.
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }

    @Override
    public List<Pais> getAll() {
        List<Pais> lista = new ArrayList<Pais>();
        // Ordered by nombre, so the list comes back sorted by name under the column's collation.
        Cursor cursor = db.query("paises", null, null, null, null, null, "nombre");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Pais elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    @Override
    public Pais cursorToItem(Cursor c) {
        Pais item = new Pais();
        // Reads the current row by column name; callers must position the cursor before calling.
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setNombre(c.getString(c.getColumnIndex("nombre")));
        return item;
    }
}
