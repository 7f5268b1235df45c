/*
 * Receives whether the reclamar-premi request reported success.
 */
package com.brivovik.dat.async;

public interface SetReclamarPremiListener {
	public void finishAsync(boolean result);
}
