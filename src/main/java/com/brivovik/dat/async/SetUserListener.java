/*
 * Callback that carries a registration ID string when setting the user finishes.
 */
package com.brivovik.dat.async;

public interface SetUserListener {
	public void finishAsyncSetUser(String registrationID);
}
