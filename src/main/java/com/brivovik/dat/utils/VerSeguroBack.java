/*
 * Declares one callback, goBackWebView, which implementers answer with a boolean.
 */
package com.brivovik.dat.utils;

public interface VerSeguroBack {

    boolean goBackWebView();
}
