/*
 * Keeps agency records in the SQLite table agencias. Writes go through one precompiled INSERT OR
 * REPLACE statement, reads go through query cursors that cursorToItem turns into Agencia objects,
 * and the update methods change single columns of one row found by _id. Every method uses the same
 * database handle passed to the constructor. The insert statement's bindings are shared state, so
 * two insert calls on one instance must not run at the same time.
 */
package com.brivovik.dat.db.daos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Agencia;

import java.util.ArrayList;
import java.util.List;

public class AgenciasDao implements Dao<Agencia> {

	private SQLiteDatabase db;
	/**
	 * Compiled once from INSERT and reused by every insert call, which clears and refills its
	 * bindings each time.
	 */
	private SQLiteStatement insertStatement;
	/**
	 * Placeholders 1 to 25 follow the column order listed here, and insert binds by those
	 * positions, so any column added or moved here must be matched there. img_blob is not in this
	 * list.
	 */
	private static final String INSERT = "INSERT OR REPLACE INTO agencias(_id, nombre, img_url, direccion, comunidad, provincia, localidad, web, email, telf_principal, telf_secundario, cuenta_facebook, cuenta_twitter, cPostal, codigo, grupo, lat, lon, num_viajes, num_viajes_nuevos, total_me_gusta, favorita, me_gusta,destacado,seguro) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";


    /**
     * The handle must already be open, because the statement is compiled here during construction.
     */
    public AgenciasDao(SQLiteDatabase db) {
        this.db = db;
        this.insertStatement = db.compileStatement(INSERT);
    }

	/**
	 * Adds or replaces the row keyed by the agency id. INSERT OR REPLACE deletes any row with the
	 * same _id and inserts a new one, so columns left out of INSERT, such as img_blob, do not keep
	 * their old values. Android's bindString rejects null, so every string getter bound here must
	 * return a non-null value. The result is always 0, not the new row id.
	 */
	public long insert(Agencia type) {
		
		// Drops the values left over from the previous call before this row is bound.
		this.insertStatement.clearBindings();
		this.insertStatement.bindLong(1, type.getId());
		this.insertStatement.bindString(2, type.getNombre());
		this.insertStatement.bindString(3, type.getImg_url());
		this.insertStatement.bindString(4, type.getDireccion());
		this.insertStatement.bindString(5, type.getComunidad());
		this.insertStatement.bindString(6, type.getProvincia());
		this.insertStatement.bindString(7, type.getLocalidad());
		this.insertStatement.bindString(8, type.getWeb());
		this.insertStatement.bindString(9, type.getEmail());
		this.insertStatement.bindString(10, type.getTelf_principal());
		this.insertStatement.bindString(11, type.getTelf_secundario());
		this.insertStatement.bindString(12, type.getCuenta_facebook());
		this.insertStatement.bindString(13, type.getCuenta_twitter());
		this.insertStatement.bindString(14, type.getCPostal());
		this.insertStatement.bindString(15, type.getCodigo());
		this.insertStatement.bindString(16, type.getGrupo());
		this.insertStatement.bindDouble(17, type.getLatitud());
		this.insertStatement.bindDouble(18, type.getLongitud());
		this.insertStatement.bindLong(19, type.getNum_viajes());
		this.insertStatement.bindLong(20, type.getNuevosViajes());
		this.insertStatement.bindLong(21, type.getTotalMeGusta());
		this.insertStatement.bindLong(22, type.getFavorita());
		this.insertStatement.bindLong(23, type.getMeGusta());
		this.insertStatement.bindLong(24, type.getDestacado());
		this.insertStatement.bindString(25, type.getSeguro());
		this.insertStatement.executeInsert();

		return 0;
	}

	/**
	 * Has no body. Column changes go through the update methods further down.
	 */
	public void update(Agencia type) {
		
	}

	public void delete(Agencia type) {
		// Matches on _id only; the other fields of the passed object are ignored. An id with no
		// row deletes nothing.
		this.db.delete("agencias", "_id = ?", new String[] {String.valueOf(type.getId())});
		
	}
	
	/**
	 * Reads every row through getAll, then deletes each one by id. This costs one query plus one
	 * delete per row, and an empty table leaves nothing to delete.
	 */
	public void deleteAll(){
		
		List<Agencia> lista = this.getAll();
		
		for (Agencia item : lista){
			this.delete(item);
		}
		
	}

	/**
	 * Returns the row with this _id, mapped by cursorToItem, or null when no row matches. The
	 * cursor is closed on both paths.
	 */
	public Agencia get(long id) {
		Agencia item = null;
		Cursor c = this.db.query("agencias", null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = cursorToItem(c);
		 
		c.close();
		return item;
	}

	/**
	 * Returns all rows in ascending _id order, or an empty list for an empty table. moveToFirst
	 * both positions the cursor and reports whether any row exists, and the loop then maps rows
	 * until isAfterLast.
	 */
	public List<Agencia> getAll() {
	        List<Agencia> lista = new ArrayList<Agencia>();
	        Cursor cursor = this.db.query("agencias", null, null, 
	                        null, null, null, "_id");

	        if(cursor.moveToFirst()) {
	                while(!cursor.isAfterLast()) {
	                	Agencia elemento = cursorToItem(cursor);
	                        lista.add(elemento);
	                        cursor.moveToNext();
	                }
	        }

	        cursor.close();
	        return lista;
	}
	
	/**
	 * Same walk as getAll, limited to rows whose favorita equals 1, which is passed as a bound
	 * argument.
	 */
	public List<Agencia> getAllFavoritas() {
		
			String whereClause = "favorita = ?";
			String[] whereArgs = new String[] {
			    String.valueOf(1)
			};
			
	        List<Agencia> lista = new ArrayList<Agencia>();
	        Cursor cursor = this.db.query("agencias", null, whereClause,
	        		whereArgs, 
	                        null, null, "_id");

	        if(cursor.moveToFirst()) {
	                while(!cursor.isAfterLast()) {
	                	Agencia elemento = cursorToItem(cursor);
	                        lista.add(elemento);
	                        cursor.moveToNext();
	                }
	        }

	        cursor.close();
	        return lista;
	}
	
	

	/**
	 * Maps the cursor's current row to a new Agencia, looking up each column by name. Every column
	 * must therefore be selected, as the null projections here do. It reads img_blob, which insert
	 * never writes, and it neither moves nor closes the cursor.
	 */
	public Agencia cursorToItem(Cursor c) {

		Agencia item = new Agencia();

		item.setId(c.getInt(c.getColumnIndex("_id")));
		item.setNombre(c.getString(c.getColumnIndex("nombre")));
		item.setImg_url(c.getString(c.getColumnIndex("img_url")));
		item.setDireccion(c.getString(c.getColumnIndex("direccion")));
		item.setComunidad(c.getString(c.getColumnIndex("comunidad")));
		item.setProvincia(c.getString(c.getColumnIndex("provincia")));
		item.setLocalidad(c.getString(c.getColumnIndex("localidad")));
		item.setWeb(c.getString(c.getColumnIndex("web")));
		item.setEmail(c.getString(c.getColumnIndex("email")));
		item.setTelf_principal(c.getString(c.getColumnIndex("telf_principal")));
		item.setTelf_secundario(c.getString(c.getColumnIndex("telf_secundario")));
		item.setCuenta_facebook(c.getString(c.getColumnIndex("cuenta_facebook")));
		item.setCuenta_twitter(c.getString(c.getColumnIndex("cuenta_twitter")));
		item.setCPostal(c.getString(c.getColumnIndex("cPostal")));
		item.setCodigo(c.getString(c.getColumnIndex("codigo")));
		item.setGrupo(c.getString(c.getColumnIndex("grupo")));
		item.setLatitud(c.getDouble(c.getColumnIndex("lat")));
		item.setLongitud(c.getDouble(c.getColumnIndex("lon")));
		item.setNum_viajes(c.getInt(c.getColumnIndex("num_viajes")));
		item.setNuevosViajes(c.getInt(c.getColumnIndex("num_viajes_nuevos")));
		item.setTotalMeGusta(c.getInt(c.getColumnIndex("total_me_gusta")));
		item.setFavorita(c.getInt(c.getColumnIndex("favorita")));
		item.setMeGusta(c.getInt(c.getColumnIndex("me_gusta")));
		item.setDestacado(c.getInt(c.getColumnIndex("destacado")));
		item.setImg_blob(c.getBlob(c.getColumnIndex("img_blob")));
		item.setSeguro(c.getString(c.getColumnIndex("seguro")));
		
		return item;
	}
	
	/**
	 * Changes only favorita on the matching row. An unknown id updates no row.
	 */
	public void updateFavoritaAgencia(int idAgencia, int favorita) {

		ContentValues initialValues = new ContentValues();
		
		initialValues.put("favorita", favorita);
		
		String where = "_id=?";
		String[] whereArgs = new String[] {String.valueOf(idAgencia)}; 
		
		this.db.update("agencias", initialValues, where, whereArgs);
		
	}
	
	/**
	 * Sets me_gusta and moves total_me_gusta one step from its stored value. With a stored total
	 * of 5, meGusta 0 writes 4 and any other value writes 6. The total is read by a separate query
	 * before this update runs, and that read requires the row to exist.
	 */
	public void updateMeGustaAgencia(int idAgencia, int meGusta) {

		ContentValues initialValues = new ContentValues();
		
		initialValues.put("me_gusta", meGusta);
		initialValues.put("total_me_gusta",
				(meGusta == 0 ? this.getTotalMegustaByIdAgencia(idAgencia)-1: this.getTotalMegustaByIdAgencia(idAgencia) +1));

		
		String where = "_id=?";
		String[] whereArgs = new String[] {String.valueOf(idAgencia)}; 
		
		this.db.update("agencias", initialValues, where, whereArgs);
		
	}
	
	/**
	 * Overwrites num_viajes_nuevos with the given count; the value is not added to the old one.
	 */
	public void updateViajesNuevos(int idAgencia, int viajesNuevos) {

		ContentValues initialValues = new ContentValues();
		
		initialValues.put("num_viajes_nuevos", viajesNuevos);

		
		String where = "_id=?";
		String[] whereArgs = new String[] {String.valueOf(idAgencia)}; 
		
		this.db.update("agencias", initialValues, where, whereArgs);
		
	}
	
	/**
	 * Loads the whole row through cursorToItem only to return its total_me_gusta. A row with this
	 * id must exist for a result to be read.
	 */
	public int getTotalMegustaByIdAgencia(int id){
		
		Agencia item = null;
		Cursor c = this.db.query("agencias", null, "_id= ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = cursorToItem(c);
		 
		c.close();
		return item.getTotalMeGusta();
		
	}
	
	/**
	 * Returns the row's img_url, or the empty string when no row has this id. A stored NULL comes
	 * back as null from getString.
	 */
	public String getImgUrl(int id){
		
		String item = "";
		Cursor c = this.db.query("agencias", null, "_id= ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = c.getString(c.getColumnIndex("img_url"));
		 
		c.close();
		return item;
		
	}

}
