/*
 * Persists Centro objects in the centros table and keeps their favorite and like flags in step
 * with the stored follower and like totals. One statement compiled in the constructor writes all
 * 26 listed columns on each insert, and every query turns rows into Centro objects through
 * cursorToItem. The favorite and like toggles read the current total with a full-row lookup before
 * writing the flag and the adjusted total in a single update, so they depend on the row already
 * existing. deleteAll is built from getAll plus one delete per row.
 */
package com.brivovik.dat.db.daos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Centro;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access object of centros
 */
public class CentrosDao implements Dao<Centro>
{
	// insert
	private static final String INSERT = "INSERT OR REPLACE INTO centros(_id, nombre, img_url, direccion, comunidad, provincia, localidad, web, email, telf_principal, telf_secundario, cuenta_facebook, cuenta_twitter, cPostal, codigo, grupo, lat, lon, num_notificaciones, num_notificaciones_nuevos, total_me_gusta, total_followers, favorita, me_gusta, destacado, seguro) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	
	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	
	public CentrosDao(SQLiteDatabase db)
	{
		this.db = db;
		// Compiled once and shared by every insert call on this object.
		insertStatement = db.compileStatement(INSERT);
	}
	
	@Override
	public long insert(Centro type)
	{
		// Resets the values left from the previous call, because the statement object is reused.
		insertStatement.clearBindings();
		insertStatement.bindLong(1, type.getId());
		// Every bindString value must be non-null, since bindString rejects null.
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
		insertStatement.bindLong(19, type.getNum_notificaciones());
		insertStatement.bindLong(20, type.getNuevas_notificaciones());
		insertStatement.bindLong(21, type.getTotalMeGusta());
		insertStatement.bindLong(22, type.getFollowers());
		// favorita, me_gusta and destacado are stored as integers. cursorToItem turns destacado
		// back into a boolean.
		insertStatement.bindLong(23, type.getFavorita());
		insertStatement.bindLong(24, type.getMeGusta());
		insertStatement.bindLong(25, type.getDestacado());
		insertStatement.bindString(26, type.getSeguro());
		
		insertStatement.executeInsert();
		return 0;
	}
	
	@Override
	public void update(Centro type)
	{
	
	}
	
	@Override
	public void delete(Centro type)
	{
		db.delete("centros", "_id = ?", new String[] {String.valueOf(type.getId())});
	}
	
	public void deleteAll()
	{
		// Reads every centro first, then deletes them one at a time by _id.
		List<Centro> lista = getAll();
		for(Centro item : lista)
			delete(item);
	}
	
	@Override
	public Centro get(long id)
	{
		Centro item = null;
		
		Cursor c = db.query("centros", null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		
		// Only the first matching row is mapped. With no match, null is returned.
		if(c.moveToFirst())
			item = cursorToItem(c);
			
		c.close();
		
		return item;
	}
	
	@Override
	public List<Centro> getAll()
	{
		List<Centro> lista = new ArrayList<Centro>();
		// se coge todo el cursor de centros
		Cursor cursor = db.query("centros", null, null, null, null, null, "_id");
		Centro elemento;
		
		if(cursor.moveToFirst())
		{
			while(cursor.isAfterLast() == false)
			{
				elemento = cursorToItem(cursor);
				
				
				lista.add(elemento);
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		
		return lista;
	}
	
	/**
	 * Obtiene todos los centros que sean favoritas
	 */
	public List<Centro> getAllFavoritas()
	{
		// Only rows whose favorita equals 1 are returned. Other nonzero values that
		// updateFavoritaCentro may write do not match.
		String selection = "favorita = ?";
		String[] selectionArgs = { String.valueOf(1) };
		List<Centro> lista = new ArrayList<Centro>();
		// se cogen los centros favoritos
		Cursor cursor = db.query("centros", null, selection, selectionArgs, null, null, "_id");
		Centro elemento;
		
		if(cursor.moveToFirst())
		{
			while(cursor.isAfterLast() == false)
			{
				elemento = cursorToItem(cursor);
				
				
				lista.add(elemento);
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		
		return lista;
	}
	
	@Override
	public Centro cursorToItem(Cursor c)
	{
		Centro item = new Centro();
		
		// Columns are looked up by name on the current row, so the query must include every column
		// read here. Each caller in this class passes a null projection, which selects the whole
		// row.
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
		item.setNum_notificaciones(c.getInt(c.getColumnIndex("num_notificaciones")));
		item.setNuevas_notificaciones(c.getInt(c.getColumnIndex("num_notificaciones_nuevos")));
		item.setTotalMeGusta(c.getInt(c.getColumnIndex("total_me_gusta")));
		item.setFollowers(c.getInt(c.getColumnIndex("total_followers")));
		item.setFavorita(c.getInt(c.getColumnIndex("favorita")));
		item.setMeGusta(c.getInt(c.getColumnIndex("me_gusta")));
		// img_blob is read here but is never bound by insert.
		item.setImg_blob(c.getBlob(c.getColumnIndex("img_blob")));
		// Only a stored 1 becomes true. A 0 or any other number gives false.
		item.setDestacado(c.getInt(c.getColumnIndex("destacado")) == 1 ? true : false);
		item.setSeguro(c.getString(c.getColumnIndex("seguro")));
		
		return item;
	}
	
	/**
	 * Actualiza si un centro es favorita
	 */
	public void updateFavoritaCentro(int idCentro, int value)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("favorita", value);
		// The new total is derived from the stored one. With 10 followers, value 1 writes 11 and
		// value 0 writes 9. Any nonzero value counts as an increment.
		initialValues.put("total_followers", value == 0 ? (getTotalFollowersByIdCentro(idCentro) - 1) : (getTotalFollowersByIdCentro(idCentro) + 1));
		
		String where = "_id=?";
		String[] whereArgs = { String.valueOf(idCentro) };
		
		// The flag and the total go out in one update, so both change together.
		db.update("centros", initialValues, where, whereArgs);
	}
	
	/**
	 * Actualiza si un centro es meGusta
	 */
	public void updateMeGustaCentro(int idCentro, int value)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("me_gusta", value);
		// Follows the same rule as followers. With total_me_gusta at 4, value 1 writes 5 and value
		// 0 writes 3.
		initialValues.put("total_me_gusta", value == 0 ? (getTotalMegustaByIdCentro(idCentro) - 1) : (getTotalMegustaByIdCentro(idCentro) + 1));
		
		String where = "_id=?";
		String[] whereArgs = { String.valueOf(idCentro) };
		
		db.update("centros", initialValues, where, whereArgs);
	}
	
	/**
	 * Actualiza las notificacions de un centro. Se pone el número de notificaciones nuevas a 0
	 */
	public void updateNumNotificacionesCentro(int idCentro)
	{
		ContentValues initialValues = new ContentValues();
		// Only the new-notification count is reset. num_notificaciones keeps its value.
		initialValues.put("num_notificaciones_nuevos", 0);
		
		String where = "_id=?";
		String[] whereArgs = { String.valueOf(idCentro) };
		
		db.update("centros", initialValues, where, whereArgs);
	}
	
	/**
	 * Obtiene el total de me gusta de un centro
	 */
	public int getTotalMegustaByIdCentro(int idCentro)
	{
		Centro item = null;
		
		// Reads the whole row through cursorToItem just to take one field. A row with idCentro
		// must exist, because item is only set when the cursor has a first row.
		Cursor c = db.query("centros", null, "_id= ?", new String[] {String.valueOf(idCentro)}, null, null, null);
		
		if(c.moveToFirst())
			item = cursorToItem(c);
			
		c.close();
		
		return item.getTotalMeGusta();
	}
	
	/**
	 * Obtiene el total de follower de un centro
	 */
	public int getTotalFollowersByIdCentro(int idCentro)
	{
		Centro item = null;
		
		// Same lookup as getTotalMegustaByIdCentro, and it has the same need for an existing row.
		Cursor c = db.query("centros", null, "_id= ?", new String[] {String.valueOf(idCentro)}, null, null, null);
		
		if(c.moveToFirst())
			item = cursorToItem(c);
		
		c.close();
		
		return item.getFollowers();
	}
	
	/**
	 * Obtiene la url de la imagen del centro
	 */
	public String getImgUrl(int idCentro)
	{
		String item = "";
		
		Cursor c = db.query("centros", null, "_id= ?", new String[] {String.valueOf(idCentro)}, null, null, null);
		
		// Reads only img_url. When no row matches, the initial empty string is returned rather
		// than null.
		if(c.moveToFirst())
			item = c.getString(c.getColumnIndex("img_url"));
			
		
		c.close();
		
		return item;
	}
	
}
