/*
 * Stores Agencia records in the separate table agencias_favoritas, using the same binding and
 * cursor mapping as the main agency store but without the seguro column. insert writes whole rows
 * through one compiled INSERT OR REPLACE statement. Reads and single-column updates locate rows by
 * _id through the shared database handle. getNumAllFavoritas counts matching rows without building
 * objects.
 */
package com.brivovik.dat.db.daos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Agencia;

import java.util.ArrayList;
import java.util.List;

public class AgenciasFavoritasDao implements Dao<Agencia> {

	private SQLiteDatabase db;
	/**
	 * Compiled once in the constructor; each insert clears and rebinds it, so concurrent inserts
	 * on one instance would overwrite each other's bindings.
	 */
	private SQLiteStatement insertStatement;
	/**
	 * Has 24 placeholders, one per listed column, bound by position in insert. There is no seguro
	 * or img_blob column in this list.
	 */
	private static final String INSERT = "INSERT OR REPLACE INTO agencias_favoritas(_id, nombre, img_url, direccion, comunidad, provincia, localidad, web, email, telf_principal, telf_secundario, cuenta_facebook, cuenta_twitter, cPostal, codigo, grupo, lat, lon, num_viajes, num_viajes_nuevos, total_me_gusta, favorita, me_gusta,destacado) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";


    /**
     * Compiles INSERT right away, so the handle must be open when this runs.
     */
    public AgenciasFavoritasDao(SQLiteDatabase db) {
        this.db = db;
        this.insertStatement = db.compileStatement(INSERT);
    }

	/**
	 * Replaces any existing row with the same _id as a whole, so img_blob is not carried over from
	 * the old row. Every string getter must return a non-null value for bindString. Always returns
	 * 0.
	 */
	public long insert(Agencia type) {
		
		// Resets all 24 parameters so nothing from the last row carries into this one.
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
		this.insertStatement.executeInsert();

		return 0;
	}

	/**
	 * Empty; no row is touched.
	 */
	public void update(Agencia type) {
		
	}

	/**
	 * Deletes the row whose _id equals the agency's id; the object's other fields play no part.
	 */
	public void delete(Agencia type) {
		this.db.delete("agencias_favoritas", "_id = ?", new String[] {String.valueOf(type.getId())});
		
	}
	
	/**
	 * One getAll query, then one delete per returned row. An empty table gives an empty list and
	 * no deletes.
	 */
	public void deleteAll(){
		
		List<Agencia> lista = this.getAll();
		
		for (Agencia item : lista){
			this.delete(item);
		}
		
	}

	/**
	 * Returns null when no row has this _id; otherwise returns the first matching row, mapped.
	 */
	public Agencia get(long id) {
		Agencia item = null;
		Cursor c = this.db.query("agencias_favoritas", null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = cursorToItem(c);
		 
		c.close();
		return item;
	}

	/**
	 * Lists every row in ascending _id order, or an empty list. The cursor is closed after the
	 * loop finishes.
	 */
	public List<Agencia> getAll() {
	        List<Agencia> lista = new ArrayList<Agencia>();
	        Cursor cursor = this.db.query("agencias_favoritas", null, null, 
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
	 * Filters on favorita = 1 inside a table that holds favourites, so rows stored with any other
	 * favorita value are left out.
	 */
	public List<Agencia> getAllFavoritas() {
		
			String whereClause = "favorita = ?";
			String[] whereArgs = new String[] {
			    String.valueOf(1)
			};
			
	        List<Agencia> lista = new ArrayList<Agencia>();
	        Cursor cursor = this.db.query("agencias_favoritas", null, whereClause,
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
	 * Counts rows with favorita = 1 from the cursor's row count, without mapping any of them. For
	 * example, three matching rows give 3, and an empty result gives 0.
	 */
	public int getNumAllFavoritas() {
		
			String whereClause = "favorita = ?";
			String[] whereArgs = new String[] {
			    String.valueOf(1)
			};
			
	        Cursor cursor = this.db.query("agencias_favoritas", null, whereClause,
	        		whereArgs, 
	                        null, null, null);
	     
	        
	        int result = cursor.getCount();
	        
	        cursor.close();
	        
	        return result;
	}

	/**
	 * Builds an Agencia from the current row by column name, including img_blob. seguro is not set
	 * here because this table has no such column.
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
		
		return item;
	}
	
	/**
	 * Writes the new favorita value to one row. A row set to something other than 1 stays in the
	 * table but drops out of getAllFavoritas and getNumAllFavoritas.
	 */
	public void updateFavoritaAgencia(int idAgencia, int favorita) {

		ContentValues initialValues = new ContentValues();
		
		initialValues.put("favorita", favorita);
		
		String where = "_id=?";
		String[] whereArgs = new String[] {String.valueOf(idAgencia)}; 
		
		this.db.update("agencias_favoritas", initialValues, where, whereArgs);
		
	}
	
	/**
	 * Writes me_gusta and a total one above or below the stored total: 0 lowers it (7 becomes 6),
	 * and any other value raises it (7 becomes 8). The stored total is read in its own query
	 * first.
	 */
	public void updateMeGustaAgencia(int idAgencia, int meGusta) {

		ContentValues initialValues = new ContentValues();
		
		initialValues.put("me_gusta", meGusta);
		initialValues.put("total_me_gusta",
				(meGusta == 0 ? this.getTotalMegustaByIdAgencia(idAgencia)-1: this.getTotalMegustaByIdAgencia(idAgencia) +1));

		
		String where = "_id=?";
		String[] whereArgs = new String[] {String.valueOf(idAgencia)}; 
		
		this.db.update("agencias_favoritas", initialValues, where, whereArgs);
		
	}
	
	/**
	 * Replaces num_viajes_nuevos on the matching row with the given count.
	 */
	public void updateViajesNuevos(int idAgencia, int viajesNuevos) {

		ContentValues initialValues = new ContentValues();
		
		initialValues.put("num_viajes_nuevos", viajesNuevos);

		
		String where = "_id=?";
		String[] whereArgs = new String[] {String.valueOf(idAgencia)}; 
		
		this.db.update("agencias_favoritas", initialValues, where, whereArgs);
		
	}
	
	/**
	 * Reads the full row and keeps only total_me_gusta. It expects the id to exist, because the
	 * returned value is taken from the mapped item.
	 */
	public int getTotalMegustaByIdAgencia(int id){
		
		Agencia item = null;
		Cursor c = this.db.query("agencias_favoritas", null, "_id= ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = cursorToItem(c);
		 
		c.close();
		return item.getTotalMeGusta();
		
	}
	
	/**
	 * Takes a long id, unlike the main agency store's int version. Returns "" when no row matches.
	 */
	public String getImgUrl(long id){
		
		String item = "";
		Cursor c = this.db.query("agencias_favoritas", null, "_id= ?", new String[] {String.valueOf(id)}, null, null, null);
		 
		if(c.moveToFirst()) item = c.getString(c.getColumnIndex("img_url"));
		 
		c.close();
		return item;
		
	}

}
