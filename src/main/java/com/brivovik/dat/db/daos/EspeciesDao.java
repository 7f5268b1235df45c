package com.brivovik.dat.db.daos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.brivovik.dat.objects.Especie;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the especies table; photo URLs and campos are stored flattened into single strings
 * joined with ";".
 */
public class EspeciesDao implements Dao<Especie> {

	/**
	 * INSERT OR REPLACE overwrites an existing row with the same _id.
	 */
	private static final String INSERT = "INSERT OR REPLACE INTO especies(_id, direccion, nombre, timestamp, img_urls, campos, orden, visto) values (?, ?, ?, ?, ?, ?, ?, ?);";

	private String separator = ";";
	
	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	
	/**
	 * 
	 * @param db Bbdd sobre la que se opera
	 */
	public EspeciesDao(SQLiteDatabase db){
		this.db = db;
		this.insertStatement = this.db.compileStatement(INSERT);
	}
	
	/**
	 * Inserta una especie
	 */
	@Override
	public long insert(Especie type) {
		int i = 1;
		this.insertStatement.clearBindings();
		this.insertStatement.bindLong(i++, type.getId());
		// The category id is stored in the direccion column, which getByPare filters on.
		this.insertStatement.bindLong(i++, type.getIdCategoria());
		this.insertStatement.bindString(i++, type.getNombre());
		this.insertStatement.bindLong(i++, type.getTimestamp());
		List<String> lista = type.getUrlFotos();
		StringBuilder img_urls = new StringBuilder();
		//Concateno las urls de las fotos para usar sqlite y no almacenadas de golpe
		this.separator = "";
		for(String s : lista){
			img_urls.append(this.separator);
			img_urls.append(s);
			this.separator = ";";
		}
		this.insertStatement.bindString(i++, img_urls.toString());
		List<List<String>> listaDeListas = type.getCampos();
		//Concateno los campos para usar sqlite y no almacenar la lista de golpe
		StringBuilder campos = new StringBuilder();
		// Every inner list is flattened into one sequence; cursorToItem rebuilds it two entries at
		// a time, so each inner list must hold exactly two strings to round-trip. For
		// [["k1","v1"],["k2","v2"]] the stored text is "k1;v1;k2;v2".
		this.separator = "";
		for(List<String> s : listaDeListas){
			for(String s2 : s) {
				campos.append(this.separator);
				campos.append(s2);
				this.separator = ";";
			}
		}
		this.insertStatement.bindString(i++, campos.toString());
		this.insertStatement.bindLong(i++, type.getOrden());
		// visto is stored as 1 or 0.
		this.insertStatement.bindLong(i++, (type.isVisto()) ? 1 : 0);
	
		this.insertStatement.executeInsert();
		// Always returns 0 regardless of the inserted row id.
		return 0;
	}

	/**
	 * Actualiza una especie, pero no va a servir
	 */
	@Override
	public void update(Especie type) {
		
	}

	/**
	 * Borra una especie
	 */
	@Override
	public void delete(Especie type) {
		this.db.delete("especies", "_id = ?", new String[] { String.valueOf(type.getId()) });
	}


	/**
	 * Borra todas las especies
     */
	public void deleteAll() {
		List<Especie> lista= this.getAll();

		for(Especie item: lista)
		{
			this.delete(item);
		}
	}

	/**
	 * Obtiene la especie con ese id
	 */
	@Override
	public Especie get(long id) {
		Especie item= null;
		Cursor c = this.db.query("especies", null, "_id = ?",  new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) {
			item = this.cursorToItem(c);
		}
		c.close();
		return item;
	}

	/**
	 * Obtiene las especies a partir de la categoria
	 */
	public List<Especie> getByPare(long id) {
		List<Especie> lista = new ArrayList<Especie>();
		// The id is concatenated into the where clause rather than bound; rows come back ordered
		// by orden.
		Cursor cursor = this.db.query("especies", null, "direccion = "+id, null, null, null, "orden");
		
		//Nos aseguramos que existe al menos un registro
		if (cursor.moveToFirst()) {
		    //Recorremos el cursor hasta que no haya más registros
		    while(!cursor.isAfterLast()) {
		    	Especie elemento = this.cursorToItem(cursor);
		    	lista.add(elemento);
		        cursor.moveToNext();
		    }
		}
		cursor.close();
		return lista;
	}

	/**
	 * Obtiene todos los elementos de la clase.
	 */
	@Override
	public List<Especie> getAll() {
		List<Especie> lista = new ArrayList<Especie>();
		Cursor cursor = this.db.query(
			"especies", 
			null, 
			null, 
			null, 
			null, 
			null, 
			"orden"
		);
		
		//Nos aseguramos que existe al menos un registro
		if (cursor.moveToFirst()) {
		    //Recorremos el cursor hasta que no haya más registros
		    while(!cursor.isAfterLast()) {
		    	Especie elemento = this.cursorToItem(cursor);
		    	lista.add(elemento);
		        cursor.moveToNext();
		    }
		}
		cursor.close();
		return lista;
	}

	/**
	 * Obtiene un elemento a partir de su cursor
	 * @param c Cursor para hacer el cursorToItem
	 * @return Devuelve el elemento creado
	 */
	@Override
	public Especie cursorToItem(Cursor c) {
		Especie item = new Especie();
	    item.setId(c.getInt(c.getColumnIndex("_id")));
	    item.setIdCategoria(c.getInt(c.getColumnIndex("direccion")));
	    item.setNombre(c.getString(c.getColumnIndex("nombre")));
	    item.setTimestamp(c.getInt(c.getColumnIndex("timestamp")));
	    // An empty img_urls string splits into one empty element, so a species with no photos
	    // reads back a list holding "".
	    String[] urlArray = c.getString(c.getColumnIndex("img_urls")).split(";");
	    List<String> lista = new ArrayList<String>();
	    for(String s : urlArray) {
	    	lista.add(s);
	    }
	    item.setUrlFotos(lista);
	    String[] camposArray = c.getString(c.getColumnIndex("campos")).split(";");
	    List<List<String>> listaDeListas = new ArrayList<List<String>>();
	    List<String> lista1 = new ArrayList<String>();
	    int contador = 0;
	    for(String s : camposArray){
	    	contador++;
	    	lista1.add(s);
	    	// Entries are grouped in pairs; an odd trailing entry is left in lista1 and never
	    	// added.
	    	if(contador % 2 == 0){
	    		listaDeListas.add(lista1);
	    		lista1 = new ArrayList<String>();
	    	}
	    }
	    item.setCampos(listaDeListas);
	    item.setVisto(c.getInt(c.getColumnIndex("visto")));
	    item.setOrden(c.getInt(c.getColumnIndex("orden")));
	    
	    return item;
	}

	/**
	 * Actualizamos el campo "visto" de la especie
     */
	public void updateVistoEspecie(int idEspecie, int value){
		ContentValues initialValues = new ContentValues();
		initialValues.put("visto",value);
		String where = "_id=?";
		String[] whereArgs= {String.valueOf(idEspecie)};
		// Updates only visto for the given id; no row changes if the id is absent.
		db.update("especies", initialValues, where, whereArgs);
				}

	public List<String> getImgUrls(int id){
		List<String> items = new ArrayList<String>();
		Cursor c = this.db.query("especies", null, "_id= ?",  new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) {
			// Returns an empty list when the id is not found, but a list with one empty string
			// when it exists with no URLs.
			String[] urlArray = c.getString(c.getColumnIndex("img_urls")).split(";");
			for(String s : urlArray) {
				items.add(s);
			}
	    }
		c.close();
		return items;
	}
}
