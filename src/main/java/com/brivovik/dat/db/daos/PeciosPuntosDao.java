/*
 * Stores PecioPunto objects in the SQLite table peciospuntos and rebuilds them from query rows.
 * insert binds every field to one statement compiled in the constructor. It joins the photo URL
 * list, and all strings of the nested campos lists, into ';'-separated strings. cursorToItem
 * reverses this by splitting on ';' and regrouping campos into pairs, and every read method turns
 * its rows into objects through it. Listing queries sort by orden, and the category variants
 * filter id_categoria by a value from Constants. The bulk deletes first read the matching rows,
 * then remove them one at a time by _id through delete.
 */
package com.brivovik.dat.db.daos;

import android.content.ContentValues;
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
public class PeciosPuntosDao implements Dao<PecioPunto> {

    private SQLiteDatabase db;
    /**
     * Compiled once in the constructor and reused by every insert call, so each call must bind all
     * fourteen parameters again.
     */
    private SQLiteStatement insertStatement;
    /**
     * Scratch delimiter shared by both joins in insert; each join resets it to empty so the first
     * element gets no leading ';', which means the constructor's value is overwritten before it is
     * ever read.
     */
    private String separator;
    /**
     * On a uniqueness conflict, SQLite's OR REPLACE removes the clashing row and inserts this one,
     * so inserting an item that is already stored overwrites it instead of failing.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO " +
            "peciospuntos(_id, id_categoria, nombre, timestamp, img_urls, campos, orden, destacado, visto, lat, lon, localidad, pais, direccion)" +
            " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";


    public PeciosPuntosDao(SQLiteDatabase db) {
        separator = ";";
        this.db = db;
        insertStatement = db.compileStatement(INSERT);
    }

    @Override
    public long insert(PecioPunto type) {
        // Drops values left over from the previous insert before the new ones are bound.
        insertStatement.clearBindings();
        insertStatement.bindLong(1, type.getId());
        insertStatement.bindLong(2, type.getIdCategoria());
        // Android's bindString rejects null, so nombre, and likewise localidad, pais and direccion
        // below, must be non-null.
        insertStatement.bindString(3, type.getNombre());
        insertStatement.bindLong(4, type.getTimestamp());

        // Joins the URLs with ';' and no trailing delimiter, e.g. [a.jpg, b.jpg] becomes
        // "a.jpg;b.jpg"; a URL that itself contains ';' would come back as two entries.
        List<String> lista = type.getUrlFotos();
        StringBuilder stringBuilder = new StringBuilder();
        separator = "";
        for (String s : lista) {
            stringBuilder.append(separator);
            stringBuilder.append(s);
            separator = ";";
        }

        insertStatement.bindString(5, stringBuilder.toString());

        // Every inner list is appended to one flat ';' string with no group boundary kept, e.g.
        // [[Prof, 30], [Año, 1902]] becomes "Prof;30;Año;1902"; cursorToItem restores the grouping
        // only when each inner list holds exactly two strings.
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
        // Booleans are stored as 1 or 0; cursorToItem turns destacado back into true only for 1.
        insertStatement.bindLong(8, type.isDestacado() ? 1 : 0);
        insertStatement.bindLong(9, type.isVisto() ? 1 : 0);
        insertStatement.bindDouble(10, type.getLat());
        insertStatement.bindDouble(11, type.getLon());
        insertStatement.bindString(12, type.getLocalidad());
        insertStatement.bindString(13, type.getPais());
        insertStatement.bindString(14, type.getDireccion());
        // The row id returned by executeInsert is not kept; insert returns 0 on every call.
        insertStatement.executeInsert();
        return 0;
    }

    @Override
    public void update(PecioPunto type) {

    }

    @Override
    public void delete(PecioPunto type) {
        // Matches on _id alone, so the other fields of the passed item play no part, and an id
        // with no row deletes nothing.
        db.delete("peciospuntos", "_id = ?", new String[]{String.valueOf(type.getId())});
    }

    /**
     * Reads every row through getAll and then issues one delete per row; on an empty table nothing
     * happens.
     */
    public void deleteAll() {
        List<PecioPunto> lista = getAll();
        for (PecioPunto dc: lista) {
            delete(dc);
        }
    }

    /**
     * Same read-then-delete pattern, limited by getAllPecios to rows whose id_categoria equals
     * Constants.CAT_PECIO; deleteAllPuntos below does the same with CAT_PUNTO.
     */
    public void deleteAllPecios() {
        List<PecioPunto> lista = getAllPecios();
        for (PecioPunto dc: lista) {
            delete(dc);
        }
    }

    public void deleteAllPuntos() {
        List<PecioPunto> lista = getAllPuntos();
        for (PecioPunto dc: lista) {
            delete(dc);
        }
    }

    @Override
    public PecioPunto get(long id) {
        PecioPunto item = null;
        // Yields null when no row has this id; otherwise only the first matching row is converted.
        Cursor c = db.query("peciospuntos", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }

    public List<PecioPunto> getByPare(long id) {
        List<PecioPunto> lista = new ArrayList<>();
        // The id is concatenated into the selection rather than bound; being a long, it always
        // forms a plain numeric literal. Rows come back in ascending orden.
        Cursor cursor = db.query("peciospuntos", null, "id_categoria = " + id, null, null, null, "orden");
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
        // No selection, so every row is returned in orden order; an empty table gives an empty
        // list, not null.
        Cursor cursor = db.query("peciospuntos", null, null, null, null, null, "orden");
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
        Cursor cursor = db.query("peciospuntos", null, "id_categoria = " + Constants.CAT_PECIO, null, null, null, "orden");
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
        Cursor cursor = db.query("peciospuntos", null, "id_categoria = " + Constants.CAT_PUNTO, null, null, null, "orden");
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
        // Columns are looked up by name, so the cursor must include all of them; the queries here
        // pass null for columns, which selects every column.
        item.setId(c.getInt(c.getColumnIndex("_id")));
        item.setIdCategoria(c.getInt(c.getColumnIndex("id_categoria")));
        item.setNombre(c.getString(c.getColumnIndex("nombre")));
        item.setTimestamp(c.getInt(c.getColumnIndex("timestamp")));

        String allUrls = c.getString(c.getColumnIndex("img_urls"));
        String[] urlArray = allUrls.split(";");
        List<String> lista = new ArrayList<>();
        for (String s : urlArray) {
            lista.add(s);
        }
        item.setUrlFotos(lista);

        // campos are stored flattened; regroup them in pairs
        String allCampos = c.getString(c.getColumnIndex("campos"));
        // Counting closes a pair at each even position, so "Prof;30;Año;1902" gives [[Prof, 30],
        // [Año, 1902]]; with an odd count, the last string stays in lista1 and is never added.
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

        // visto is passed on as the stored int, while destacado is turned back into a boolean by
        // comparing with 1.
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
     * Writes value into visto as given, without limiting it to the 1 or 0 that insert stores; an
     * id with no row updates nothing.
     */
    public void updateVistoPecioPunto(int idPecioPunto, int value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("visto", value);
        String where = "_id=?";
        String[] whereArgs = {String.valueOf(idPecioPunto)};
        db.update("peciospuntos", initialValues, where, whereArgs);
    }

    /**
     * Reads only img_urls for one row and splits it the same way cursorToItem does; an id with no
     * row gives an empty list.
     */
    public List<String> getImgUrls(int idPecioPunto) {
        List<String> items = new ArrayList<>();
        Cursor c = db.query("peciospuntos", null, "_id= ?", new String[] {String.valueOf(idPecioPunto)}, null, null, null);
        if (c.moveToFirst()) {
            String allUrls = c.getString(c.getColumnIndex("img_urls"));
            String[] urlArray = allUrls.split(";");
            for (String s : urlArray) {
                items.add(s);
            }
        }
        c.close();
        return items;
    }

}
