package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Especie;

import java.util.ArrayList;
import java.util.List;

/**
 * Same layout and encoding as EspeciesDao but over the especies_visto table, so both must stay in
 * step if the format changes.
 */
public class EspeciesVistoDao implements Dao<Especie> {

    /**
     * INSERT OR REPLACE overwrites any row with the same _id.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO especies_visto(_id, direccion, nombre, timestamp, img_urls, campos, orden, visto) values (?, ?, ?, ?, ?, ?, ?, ?);";
    private String separator = ";";
    private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    /**
     *
     * @param db Bbdd sobre la que se opera
     */
    public EspeciesVistoDao(SQLiteDatabase db){
        this.db = db;
        this.insertStatement = this.db.compileStatement(INSERT);
    }

    /**
     * Photo URLs and campos are joined with ";" exactly as in EspeciesDao; cursorToItem relies on
     * this format.
     */
    @Override
    public long insert(Especie type) {
        int i = 1;
        this.insertStatement.clearBindings();
        this.insertStatement.bindLong(i++, type.getId());
        this.insertStatement.bindLong(i++, type.getIdCategoria());
        this.insertStatement.bindString(i++, type.getNombre());
        this.insertStatement.bindLong(i++, type.getTimestamp());
        List<String> lista = type.getUrlFotos();
        StringBuilder img_urls = new StringBuilder();
        //Concateno las urls de las fotos para usar sqlite y no almacenadas de golpe
        this.separator = "";
        for(String s : lista){
            img_urls.append(this.separator);
            img_urls.append(s);
            this.separator = ";";
        }
        this.insertStatement.bindString(i++, img_urls.toString());
        List<List<String>> listaDeListas = type.getCampos();
        //Concateno los campos para usar sqlite y no almacenar la lista de golpe
        StringBuilder campos = new StringBuilder();
        // All inner lists are flattened together; reading back assumes pairs, so [["k","v"]] is
        // stored as "k;v" and rebuilt as one pair.
        this.separator = "";
        for(List<String> s : listaDeListas){
            for(String s2 : s) {
                campos.append(this.separator);
                campos.append(s2);
                this.separator = ";";
            }
        }
        this.insertStatement.bindString(i++, campos.toString());
        this.insertStatement.bindLong(i++, type.getOrden());
        // visto is written as 1 or 0, which getAllVisto matches against.
        this.insertStatement.bindLong(i++, (type.isVisto()) ? 1 : 0);

        this.insertStatement.executeInsert();
        // Always returns 0, not the row id.
        return 0;
    }

    @Override
    public void update(Especie type) {

    }

    @Override
    public void delete(Especie type) {
        this.db.delete("especies_visto", "_id = ?", new String[] { String.valueOf(type.getId()) });
    }

    /**
     * Borra todas las especies
     */
    public void deleteAll() {
        // Deletes one row at a time using the rows returned by getAll.
        List<Especie> lista= this.getAll();

        for(Especie item: lista)
        {
            this.delete(item);
        }
    }

    /**
     * Obtiene la especie con ese id
     */
    @Override
    public Especie get(long id) {
        Especie item= null;
        Cursor c = this.db.query("especies_visto", null, "_id = ?",  new String[] { String.valueOf(id) }, null, null, null);
        if (c.moveToFirst()) {
            item = this.cursorToItem(c);
        }
        c.close();
        return item;
    }

    /**
     * Obtiene las especies a partir de la categoria
     */
    public List<Especie> getByPare(long id) {
        List<Especie> lista = new ArrayList<Especie>();

        // The id is concatenated into the where clause; results are ordered by orden.
        Cursor cursor = this.db.query("especies_visto", null, "direccion = "+id, null, null, null, "orden");

        //Nos aseguramos que existe al menos un registro
        if (cursor.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            while(!cursor.isAfterLast()) {
                Especie elemento = this.cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Obtiene todos los elementos de la clase.
     */
    @Override
    public List<Especie> getAll() {
        List<Especie> lista = new ArrayList<Especie>();
        Cursor cursor = this.db.query(
                "especies_visto",
                null,
                null,
                null,
                null,
                null,
                "orden"
        );

        //Nos aseguramos que existe al menos un registro
        if (cursor.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            while(!cursor.isAfterLast()) {
                Especie elemento = this.cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Obtiene todos los elementos vistos de la clase ordenado por nombre.
     */
    public List<Especie> getAllVisto() {
        String selection = "visto = ?";
        // Matches only rows whose visto is 1, as written by insert for a seen species.
        String[] selectionArgs = {String.valueOf(1)};

        List<Especie> lista = new ArrayList<Especie>();
        Cursor cursor = this.db.query(
                "especies_visto",
                null,
                selection,
                selectionArgs,
                null,
                null,
                "nombre"
        );

        //Nos aseguramos que existe al menos un registro
        if (cursor.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            while(!cursor.isAfterLast()) {
                Especie elemento = this.cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Obtiene un elemento a partir de su cursor
     * @param c Cursor para hacer el cursorToItem
     * @return Devuelve el elemento creado
     */
    @Override
    public Especie cursorToItem(Cursor c) {
        Especie item = new Especie();
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setIdCategoria(c.getInt(c.getColumnIndex("direccion")));
        item.setNombre(c.getString(c.getColumnIndex("nombre")));
        item.setTimestamp(c.getInt(c.getColumnIndex("timestamp")));
        // An empty img_urls string yields a single empty element in the list.
        String[] urlArray = c.getString(c.getColumnIndex("img_urls")).split(";");
        List<String> lista = new ArrayList<String>();
        for(String s : urlArray) {
            lista.add(s);
        }
        item.setUrlFotos(lista);
        String[] camposArray = c.getString(c.getColumnIndex("campos")).split(";");
        List<List<String>> listaDeListas = new ArrayList<List<String>>();
        List<String> lista1 = new ArrayList<String>();
        int contador = 0;
        for(String s : camposArray){
            contador++;
            lista1.add(s);
            // Every second entry closes a pair; a leftover odd entry is dropped.
            if(contador % 2 == 0){
                listaDeListas.add(lista1);
                lista1 = new ArrayList<String>();
            }
        }
        item.setCampos(listaDeListas);
        item.setVisto(c.getInt(c.getColumnIndex("visto")));
        item.setOrden(c.getInt(c.getColumnIndex("orden")));
        return item;
    }

    public List<String> getImgUrls(int id){
        List<String> items = new ArrayList<String>();
        // Empty list when the id is not found.
        Cursor c = this.db.query("especies_visto", null, "_id= ?",  new String[] { String.valueOf(id) }, null, null, null);
        if (c.moveToFirst()) {
            String[] urlArray = c.getString(c.getColumnIndex("img_urls")).split(";");
            for(String s : urlArray) {
                items.add(s);
            }
        }
        c.close();
        return items;
    }

}
