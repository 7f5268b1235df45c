/*
 * Compares a current timestamp with the timestamp from which publishing is allowed, both carried
 * with the inherited paging fields.
 */
package com.brivovik.dat.webservice;

public class GetPotPublicarPerPremiResponse extends BaseResponse
{
	int currentTimestamp;
	int potPublicarTimestamp;
	
	public int getCurrentTimestamp() {
		return currentTimestamp;
	}
	public void setCurrentTimestamp(int currentTimestamp) {
		this.currentTimestamp = currentTimestamp;
	}
	public int getPotPublicarTimestamp() {
		return potPublicarTimestamp;
	}
	public void setPotPublicarTimestamp(int potPublicarTimestamp) {
		this.potPublicarTimestamp = potPublicarTimestamp;
	}
	
	/**
	 * Equal timestamps count as allowed.
	 */
	public boolean potPublicar()
	{
		return currentTimestamp >= potPublicarTimestamp;
	}

	/**
	 * Current 100 and target 160 give 60; the result is zero or negative once potPublicar is true.
	 */
	public int getSegundosHastaPublicar()
	{
		return potPublicarTimestamp - currentTimestamp; 
	}
	
	@Override
	public String toString()
	{
		return "current [" + currentTimestamp + "] -  pot publicar [" + potPublicarTimestamp + "]" ;
	}
}
