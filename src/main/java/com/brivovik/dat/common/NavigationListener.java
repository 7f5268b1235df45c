package com.brivovik.dat.common;

/**
 * Receives navigation events from NavigationMenu.
 */
public interface NavigationListener {
    /** Called when the user taps the row of a section, after the menu stored it as selected. */
    void onNavigationItemSelected(NavigationMenu.MenuSection navigationItem);
}
