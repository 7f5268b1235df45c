/*
 * Callback interface with one method, loadData, that takes no arguments.
 */
package com.brivovik.dat.utils;

public interface EndlessListener {
	public void loadData();
}
