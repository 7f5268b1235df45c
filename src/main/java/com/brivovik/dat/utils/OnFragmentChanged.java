/*
 * Callback interface with one no-argument method, onChange, returning nothing.
 */
package com.brivovik.dat.utils;

public interface OnFragmentChanged {

	public void onChange();
	
}
