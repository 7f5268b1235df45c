package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Familia;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the familias table; families form a tree through id_padre, read level by level with
 * getByPare.
 */
public class FamiliasDao implements Dao<Familia> {


	/**
	 * INSERT OR REPLACE overwrites a family with the same _id.
	 */
	private static final String INSERT = "INSERT OR REPLACE INTO familias(_id, id_padre, nombre, img_url, timestamp, cantidad_hijas, orden) values (?, ?, ?, ?, ?, ?, ?);";

	
	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	
	/**
	 * 
	 * @param db Base de datos sobre la que se realiza el Dao
	 */
	public FamiliasDao(SQLiteDatabase db){
		this.db = db;
		this.insertStatement = this.db.compileStatement(INSERT);
	}
	
	/**
	 * Inserta una familia
	 */
	@Override
	public long insert(Familia familia) {
		int i = 1;
		this.insertStatement.clearBindings();
		this.insertStatement.bindLong(i++, familia.getId());
		// Bind order must match the column list: _id, id_padre, nombre, img_url, timestamp,
		// cantidad_hijas, orden.
		this.insertStatement.bindLong(i++, familia.getId_padre());
		this.insertStatement.bindString(i++, familia.getNombre());
		this.insertStatement.bindString(i++, familia.getImagen());
		this.insertStatement.bindLong(i++, familia.getTimestamp());
		// The child count is stored in cantidad_hijas.
		this.insertStatement.bindLong(i++, familia.getEspecies_filles());
		this.insertStatement.bindLong(i++, familia.getOrden());
		this.insertStatement.executeInsert();
		// Always returns 0, not the row id.
		return 0;
	}

	/**
	 * Actualiza una familia (pero no va a servir)
	 */
	@Override
	public void update(Familia familia) {
		
	}

	/**
	 * Borra una familia
	 */
	@Override
	public void delete(Familia familia) {
		this.db.delete("familias", "_id = ?", new String[] { String.valueOf(familia.getId()) });
	}

	/**
	 * Borra todas las familias
     */
	public void deleteAll() {
		List<Familia> lista= this.getAll();

		for(Familia familia: lista)
		{
			this.delete(familia);
		}
	}
	
	/**
	 * Obtiene la familia con ese id
	 */
	@Override
	public Familia get(long id) {
		Familia familia= null;
		Cursor c = this.db.query("familias", null, "_id = ?",  new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) {
			familia = this.cursorToItem(c);
		}
		c.close();
		return familia;
	}

	/**
	 * Obtiene las familias hijas de esa que tienen como padre esa familia
	 */
	public List<Familia> getByPare(long id) {
		List<Familia> lista = new ArrayList<Familia>();
		
		// ordenArr is built but not passed to the query; the sort used is the literal string
		// below.
		List<String> orden = new ArrayList<String>();
		orden.add("orden");
		orden.add("nombre");
		String[] ordenArr = new String[orden.size()];
		ordenArr = orden.toArray(ordenArr);
		
		// The parent id is concatenated into the where clause; children come sorted by orden, then
		// nombre for ties.
		Cursor cursor = this.db.query("familias", null, "id_padre = "+id, null, null, null, "orden ASC, nombre ASC");
		//Nos aseguramos que existe al menos un registro
		if (cursor.moveToFirst()) {
		    //Recorremos el cursor hasta que no haya más registros
		    while(!cursor.isAfterLast()) {
		    	Familia elemento = this.cursorToItem(cursor);
		    	lista.add(elemento);
		        cursor.moveToNext();
		    }
		}
		cursor.close();
		return lista;
	}

	/**
	 * Obtiene todas las familias por orden alfabético
	 */
	@Override
	public List<Familia> getAll() {
		List<Familia> lista = new ArrayList<Familia>();
		// All families sorted by nombre only, not by orden.
		Cursor cursor = this.db.query("familias", null, null, null, null, null, "nombre");
		//Nos aseguramos que existe al menos un registro
		if (cursor.moveToFirst()) {
		    //Recorremos el cursor hasta que no haya más registros
		    while(!cursor.isAfterLast()) {
		    	Familia elemento = this.cursorToItem(cursor);
		    	lista.add(elemento);
		        cursor.moveToNext();
		    }
		}
		cursor.close();
		return lista;
	}

	/**
	 * Obtiene la familia a partir de su cursor
	 */
	@Override
	public Familia cursorToItem(Cursor c) {
		Familia familia = new Familia();
	    familia.setId(c.getInt(c.getColumnIndex("_id")));
	    familia.setId_padre(c.getInt(c.getColumnIndex("id_padre")));
	    familia.setNombre(c.getString(c.getColumnIndex("nombre")));
	    familia.setImagen(c.getString(c.getColumnIndex("img_url")));
	    familia.setTimestamp(c.getInt(c.getColumnIndex("timestamp")));
	    // cantidad_hijas is read back into the same field insert wrote from.
	    familia.setEspecies_filles(c.getInt(c.getColumnIndex("cantidad_hijas")));
	    familia.setOrden(c.getInt(c.getColumnIndex("orden")));
	    return familia;
	}

}
