/*
 * Keeps Camara records in the SQLite table camaras. A single compiled INSERT OR REPLACE statement
 * writes whole rows, while queries with a null projection read them back through cursorToItem. All
 * methods share the handle given to the constructor.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Camara;

import java.util.ArrayList;
import java.util.List;

public class CamarasDao implements Dao<Camara> {

	private SQLiteDatabase db;
	/**
	 * Reused for every insert, with its bindings cleared on each call, so one instance should not
	 * insert from two threads at once.
	 */
	private SQLiteStatement insertStatement;
	/**
	 * Fifteen columns bound by position, 1 to 15, in insert. img_blob is read back but is not
	 * written here.
	 */
	private static final String INSERT = "INSERT OR REPLACE INTO camaras(_id, nombre, img_url, direccion, localidad, pais, web, email, telf_principal, telf_secundario, codigo, lat, lon, destacado, observaciones) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";


    public CamarasDao(SQLiteDatabase db) {
        this.db = db;
        this.insertStatement = db.compileStatement(INSERT);
    }

	/**
	 * Replaces any row with the same _id, so columns outside INSERT start over rather than keeping
	 * old values. String getters must not return null. Always returns 0.
	 */
	public long insert(Camara type) {
		
		this.insertStatement.clearBindings();
		this.insertStatement.bindLong(1, type.getId());
		this.insertStatement.bindString(2, type.getNombre());
		this.insertStatement.bindString(3, type.getImg_url());
		this.insertStatement.bindString(4, type.getDireccion());
		this.insertStatement.bindString(5, type.getLocalidad());
		this.insertStatement.bindString(6, type.getPais());
		this.insertStatement.bindString(7, type.getWeb());
		this.insertStatement.bindString(8, type.getEmail());
		this.insertStatement.bindString(9, type.getTelf_principal());
		this.insertStatement.bindString(10, type.getTelf_secundario());
		this.insertStatement.bindString(11, type.getCodigo());
		this.insertStatement.bindDouble(12, type.getLatitud());
		this.insertStatement.bindDouble(13, type.getLongitud());
		this.insertStatement.bindLong(14, type.getDestacado());
		this.insertStatement.bindString(15, type.getObservaciones());

		this.insertStatement.executeInsert();

		return 0;
	}

	/**
	 * Does nothing.
	 */
	public void update(Camara type) {
		
	}

	/**
	 * Uses only the camera's id.
	 */
	public void delete(Camara type) {
		this.db.delete("camaras", "_id = ?", new String[] {String.valueOf(type.getId())});
		
	}
	
	/**
	 * Deletes row by row from the getAll result; an empty table issues no deletes.
	 */
	public void deleteAll(){
		
		List<Camara> lista = this.getAll();
		
		for (Camara item : lista){
			this.delete(item);
		}
		
	}

	/**
	 * Returns null when the id has no row.
	 */
	public Camara get(long id) {
		Camara item = null;
		Cursor c = this.db.query("camaras", null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = cursorToItem(c);
		 
		c.close();
		return item;
	}

	/**
	 * Returns all rows by ascending _id, or an empty list.
	 */
	public List<Camara> getAll() {
	        List<Camara> lista = new ArrayList<Camara>();
	        Cursor cursor = this.db.query("camaras", null, null, 
	                        null, null, null, "_id");

	        if(cursor.moveToFirst()) {
	                while(!cursor.isAfterLast()) {
	                	Camara elemento = cursorToItem(cursor);
	                        lista.add(elemento);
	                        cursor.moveToNext();
	                }
	        }

	        cursor.close();
	        return lista;
	}

	/**
	 * Maps the current row by column name. destacado is turned into a boolean that is true only
	 * when the stored value is exactly 1; 0, 2 or NULL give false.
	 */
	public Camara cursorToItem(Cursor c) {

		Camara item = new Camara();

		item.setId(c.getInt(c.getColumnIndex("_id")));
		item.setNombre(c.getString(c.getColumnIndex("nombre")));
		item.setImg_url(c.getString(c.getColumnIndex("img_url")));
		item.setDireccion(c.getString(c.getColumnIndex("direccion")));
		item.setLocalidad(c.getString(c.getColumnIndex("localidad")));
		item.setPais(c.getString(c.getColumnIndex("pais")));
		item.setWeb(c.getString(c.getColumnIndex("web")));
		item.setEmail(c.getString(c.getColumnIndex("email")));
		item.setTelf_principal(c.getString(c.getColumnIndex("telf_principal")));
		item.setTelf_secundario(c.getString(c.getColumnIndex("telf_secundario")));
		item.setCodigo(c.getString(c.getColumnIndex("codigo")));
		item.setLatitud(c.getDouble(c.getColumnIndex("lat")));
		item.setLongitud(c.getDouble(c.getColumnIndex("lon")));
		item.setImg_blob(c.getBlob(c.getColumnIndex("img_blob")));
		item.setDestacado(c.getInt(c.getColumnIndex("destacado")) == 1?true:false);
		item.setObservaciones(c.getString(c.getColumnIndex("observaciones")));
		
		return item;
	}
	
	/**
	 * Returns the row's img_url, or "" when no row has this id.
	 */
	public String getImgUrl(int id){
		
		String item = "";
		Cursor c = this.db.query("camaras", null, "_id= ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = c.getString(c.getColumnIndex("img_url"));
		 
		c.close();
		return item;
		
	}

}
