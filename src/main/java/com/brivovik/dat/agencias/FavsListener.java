/*
 * Declares one callback, switchFavoritas, which receives a favorite flag.
 */
package com.brivovik.dat.agencias;

public interface FavsListener {
	public void switchFavoritas(boolean isFavorita);
}
