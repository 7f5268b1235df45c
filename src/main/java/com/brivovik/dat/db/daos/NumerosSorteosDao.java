package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Numero;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase implementa las operaciones básicas sobre la tabla 'numeros_sorteos'
 *
 */
public class NumerosSorteosDao implements Dao<Numero> {
    /**
     * With no _id in the list, the replace only takes effect if the table declares a unique key
     * over these columns; otherwise duplicates are stored.
     */
    private static final String INSERT =
            "INSERT OR REPLACE INTO numeros_sorteos(id_sorteo, numero)" +
                    " values (?, ?);";
    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public NumerosSorteosDao(SQLiteDatabase db) {
        this.db = db;
        this.insertStatement = this.db.compileStatement(INSERT);
    }

    /**
     * Inserta el Numero object en la tabla 'numeros_sorteos'
     *
     * @param object Numero a insertar
     */
    @Override
    public long insert(Numero object) {
        // Clearing bindings keeps values from the previous call out of the reused statement.
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(1, object.getIdSorteo());
        // A null numero makes bindString throw.
        this.insertStatement.bindString(2, object.getNumero());
        this.insertStatement.executeInsert();
        // Always returns 0.
        return 0;
    }

    /**
     * No hace nada
     */
    @Override
    public void update(Numero object) {
    }

    /**
     * Borrado físico del número en la tabla 'numeros_sorteos'
     *
     * @param object Numero a eliminar
     */
    @Override
    public void delete(Numero object) {
        // A row is identified by the pair id_sorteo and numero, so only the exact pair is removed.
        db.delete("numeros_sorteos",
                "id_sorteo = ? AND numero = ?",
                new String[]{String.valueOf(object.getIdSorteo()), object.getNumero()});
    }

    /**
     * Borrado físico de todos los números de la tabla 'numeros_sorteos'
     */
    public void deleteAll() {
        // Rebuilds every row in memory and deletes each by its pair; an empty table runs nothing.
        List<Numero> lista = getAll();
        for (Numero item : lista) {
            delete(item);
        }
    }

    /**
     * Siempre devuelve null
     */
    @Override
    public Numero get(long id) {
        return null;
    }

    /**
     * Obtiene todos los números de la tabla 'numeros_sorteos'
     *
     * @return List de Numero
     */
    @Override
    public List<Numero> getAll() {
        List<Numero> lista = new ArrayList<>();
        Cursor cursor = db.query("numeros_sorteos", null, null, null, null, null, "id_sorteo");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Numero elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Obtiene todos los números de la tabla 'numeros_sorteos' asociados al sorteo idSorteo
     *
     * @param idSorteo idSorteo del sorteo
     * @return List de Numero
     */
    public List<Numero> getAllByIdSorteo(int idSorteo) {
        List<Numero> lista = new ArrayList<>();
        // numero is text, so ordering is lexicographic: "10" sorts before "9".
        Cursor cursor = db.query("numeros_sorteos", null, "id_sorteo = ?", new String[]{String.valueOf(idSorteo)}, null, null, "numero");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Numero elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Parsea el cursor a un numero
     *
     * @param c cursor de SQL
     * @return Numero
     */
    @Override
    public Numero cursorToItem(Cursor c) {
        Numero item = new Numero();
        // id_sorteo is read as int, matching the int parameter of getAllByIdSorteo.
        item.setIdSorteo(c.getInt(c.getColumnIndex("id_sorteo")));
        item.setNumero(c.getString(c.getColumnIndex("numero")));
        return item;
    }
}
