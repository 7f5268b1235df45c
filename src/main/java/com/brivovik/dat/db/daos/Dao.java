/*
 * A generic create, read, update and delete contract keyed by a long row id, plus the mapping of
 * one cursor row to an item.
 */
package com.brivovik.dat.db.daos;

import android.database.Cursor;

import java.util.List;

/**
 * The operations every table's DAO offers over its rows of type T.
 */
public interface Dao<T> {

	long insert(T type);

	void update(T type);

	void delete(T type);

	T get(long id);

	List<T> getAll();

	T cursorToItem(Cursor c);
}
