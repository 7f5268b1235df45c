/*
 * Receives the response exactly as the task got it, with no null check first.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.webservice.GetPotPublicarPerPremiResponse;

public interface GetPotPublicarPerPremiListener {
	public void finishAsyncGetPotPublicarPerPremi(GetPotPublicarPerPremiResponse response);
}
