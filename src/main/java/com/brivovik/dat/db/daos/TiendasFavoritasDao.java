/*
 * Keeps a separate copy of store records (Tienda) in the SQLite table tiendas_favoritas, following
 * the same pattern as the tiendas DAO. insert writes through one precompiled INSERT OR REPLACE
 * statement, reads map cursor rows back into objects through cursorToItem, and single-column
 * updates target one _id. Unlike the tiendas version, neither the insert nor the mapping touches a
 * seguro column. The database handle and the compiled statement are shared by every method of an
 * instance.
 */
package com.brivovik.dat.db.daos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Tienda;

import java.util.ArrayList;
import java.util.List;

public class TiendasFavoritasDao implements Dao<Tienda> {

    /**
     * Names 24 columns in the same order as the 24 placeholders that insert binds by position.
     * Neither seguro nor img_blob is listed, so a row replaced by OR REPLACE gets those columns'
     * defaults.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO tiendas_favoritas(_id, nombre, img_url, direccion, comunidad, provincia, localidad, web, email, telf_principal, telf_secundario, cuenta_facebook, " +
            "cuenta_twitter, cPostal, codigo, grupo, lat, lon, num_ofertas, num_ofertas_nuevas, total_me_gusta, favorita, me_gusta, destacado) values (?, ?, ?, ?, ?, ?, ?, ?, ?," +
            " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    private SQLiteDatabase db;
    /**
     * Compiled once in the constructor; each insert call clears and rebinds it.
     */
    private SQLiteStatement insertStatement;

    public TiendasFavoritasDao(SQLiteDatabase db) {
        this.db = db;

        insertStatement = db.compileStatement(INSERT);
    }

    /**
     * Binds the Tienda fields by position, without seguro, and always returns 0, not a row id.
     * bindString throws on null, so the string getters used here must return non-null values.
     */
    @Override
    public long insert(Tienda type) {
        insertStatement.clearBindings();
        insertStatement.bindLong(1, type.getId());
        insertStatement.bindString(2, type.getNombre());
        insertStatement.bindString(3, type.getImg_url());
        insertStatement.bindString(4, type.getDireccion());
        insertStatement.bindString(5, type.getComunidad());
        insertStatement.bindString(6, type.getProvincia());
        insertStatement.bindString(7, type.getLocalidad());
        insertStatement.bindString(8, type.getWeb());
        insertStatement.bindString(9, type.getEmail());
        insertStatement.bindString(10, type.getTelf_principal());
        insertStatement.bindString(11, type.getTelf_secundario());
        insertStatement.bindString(12, type.getCuenta_facebook());
        insertStatement.bindString(13, type.getCuenta_twitter());
        insertStatement.bindString(14, type.getCPostal());
        insertStatement.bindString(15, type.getCodigo());
        insertStatement.bindString(16, type.getGrupo());
        insertStatement.bindDouble(17, type.getLatitud());
        insertStatement.bindDouble(18, type.getLongitud());
        insertStatement.bindLong(19, type.getNum_ofertas());
        insertStatement.bindLong(20, type.getNuevas_ofertas());
        insertStatement.bindLong(21, type.getTotalMeGusta());
        insertStatement.bindLong(22, type.getFavorita());
        insertStatement.bindLong(23, type.getMeGusta());
        insertStatement.bindLong(24, type.getDestacado());
        insertStatement.executeInsert();
        return 0;
    }

    @Override
    public void update(Tienda type) {

    }

    /**
     * Deletes by _id alone; an id with no row changes nothing.
     */
    @Override
    public void delete(Tienda type) {

        db.delete("tiendas_favoritas", "_id = ?",
                new String[] { String.valueOf(type.getId()) });
    }

    /**
     * Loads every row through getAll and deletes them one at a time by _id.
     */
    public void deleteAll(){
        List<Tienda> lista = getAll();
        for(Tienda item: lista){
            delete(item);
        }
    }

    /**
     * Returns null when no row has the given _id; the cursor is closed either way.
     */
    @Override
    public Tienda get(long id) {
        Tienda item = null;
        Cursor c = db
                .query("tiendas_favoritas", null, "_id = ?",
                        new String[] { String.valueOf(id) }, null, null, null);
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item;
    }


    /**
     * Returns every row ordered by _id, or an empty list for an empty table.
     */
    @Override
    public List<Tienda> getAll() {
        List<Tienda> lista = new ArrayList<Tienda>();

        Cursor cursor = db.query("tiendas_favoritas", null, null,
                null, null, null, "_id");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Tienda elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }


    /**
     * Filters this table again on favorita = 1, so rows copied here with any other favorita value
     * are left out.
     */
    public List<Tienda> getAllFavoritas() {

        String selection = "favorita = ?";
        String[] selectionArgs = { String.valueOf(1) };

        List<Tienda> lista = new ArrayList<Tienda>();


        Cursor cursor = db.query("tiendas_favoritas", null, selection,
                selectionArgs, null, null, "_id");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Tienda elemento = cursorToItem(cursor);
                lista.add(elemento);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return lista;
    }

    /**
     * Maps by column name, so the cursor must include every column read here, img_blob included.
     * seguro is not read, so the returned Tienda keeps whatever default it is constructed with.
     */
    @Override
    public Tienda cursorToItem(Cursor c) {
        Tienda item = new Tienda();
        item.setId(
                c.getInt(c.getColumnIndex("_id")));
        item.setNombre(
                c.getString(c.getColumnIndex("nombre")));
        item.setImg_url(
                c.getString(c.getColumnIndex("img_url")));
        item.setDireccion(
                c.getString(c.getColumnIndex("direccion")));
        item.setComunidad(
                c.getString(c.getColumnIndex("comunidad")));
        item.setProvincia(
                c.getString(c.getColumnIndex("provincia")));
        item.setLocalidad(
                c.getString(c.getColumnIndex("localidad")));
        item.setWeb(
                c.getString(c.getColumnIndex("web")));
        item.setEmail(
                c.getString(c.getColumnIndex("email")));
        item.setTelf_principal(
                c.getString(c.getColumnIndex("telf_principal")));
        item.setTelf_secundario(
                c.getString(c.getColumnIndex("telf_secundario")));
        item.setCuenta_facebook(
                c.getString(c.getColumnIndex("cuenta_facebook")));
        item.setCuenta_twitter(
                c.getString(c.getColumnIndex("cuenta_twitter")));
        item.setCPostal(
                c.getString(c.getColumnIndex("cPostal")));
        item.setCodigo(
                c.getString(c.getColumnIndex("codigo")));
        item.setGrupo(
                c.getString(c.getColumnIndex("grupo")));
        item.setLatitud(
                c.getDouble(c.getColumnIndex("lat")));
        item.setLongitud(
                c.getDouble(c.getColumnIndex("lon")));
        item.setNum_ofertas(
                c.getInt(c.getColumnIndex("num_ofertas")));
        item.setNuevas_ofertas(
                c.getInt(c.getColumnIndex("num_ofertas_nuevas")));
        item.setTotalMeGusta(
                c.getInt(c.getColumnIndex("total_me_gusta")));
        item.setFavorita(
                c.getInt(c.getColumnIndex("favorita")));
        item.setMeGusta(
                c.getInt(c.getColumnIndex("me_gusta")));
        item.setImg_blob(
                c.getBlob(c.getColumnIndex("img_blob")));
        // Only a stored 1 maps to true; any other number maps to false.
        item.setDestacado(c.getInt(c.getColumnIndex("destacado")) == 1);

        return item;
    }

    /**
     * Sets favorita for one row of this table only; the tiendas table is not touched.
     */
    public void updateFavoritaTienda(int idTienda, int value){
        ContentValues initialValues = new ContentValues();
        initialValues.put("favorita", value);
        String where = "_id=?";
        String[] whereArgs = { String.valueOf(idTienda) };
        db.update("tiendas_favoritas", initialValues, where, whereArgs);
    }

    /**
     * Writes the new me_gusta value and shifts total_me_gusta by one: 0 lowers it and any other
     * value raises it. With a stored total of 12, value 0 writes 11 and value 3 writes 13. The
     * total comes from a separate read of this table just before the update.
     */
    public void updateMeGustaTienda(int idTienda, int value){
        ContentValues initialValues = new ContentValues();
        initialValues.put("me_gusta", value);
        initialValues.put("total_me_gusta", value==0?getTotalMegustaByIdTienda(idTienda)-1:getTotalMegustaByIdTienda(idTienda)+1);

        String where = "_id=?";
        String[] whereArgs = { String.valueOf(idTienda) };
        db.update("tiendas_favoritas", initialValues, where, whereArgs);
    }

    /**
     * Sets the new-offer counter of one favourite store back to 0.
     */
    public void updateNuevasOfertas(int idTienda){
        ContentValues initialValues = new ContentValues();
        initialValues.put("num_ofertas_nuevas", 0);

        String where = "_id=?";
        String[] whereArgs = { String.valueOf(idTienda) };
        // An id with no row updates nothing and raises no error.
        db.update("tiendas_favoritas", initialValues, where, whereArgs);
    }

    /**
     * Returns total_me_gusta after mapping the full row. With no matching row, item stays null and
     * the return throws NullPointerException, so the id must exist in this table.
     */
    public int getTotalMegustaByIdTienda(int idTienda){
        Tienda item = null;
        Cursor c = db
                .query("tiendas_favoritas", null, "_id= ?",
                        new String[] { String.valueOf(idTienda) }, null, null, null);
        if (c.moveToFirst()) {
            item = cursorToItem(c);
        }
        c.close();
        return item.getTotalMeGusta();
    }

    /**
     * Takes a long id, unlike the int parameter of the tiendas version, and returns an empty
     * string when no row matches.
     */
    public String getImgUrl(long id){
        String item = "";
        Cursor c = db
                .query("tiendas_favoritas", null, "_id= ?",
                        new String[] { String.valueOf(id) }, null, null, null);
        if (c.moveToFirst()) {
            item = c.getString(c.getColumnIndex("img_url"));
        }
        c.close();
        return item;
    }
}
