package com.brivovik.dat.common;

/**
 * Receives navigation events from NavigationMenu; it declares no members here.
 */
public interface NavigationListener {
}
