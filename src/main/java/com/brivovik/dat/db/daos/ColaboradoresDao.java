package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.brivovik.dat.objects.Colaborador;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the colaboradores table; every method runs on the database handed to the constructor,
 * and one compiled insert statement is reused across calls.
 */
public class ColaboradoresDao implements Dao<Colaborador>{
    /**
     * INSERT OR REPLACE means inserting an existing _id overwrites that row instead of failing, so
     * repeated syncs never create duplicates.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO colaboradores(_id, nombre, descripcion, curriculum, img_url, logo_url) values (?, ?, ?, ?, ?, ?);";


    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    public ColaboradoresDao(SQLiteDatabase db) {
        this.db = db;
        // The statement is compiled once here and rebound on each insert; it stays tied to this db
        // instance.
        this.insertStatement = db.compileStatement(INSERT);
    }

    /**
     * Inserta un elemento en la tabla colaboradores
     */
    @Override
    public long insert(Colaborador type) {
        int i = 1;
        // Clearing first keeps no value from the previous call bound to a slot.
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(i++, type.getId());
        // Bind order must match the column list in INSERT: _id, nombre, descripcion, curriculum,
        // img_url, logo_url.
        this.insertStatement.bindString(i++, type.getNombre());
        this.insertStatement.bindString(i++, type.getDescripcion());
        this.insertStatement.bindString(i++, type.getCurriculum());
        this.insertStatement.bindString(i++, type.getUrlImagen());
        this.insertStatement.bindString(i++, type.getUrlLogo());

        this.insertStatement.executeInsert();
        // Always returns 0, not the row id from executeInsert, so callers cannot learn the
        // inserted row from it.
        return 0;
    }

    /**
     * Actualiza un elemento de la tabla colaboradores (ahora se borran los datos)
     */
    @Override
    public void update(Colaborador type) {
        //No está preparada para actualizar, así que la elimino...
        this.db.delete("colaboradores", "_id = ?", new String[]{String.valueOf(type.getId())});
    }

    /**
     * Borra un elemento de la tabla colaboradores
     */
    @Override
    public void delete(Colaborador type) {
        // The id is passed as a bound argument, so no quoting is needed for the where clause.
        this.db.delete("colaboradores", "_id = ?", new String[]{String.valueOf(type.getId())});
    }

    /**
     * Obtiene al elemento con el id especificado
     */
    @Override
    public Colaborador get(long id) {
        Colaborador item= null;
        // Null columns selects every column, which cursorToItem needs; at most one row is expected
        // because _id is the key.
        Cursor c = this.db.query("colaboradores", null, "_id = ?",  new String[] { String.valueOf(id) }, null, null, null);
        if (c.moveToFirst()) {
            item = this.cursorToItem(c);
        }
        c.close();
        // Returns null when no row has that id.
        return item;
    }

    /**
     * Obtiene todos los elementos de la clase.
     */
    @Override
    public List<Colaborador> getAll() {
        List<Colaborador> lista = new ArrayList<Colaborador>();
        // Rows come back sorted by nombre.
        Cursor cursor = this.db.query("colaboradores", null, null, null, null, null, "nombre");

        //Nos aseguramos que existe al menos un registro
        if (cursor.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            while(!cursor.isAfterLast()) {
                Colaborador elemento = this.cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        Log.d("DEBUG2", "" + lista.size());
        return lista;
    }

    /**
     * Borra todos los colaboradores de la base de datos.
     */
    public void deleteAll() {
        // Deletes row by row through delete, one statement per collaborator read by getAll.
        List<Colaborador> lista= this.getAll();

        for(Colaborador item: lista)
        {
            this.delete(item);
        }
    }

    public String getImgUrl(int idColaborador) {
        // Returns an empty string, not null, when no collaborator has that id.
        String item = "";
        Cursor c = this.db.query("colaboradores", null, "_id= ?",  new String[] { String.valueOf(idColaborador) }, null, null, null);
        if (c.moveToFirst()) {
            item = c.getString(c.getColumnIndex("img_url"));

        }
        c.close();
        return item;
    }

    /**
     * Same lookup as getImgUrl but reads logo_url; empty string when not found.
     */
    public String getLogoUrl(int idColaborador) {
        String item = "";
        Cursor c = this.db.query("colaboradores", null, "_id= ?",  new String[] { String.valueOf(idColaborador) }, null, null, null);
        if (c.moveToFirst()) {
            item = c.getString(c.getColumnIndex("logo_url"));
        }
        c.close();
        return item;
    }

    /*
     * Obtiene un elemento a partir de su cursor
     * @param c Cursor para hacer el cursorToItem
     * @return Devuelve el elemento creado
     */
    @Override
    public Colaborador cursorToItem(Cursor c) {
        Colaborador item = new Colaborador();
        // Column names here must match the table columns; getColumnIndex returns -1 for an unknown
        // name.
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setNombre(c.getString(c.getColumnIndex("nombre")));
        item.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
        item.setCurriculum(c.getString(c.getColumnIndex("curriculum")));
        item.setUrlImagen(c.getString(c.getColumnIndex("img_url")));
        item.setUrlLogo(c.getString(c.getColumnIndex("logo_url")));

        return item;
    }

}
