/*
 * Keeps a separate copy of Centro objects in the centros_favoritos table, using the same query and
 * mapping pattern as for centros but a narrower set of columns. Inserts reuse one statement
 * compiled in the constructor and write 24 columns, leaving out total_followers and seguro, which
 * cursorToItem does not read either. Every query maps rows with cursorToItem. The like toggle
 * reads the current total before writing the flag and the total together, while the favorite
 * toggle writes only the flag. deleteAll reuses getAll and delete.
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
 * Database access object of centros favoritos
 */
public class CentrosFavoritosDao implements Dao<Centro>
{
	// insert
	private static final String INSERT = "INSERT OR REPLACE INTO centros_favoritos(_id, nombre, img_url, direccion, comunidad, provincia, localidad, web, email, telf_principal, telf_secundario, cuenta_facebook, cuenta_twitter, cPostal, codigo, grupo, lat, lon, num_notificaciones, num_notificaciones_nuevos, total_me_gusta, favorita, me_gusta, destacado) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	
	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	
	public CentrosFavoritosDao(SQLiteDatabase db)
	{
		this.db = db;
		// Compiled once and reused by every insert call on this object.
		insertStatement = db.compileStatement(INSERT);
	}
	
	@Override
	public long insert(Centro type)
	{
		// Clears the values bound by the previous call on the shared statement.
		insertStatement.clearBindings();
		insertStatement.bindLong(1, type.getId());
		// String getters must not return null, because bindString rejects null.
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
		// Index 22 is favorita here, not total_followers as in the centros statement, so the
		// positions differ from CentrosDao from this index on.
		insertStatement.bindLong(22, type.getFavorita());
		insertStatement.bindLong(23, type.getMeGusta());
		insertStatement.bindLong(24, type.getDestacado());
		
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
		db.delete("centros_favoritos", "_id = ?", new String[] {String.valueOf(type.getId())});
	}
	
	public void deleteAll()
	{
		// Reads all rows, then deletes each one by _id.
		List<Centro> lista = getAll();
		for(Centro item : lista)
			delete(item);
	}
	
	@Override
	public Centro get(long id)
	{
		Centro item = null;
		
		Cursor c = db.query("centros_favoritos", null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		
		// Only the first match is mapped. With no match, the method returns null.
		if(c.moveToFirst())
			item = cursorToItem(c);
			
		c.close();
		
		return item;
	}
	
	@Override
	public List<Centro> getAll()
	{
		List<Centro> lista = new ArrayList<Centro>();
		// se coge todo el cursor de centros favoritos
		Cursor cursor = db.query("centros_favoritos", null, null, null, null, null, "_id");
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
		// Matches only rows whose favorita equals 1. Other nonzero values written through
		// updateFavoritaCentro are not returned.
		String selection = "favorita = ?";
		String[] selectionArgs = { String.valueOf(1) };
		List<Centro> lista = new ArrayList<Centro>();
		// se cogen los centros marcados como favoritos
		Cursor cursor = db.query("centros_favoritos", null, selection, selectionArgs, null, null, "_id");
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
		
		// Columns are read by name from the current row. Each query in this class passes a null
		// projection, so all columns are present.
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
		item.setFavorita(c.getInt(c.getColumnIndex("favorita")));
		item.setMeGusta(c.getInt(c.getColumnIndex("me_gusta")));
		// img_blob is read here, but insert never binds it.
		item.setImg_blob(c.getBlob(c.getColumnIndex("img_blob")));
		// A stored 1 gives true. Every other value gives false.
		item.setDestacado(c.getInt(c.getColumnIndex("destacado")) == 1 ? true : false);
		
		
		return item;
	}
	
	/**
	 * Actualiza si un centro es favorita
	 */
	public void updateFavoritaCentro(int idCentro, int value)
	{
		ContentValues initialValues = new ContentValues();
		// Unlike the centros version, no follower total is adjusted here. Only the flag is
		// written.
		initialValues.put("favorita", value);
		
		String where = "_id=?";
		String[] whereArgs = { String.valueOf(idCentro) };
		
		db.update("centros_favoritos", initialValues, where, whereArgs);
	}
	
	/**
	 * Actualiza si un centro es meGusta
	 */
	public void updateMeGustaCentro(int idCentro, int value)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("me_gusta", value);
		// The total is derived from the stored one. With 7 likes, value 1 writes 8 and value 0
		// writes 6. Any nonzero value counts as an increment.
		initialValues.put("total_me_gusta", value == 0 ? (getTotalMegustaByIdCentro(idCentro) - 1) : (getTotalMegustaByIdCentro(idCentro) + 1));
		
		String where = "_id=?";
		String[] whereArgs = { String.valueOf(idCentro) };
		
		// The flag and the total are written in the same update.
		db.update("centros_favoritos", initialValues, where, whereArgs);
	}
	
	/**
	 * Actualiza las notificacions de un centro. Se pone el número de notificaciones nuevas a 0
	 */
	public void updateNumNotificacionesCentro(int idCentro)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("num_notificaciones_nuevos", 0);
		
		String where = "_id=?";
		String[] whereArgs = { String.valueOf(idCentro) };
		
		// Writes to centros_favoritos, so the new-notification count in this DAO's own table
		// is reset.
		db.update("centros_favoritos", initialValues, where, whereArgs);
	}
	
	/**
	 * Obtiene el total de me gusta de un centro
	 */
	public int getTotalMegustaByIdCentro(int idCentro)
	{
		Centro item = null;
		
		// Reads the full row to return one field. A row with idCentro has to exist, since item is
		// only assigned when the cursor has a first row.
		Cursor c = db.query("centros_favoritos", null, "_id= ?", new String[] {String.valueOf(idCentro)}, null, null, null);
		
		if(c.moveToFirst())
			item = cursorToItem(c);
			
		c.close();
		
		return item.getTotalMeGusta();
	}
	
	/**
	 * Obtiene la url de la imagen del centro
	 */
	public String getImgUrl(long idCentro)
	{
		String item = "";
		
		// Takes a long id, unlike the int version in CentrosDao. When no row matches, the initial
		// empty string is returned.
		Cursor c = db.query("centros_favoritos", null, "_id= ?", new String[] {String.valueOf(idCentro)}, null, null, null);
		
		if(c.moveToFirst())
			item = c.getString(c.getColumnIndex("img_url"));
			
		c.close();
		
		return item;
	}
	
	
}
