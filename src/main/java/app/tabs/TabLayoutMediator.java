package app.tabs;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import z0.C_2;

/**
 * A mediator to link a {@link TabLayout} with a {@link ViewPager2}. The mediator will synchronize the {@link
 * ViewPager2}'s position with the selected tabs in the {@link TabLayout}, and the {@link TabLayout}'s position with
 * the {@link ViewPager2}'s current item.
 *
 * @see TabLayoutOnPageChangeListener
 */
public final class TabLayoutMediator {

  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final ContactClickAction tabConfigurationStrategy;
  public C_2 adapter;
  public boolean attached;

  /**
   * Creates a TabLayoutMediator instance. To use this class, call {@link #attach()} on the instance.
   *
   * @param tabLayout                 The TabLayout to link the ViewPager2 with
   * @param viewPager                 The ViewPager2 to link the TabLayout with
   * @param tabConfigurationStrategy A strategy to configure the TabLayout Tabs
   */
  public TabLayoutMediator(
          @NonNull TabLayout tabLayout,
          @NonNull ViewPager2 viewPager,
          @NonNull ContactClickAction tabConfigurationStrategy) {
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tabConfigurationStrategy = tabConfigurationStrategy;
  }

  /**
   * Link the TabLayout and the ViewPager2 together. Must be called after ViewPager2 has an adapter set.
   */
  public final void attach() {
    if (attached) {
      throw new IllegalStateException("TabLayoutMediator is already attached");
    }
    adapter = viewPager.getAdapter();
    if (adapter == null) {
      throw new IllegalStateException(
              "TabLayoutMediator attached before ViewPager2 has an " + "adapter");
    }

    // Set before any listener is registered, so a second attach() fails fast instead of
    // registering duplicate listeners.
    attached = true;

    ((ArrayList) viewPager.s.b).add(
            new TabLayoutOnPageChangeListener(tabLayout));

    // Tab selections drive the pager; together with the page listener above this keeps both views
    // in step in either direction.
    tabLayout.a(new TabSelectionHandler(1, viewPager));

    // Adapter data changes rebuild the tabs through this observer, so the tab count follows the
    // adapter count.
    adapter.a.registerObserver(new AdapterObserver(0, this));

    populateTabs();

    // Scrolls the indicator to the pager's current item with zero offset so the initial state
    // matches without waiting for a page event.
    tabLayout.m(viewPager.getCurrentItem(), 0f, true, true, true);
  }

  public final void populateTabs() {
    // Clears all existing tabs first; without this, every repopulate would append duplicates.
    tabLayout.j();
    if (adapter != null) {
      int adapterCount = adapter.b();
      for (int i = 0; i < adapterCount; i++) {
        Tab tab = tabLayout.h();
        tabConfigurationStrategy.configureTab(tab, i);
        // Tabs are added without selecting them; selection is fixed once after the loop.
        tabLayout.b(tab, false);
      }
      // Make sure we reflect the currently set ViewPager item
      if (adapterCount > 0) {
        int lastItem = tabLayout.getTabCount() - 1;
        // Clamped to the last tab: if the adapter shrank, a current item of 7 with 5 tabs selects
        // tab 4.
        int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
        // Skips reselecting when the positions already match, avoiding a redundant selection
        // callback.
        if (currItem != tabLayout.getSelectedTabPosition()) {
          tabLayout.k(tabLayout.g(currItem), true);
        }
      }
    }
  }

}
