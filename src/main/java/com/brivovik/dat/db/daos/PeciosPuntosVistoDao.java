/*
 * Keeps a second set of PecioPunto records in the SQLite table pecios_puntos_visto. It uses the
 * same columns, ';' encoding and reused insert statement as the peciospuntos class in this
 * package. insert joins the photo list and the nested campos strings into ';'-separated strings.
 * cursorToItem splits them back and treats a stored empty URL string as no photos. Every read
 * turns rows into objects through cursorToItem, and listings are ordered by orden. Unlike its
 * counterpart, the category deletes load every row and test the category in Java before deleting
 * each match by _id.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Data object representation of CRUD operations for PecioPunto.
 */
public class PeciosPuntosVistoDao implements Dao<PecioPunto> {

    private SQLiteDatabase db;
    /**
     * Compiled once and shared by all insert calls, so each call must rebind all fourteen
     * parameters.
     */
    private SQLiteStatement insertStatement;
    /**
     * Shared by both joins in insert and reset to empty before each one, so the first element gets
     * no leading ';' and the constructor's ";" is never read.
     */
    private String separator;
    /**
     * SQLite's OR REPLACE deletes a row that clashes on a unique constraint and inserts this one,
     * so storing an item again overwrites it rather than raising an error.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO " +
            "pecios_puntos_visto(_id, id_categoria, nombre, timestamp, img_urls, campos, orden, destacado, visto, lat, lon, localidad, pais, direccion)" +
            " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";


    public PeciosPuntosVistoDao(SQLiteDatabase db) {
        separator = ";";
        this.db = db;
        insertStatement = db.compileStatement(INSERT);
    }

    @Override
    public long insert(PecioPunto type) {
        // Clears the values bound by the previous call, since the statement object is reused.
        insertStatement.clearBindings();
        insertStatement.bindLong(1, type.getId());
        insertStatement.bindLong(2, type.getIdCategoria());
        // bindString rejects null on Android, so nombre, localidad, pais and direccion must all be
        // non-null.
        insertStatement.bindString(3, type.getNombre());
        insertStatement.bindLong(4, type.getTimestamp());

        // URLs are joined with ';' between them, e.g. [a.jpg, b.jpg] becomes "a.jpg;b.jpg" and an
        // empty list becomes ""; a URL containing ';' would split into two when read.
        List<String> lista = type.getUrlFotos();
        StringBuilder stringBuilder = new StringBuilder();
        separator = "";
        for (String s : lista) {
            stringBuilder.append(separator);
            stringBuilder.append(s);
            separator = ";";
        }

        insertStatement.bindString(5, stringBuilder.toString());

        // All inner lists are flattened into one ';' string, e.g. [[Prof, 30], [Año, 1902]]
        // becomes "Prof;30;Año;1902"; reading regroups by pairs, so only two-element inner lists
        // survive the round trip intact.
        List<List<String>> listaDeListas = type.getCampos();
        stringBuilder = new StringBuilder();
        separator = "";
        for (List<String> lista1 : listaDeListas) {
            for (String s : lista1) {
                stringBuilder.append(separator);
                stringBuilder.append(s);
                separator = ";";
            }
        }
        insertStatement.bindString(6, stringBuilder.toString());
        insertStatement.bindLong(7, type.getOrden());
        // Flags are stored as 1 or 0; destacado is read back as true only when it equals 1.
        insertStatement.bindLong(8, type.isDestacado() ? 1 : 0);
        insertStatement.bindLong(9, type.isVisto() ? 1 : 0);
        insertStatement.bindDouble(10, type.getLat());
        insertStatement.bindDouble(11, type.getLon());
        insertStatement.bindString(12, type.getLocalidad());
        insertStatement.bindString(13, type.getPais());
        insertStatement.bindString(14, type.getDireccion());
        // The new row id from executeInsert is not kept, and insert returns 0 on every call.
        insertStatement.executeInsert();
        return 0;
    }

    @Override
    public void update(PecioPunto type) {

    }

    @Override
    public void delete(PecioPunto type) {
        // Deletes by _id only; an id with no row removes nothing.
        db.delete("pecios_puntos_visto", "_id = ?", new String[]{String.valueOf(type.getId())});
    }

    /**
     * Loads every row via getAll and deletes each one separately, so an empty table leaves nothing
     * to do.
     */
    public void deleteAll() {
        List<PecioPunto> lista = getAll();
        for (PecioPunto dc: lista) {
            delete(dc);
        }
    }

    /**
     * The category test runs in memory over the full getAll result rather than in the query, so
     * every row is converted by cursorToItem before it is checked.
     */
    public void deleteAllPuntos() {
        List<PecioPunto> lista = getAll();
        //Delete only the items with category CAT_PUNTO (puntos)
        for (PecioPunto dc: lista) {
            if (dc.getIdCategoria() == Constants.CAT_PUNTO) {
                delete(dc);
            }
        }
    }

    /**
     * Mirrors deleteAllPuntos with CAT_PECIO, again converting every row before the category is
     * checked.
     */
    public void deleteAllPecios() {
        List<PecioPunto> lista = getAll();
        //Delete only the items with category CAT_PECIO (pecios)
        for (PecioPunto dc: lista) {
            if (dc.getIdCategoria() == Constants.CAT_PECIO) {
                delete(dc);
            }
        }
    }

    @Override
    public PecioPunto get(long id) {
        PecioPunto item = null;
        // Gives null when no row has this id; if the cursor has rows, only the first is converted.
        Cursor c = db.query("pecios_puntos_visto", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }

    public List<PecioPunto> getByPare(long id) {
        List<PecioPunto> lista = new ArrayList<>();
        // The long id is concatenated into the selection, so it always forms a numeric literal;
        // results are sorted by orden.
        Cursor cursor = db.query("pecios_puntos_visto", null, "id_categoria = " + id, null, null, null, "orden");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PecioPunto elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    @Override
    public List<PecioPunto> getAll() {
        List<PecioPunto> lista = new ArrayList<>();
        // No selection, so every row comes back in orden order; an empty table gives an empty
        // list.
        Cursor cursor = db.query("pecios_puntos_visto", null, null, null, null, null, "orden");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PecioPunto elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    public List<PecioPunto> getAllPecios() {
        List<PecioPunto> lista = new ArrayList<>();
        // The category constant is concatenated into the selection, matching only rows with that
        // id_categoria, sorted by orden.
        Cursor cursor = db.query("pecios_puntos_visto", null, "id_categoria = " + Constants.CAT_PECIO, null, null, null, "orden");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PecioPunto elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    public List<PecioPunto> getAllPuntos() {
        List<PecioPunto> lista = new ArrayList<>();
        Cursor cursor = db.query("pecios_puntos_visto", null, "id_categoria = " + Constants.CAT_PUNTO, null, null, null, "orden");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                PecioPunto elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    @Override
    public PecioPunto cursorToItem(Cursor c) {
        PecioPunto item = new PecioPunto();
        // Columns are found by name, so the cursor must contain all of them; the queries in this
        // class pass null columns, which selects every one.
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setIdCategoria(c.getInt(c.getColumnIndex("id_categoria")));
        item.setNombre(c.getString(c.getColumnIndex("nombre")));
        item.setTimestamp(c.getInt(c.getColumnIndex("timestamp")));

        String allUrls = c.getString(c.getColumnIndex("img_urls"));
        // An empty stored value yields no elements, so no photos round-trips as an empty list.
        String[] urlArray = allUrls.isEmpty() ? new String[0] : allUrls.split(";");
        List<String> lista = new ArrayList<>();
        for (String s : urlArray) {
            lista.add(s);
        }
        item.setUrlFotos(lista);

        // campos are stored flattened; regroup them in pairs
        String allCampos = c.getString(c.getColumnIndex("campos"));
        // Every second string closes a pair, so "Prof;30;Año;1902" becomes [[Prof, 30], [Año,
        // 1902]]; with an odd count, the trailing string is left in lista1 and dropped.
        String[] camposArray = allCampos.split(";");
        List<List<String>> listaDeListas = new ArrayList<>();
        List<String> lista1 = new ArrayList<>();
        int contador = 0;
        for (String s : camposArray) {
            contador++;
            lista1.add(s);
            if ((contador % 2) == 0) {
                listaDeListas.add(lista1);
                lista1 = new ArrayList<>();
            }
        }
        item.setCampos(listaDeListas);

        // visto keeps the stored int as is, while destacado becomes a boolean that is true only
        // for 1.
        item.setVisto(c.getInt(c.getColumnIndex("visto")));
        item.setDestacado(c.getInt(c.getColumnIndex("destacado")) == 1);
        item.setOrden(c.getInt(c.getColumnIndex("orden")));
        item.setLat(c.getDouble(c.getColumnIndex("lat")));
        item.setLon(c.getDouble(c.getColumnIndex("lon")));
        item.setLocalidad(c.getString(c.getColumnIndex("localidad")));
        item.setPais(c.getString(c.getColumnIndex("pais")));
        item.setDireccion(c.getString(c.getColumnIndex("direccion")));

        return item;
    }

    /**
     * Missing id or a stored "" gives an empty list.
     */
    public List<String> getImgUrls(int idPecioPunto) {
        List<String> items = new ArrayList<>();
        Cursor c = db.query("pecios_puntos_visto", null, "_id= ?", new String[] {String.valueOf(idPecioPunto)}, null, null, null);
        if (c.moveToFirst()) {
            String allUrls = c.getString(c.getColumnIndex("img_urls"));
            // Uses the same empty check as cursorToItem, so both readers return the same URLs for
            // a row.
            String[] urlArray = allUrls.isEmpty() ? new String[0] : allUrls.split(";");
            for (String s : urlArray) {
                items.add(s);
            }
        }
        c.close();
        return items;
    }

}
