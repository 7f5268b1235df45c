/*
 * Handles taps on the navigation menu's items, with the index given at construction mapping to a
 * section. Index 0 maps to CUSTOM_USER_FRAGMENT, 1 to PLACES_FRAGMENT, 2 to TRIPS_FRAGMENT, 3 to
 * INSURANCES_FRAGMENT, and any other value to MORE_FRAGMENT. Each tap stores the section on the
 * menu, reports it to the menu's listener if one is set, and then calls applySelectedSection.
 */
package app.navigation;

import android.view.View;

import com.brivovik.dat.common.NavigationListener;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.main.MainActivity;

public final class NavigationItemClickListener implements View.OnClickListener {
  /**
   * Values outside 0 to 3 all fall to MORE_FRAGMENT, so a wrong index opens that section without
   * any error.
   */
  public final int index;
  public final NavigationMenu menu;

  public NavigationItemClickListener(NavigationMenu navigationMenu, int i) {
    this.index = i;
    this.menu = navigationMenu;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    NavigationMenu navigationMenu = this.menu;
    switch (this.index) {
      case 0:
        navigationMenu.selectedSection = NavigationMenu.MenuSection.CUSTOM_USER_FRAGMENT;
        NavigationListener navigationListener = navigationMenu.listener;
        // The listener is cast to MainActivity, so any other NavigationListener implementation
        // makes the tap throw ClassCastException. A null listener only skips the notification, and
        // the section is still stored.
        if (navigationListener != null) {
          ((MainActivity) navigationListener).onNavigationItemSelected(navigationMenu.selectedSection);
        }
        // Runs whether or not a listener is set, and always after the listener has been told of
        // the new section.
        navigationMenu.applySelectedSection();
        return;
      case 1:
        NavigationMenu.MenuSection menuSection = NavigationMenu.MenuSection.PLACES_FRAGMENT;
        navigationMenu.selectedSection = menuSection;
        NavigationListener navigationListener2 = navigationMenu.listener;
        if (navigationListener2 != null) {
          ((MainActivity) navigationListener2).onNavigationItemSelected(menuSection);
        }
        navigationMenu.applySelectedSection();
        return;
      case 2:
        NavigationMenu.MenuSection menuSection2 = NavigationMenu.MenuSection.TRIPS_FRAGMENT;
        navigationMenu.selectedSection = menuSection2;
        NavigationListener navigationListener3 = navigationMenu.listener;
        if (navigationListener3 != null) {
          ((MainActivity) navigationListener3).onNavigationItemSelected(menuSection2);
        }
        navigationMenu.applySelectedSection();
        return;
      case 3:
        NavigationMenu.MenuSection menuSection3 = NavigationMenu.MenuSection.INSURANCES_FRAGMENT;
        navigationMenu.selectedSection = menuSection3;
        NavigationListener navigationListener4 = navigationMenu.listener;
        if (navigationListener4 != null) {
          ((MainActivity) navigationListener4).onNavigationItemSelected(menuSection3);
        }
        navigationMenu.applySelectedSection();
        return;
      default:
        NavigationMenu.MenuSection menuSection4 = NavigationMenu.MenuSection.MORE_FRAGMENT;
        navigationMenu.selectedSection = menuSection4;
        NavigationListener navigationListener5 = navigationMenu.listener;
        if (navigationListener5 != null) {
          ((MainActivity) navigationListener5).onNavigationItemSelected(menuSection4);
        }
        navigationMenu.applySelectedSection();
        return;
    }
  }
}
