/*
 * Holds the reply to a contest entry: the entry number and whether that entry had already been
 * claimed. Until they are set, the two fields read as 0 and false.
 */
package com.brivovik.dat.objects;

/**
 * The answer to a contest entry: the entry's number, and whether that entry already existed.
 */
public class Concurso {

	private int number;
	private boolean alreadyClaimed;

	public Concurso() {
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public boolean isAlreadyClaimed() {
		return alreadyClaimed;
	}

	public void setAlreadyClaimed(boolean alreadyClaimed) {
		this.alreadyClaimed = alreadyClaimed;
	}
}
