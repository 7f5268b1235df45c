/*
 * Holds a main method whose body is empty, so running it does nothing.
 */
package com.brivovik.dat.async;

public class Snippet {

	public static void main(String[] args) {
	}

}
