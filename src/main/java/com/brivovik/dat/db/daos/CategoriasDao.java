/*
 * Stores Categoria objects in the categorias table and reads them back. Writes reuse one statement
 * compiled in the constructor, while get and getAll run queries whose rows are each turned into an
 * object by cursorToItem. deleteAll combines getAll with delete.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Categoria;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access object of categorias
 */
public class CategoriasDao implements Dao<Categoria>
{
	// insert
	private static final String INSERT = "INSERT OR REPLACE INTO categorias(_id, nombre) values (?, ?);";
	
	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	
	public CategoriasDao(SQLiteDatabase db)
	{
		this.db = db;
		// Compiled once here, so each insert call only has to rebind its two placeholders.
		insertStatement = db.compileStatement(INSERT);
	}
	
	@Override
	public long insert(Categoria type)
	{
		insertStatement.clearBindings();
		insertStatement.bindLong(1, type.getId());
		// getNombre must not return null, because bindString rejects null values.
		insertStatement.bindString(2, type.getNombre());
		insertStatement.executeInsert();
		return 0;
	}
	
	@Override
	public void update(Categoria type)
	{
	
	}
	
	@Override
	public void delete(Categoria type)
	{
		db.delete("categorias", "_id = ?", new String[] {String.valueOf(type.getId())});
	}
	
	public void deleteAll()
	{
		// Loads every row first, then issues one delete per _id.
		List<Categoria> lista = getAll();
		for(Categoria item : lista)
			delete(item);
	}
	
	@Override
	public Categoria get(long id)
	{
		Categoria item = null;
		
		Cursor c = db.query("categorias", null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		
		// Only the first matching row is read. With no match the method returns null.
		if(c.moveToFirst())
			item = cursorToItem(c);
			
		c.close();
		
		return item;
	}
	
	@Override
	public List<Categoria> getAll()
	{
		List<Categoria> lista = new ArrayList<Categoria>();
		// se coge todo el cursor de categorias
		Cursor cursor = db.query("categorias", null, null, null, null, null, "nombre");
		Categoria elemento;
		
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
	public Categoria cursorToItem(Cursor c)
	{
		Categoria item = new Categoria();
		
		// _id is read as an int, while get takes a long id.
		item.setId(c.getInt(c.getColumnIndex("_id")));
		item.setNombre(c.getString(c.getColumnIndex("nombre")));
		
		
		return item;
	}
	
}
