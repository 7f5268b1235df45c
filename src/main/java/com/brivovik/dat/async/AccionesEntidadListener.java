/*
 * Callbacks SetAccionEntidad fires on the UI thread before and after its request.
 */
package com.brivovik.dat.async;

public interface AccionesEntidadListener {
	public void preExecuteAsync(int typeAction, int idEntidad, int accion);
	public void postExecuteAsynck(int typeAction);
}
