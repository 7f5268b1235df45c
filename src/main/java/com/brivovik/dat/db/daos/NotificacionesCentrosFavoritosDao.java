/*
 * Keeps notifications from favourite centres in the notificaciones_centros_favoritos table. One
 * INSERT OR REPLACE statement is compiled in the constructor and rebound on each insert. Reads
 * query the table and map each row through cursorToItem, with the largest fecha first. The bulk
 * deletes first read the matching rows and then remove them one at a time by _id. update does
 * nothing.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.NotificacionCentro;

import java.util.ArrayList;
import java.util.List;

public class NotificacionesCentrosFavoritosDao implements Dao<NotificacionCentro> {

	/**
	 * An insert whose _id already exists replaces that row, so the same notification stored twice
	 * leaves a single row. The eight placeholders are bound by position, so their order must match
	 * the bind order in insert.
	 */
	private static final String INSERT = "INSERT OR REPLACE INTO notificaciones_centros_favoritos(_id, id_centro, titulo, description, fecha, image, name_centro, url_image_centro) values (?, ?, ?, ?, ?, ?, ?, ?);";
	
	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	
	/**
	 * 
	 * @param db Bbdd sobre la que se opera
	 */
	public NotificacionesCentrosFavoritosDao(SQLiteDatabase db){
		this.db = db;
		// Every insert call rebinds this one statement object instead of compiling a new one.
		this.insertStatement = this.db.compileStatement(INSERT);
	}
	
	@Override
	public long insert(NotificacionCentro notificacionCentro) {
		// Parameter indexes start at 1; the eight binds below move i from 1 to 9.
		int i = 1;
		// Values from the previous insert are cleared before new ones are bound.
		this.insertStatement.clearBindings();
		this.insertStatement.bindLong(i++, notificacionCentro.getId());
		this.insertStatement.bindLong(i++, notificacionCentro.getIdCentro());
		this.insertStatement.bindString(i++, notificacionCentro.getTitulo());
		this.insertStatement.bindString(i++, notificacionCentro.getDescription());
		this.insertStatement.bindLong(i++, notificacionCentro.getFecha());
		this.insertStatement.bindString(i++, notificacionCentro.getUrlImage());
		this.insertStatement.bindString(i++, notificacionCentro.getCenterName());
		this.insertStatement.bindString(i++, notificacionCentro.getCenterImage());
		this.insertStatement.executeInsert();
		// The rowid from executeInsert is discarded, so the method always returns 0.
		return 0;
	}

	@Override
	public void update(NotificacionCentro notificacionCentro) {
		
	}

	@Override
	public void delete(NotificacionCentro notificacionCentro) {
		this.db.delete("notificaciones_centros_favoritos", "_id = ?", new String[] { String.valueOf(notificacionCentro.getId()) });		
	}
	/**
	 * Borra todas las notificacionCentro favoritos
     */
	public void deleteAll() {
		// Rows are loaded first and then deleted by _id; an empty table leads to no delete calls.
		List<NotificacionCentro> lista= this.getAll();
		
		for(NotificacionCentro item: lista)
		{
			this.delete(item);
		}

	}
	/**
	 * Borra todas las NotificacionCentro de un centro
	 * @param idCentro id del centro a borrar
     */
	public void deleteAllByIdCentro(long idCentro) {
		// For example, if centre 5 has three notifications, three deletes run, each matching by
		// _id; a centre with no rows deletes nothing.
		List<NotificacionCentro> lista= this.getAllByIdCentro(idCentro);

		for(NotificacionCentro item: lista)
		{
			this.delete(item);
		}
	}
	@Override
	public NotificacionCentro get(long id) {
		NotificacionCentro item= null;
		Cursor c = this.db.query("notificaciones_centros_favoritos", null, "_id = ?",  new String[] { String.valueOf(id) }, null, null, null);
		// When no row has this _id, the method returns null.
		if (c.moveToFirst()) {
			item = this.cursorToItem(c);
		}
		c.close();
		return item;
	}

	@Override
	public List<NotificacionCentro> getAll() {
		List<NotificacionCentro> lista = new ArrayList<NotificacionCentro>();
		// Ordering by "fecha DESC" puts the largest fecha values first.
		Cursor cursor = this.db.query("notificaciones_centros_favoritos", null, null, null, null, null, "fecha DESC");
		
		//Nos aseguramos que existe al menos un registro
		if (cursor.moveToFirst()) {
		    //Recorremos el cursor hasta que no haya más registros
		    while(!cursor.isAfterLast()) {
		    	NotificacionCentro elemento = this.cursorToItem(cursor);
		    	lista.add(elemento);
		        cursor.moveToNext();
		    }
		}
		cursor.close();
		return lista;
	}
	/**
	 * Obtiene todas las notificaciones de un centro
	 * @param idCentro del centro obtenido
	 * @return Lista de notificaciones
     */
	public List<NotificacionCentro> getAllByIdCentro(long idCentro) {
		List<NotificacionCentro> lista = new ArrayList<NotificacionCentro>();
		Cursor cursor = this.db.query("notificaciones_centros_favoritos", null, "id_centro = ?",new String[] {String.valueOf(idCentro)}, null, null, "fecha DESC");

		//Nos aseguramos que existe al menos un registro
		if (cursor.moveToFirst()) {
			//Recorremos el cursor hasta que no haya más registros
			while(!cursor.isAfterLast()) {
				NotificacionCentro elemento = this.cursorToItem(cursor);
				lista.add(elemento);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return lista;
	}

	@Override
	public NotificacionCentro cursorToItem(Cursor c) {
		NotificacionCentro item = new NotificacionCentro();
	    // Columns are looked up by name, so the order of columns in the table does not affect the
	    // mapping.
	    item.setId(c.getInt(c.getColumnIndex("_id")));
	    item.setIdCentro(c.getInt(c.getColumnIndex("id_centro")));
	    item.setTitulo(c.getString(c.getColumnIndex("titulo")));
	    item.setDescription(c.getString(c.getColumnIndex("description")));
	    item.setFecha(c.getInt(c.getColumnIndex("fecha")));
	    item.setUrlImage(c.getString(c.getColumnIndex("image")));
		item.setCenterName(c.getString(c.getColumnIndex("name_centro")));
		item.setCenterImage(c.getString(c.getColumnIndex("url_image_centro")));
	    return item;
	}

}
