/*
 * Supplies the pages of a ViewPager2 for a user profile, and each page receives the same user in
 * its arguments. Mode 0 has three pages built from LogbookSection entries; any other mode has two
 * post-wall pages built from ContentTab entries. For each position, createFragment finds the enum
 * entry whose getType equals the position and builds the fragment chosen by that entry's ordinal.
 */
package app.adapter;

import android.os.Bundle;

import app.feed.PostsFragment;
import app.followers.ContentTab;

import kotlin.NoWhenBranchMatchedException;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivovik.dat.models.user.AnyUser;

import androidx.fragment.app.Fragment;

import java.util.NoSuchElementException;

public final class UserProfilePagerAdapter extends FragmentStateAdapter {
  public final int mode;
  public final AnyUser user;

  public UserProfilePagerAdapter(Fragment fragment, AnyUser user, int mode) {
    super(fragment);
    this.mode = mode;
    this.user = user;
  }

  @Override
  public int getItemCount() {
    // These counts must match the positions covered by the enums' getType values, or
    // createFragment throws for any position with no match.
    switch (mode) {
      case 0:
        return 3;
      default:
        return 2;
    }
  }

  @Override
  public Fragment createFragment(int position) {
    switch (mode) {
      case 0: {
        // A linear search over the enum values in which the first entry whose type equals the
        // position wins, so an entry sharing an earlier entry's type is never reached.
        for (LogbookSection tab : LogbookSection.values()) {
          if (tab.getType() == position) {
            // The branch is chosen by ordinal, not by type, so the fragment depends on which entry
            // matched. For example, the second-declared entry always yields CompanionListener,
            // whatever its type.
            switch (tab.ordinal()) {
              case 0: {
                LogBookListener fragment = new LogBookListener();
                Bundle args = new Bundle();
                args.putParcelable("INTENT_USER", user);
                fragment.setArguments(args);
                return fragment;
              }
              case 1: {
                CompanionListener fragment = new CompanionListener();
                Bundle args = new Bundle();
                args.putParcelable("INTENT_USER", user);
                fragment.setArguments(args);
                return fragment;
              }
              case 2: {
                LogbookCountriesFragment fragment = new LogbookCountriesFragment();
                Bundle args = new Bundle();
                args.putParcelable("INTENT_USER", user);
                fragment.setArguments(args);
                return fragment;
              }
              default:
                throw new NoWhenBranchMatchedException();
            }
          }
        }
        // Reached when no entry's type equals the position.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }
      default: {
        for (ContentTab type : ContentTab.values()) {
          if (type.getType() == position) {
            switch (type.ordinal()) {
              case 0: {
                PostsFragment fragment = new PostsFragment();
                Bundle args = new Bundle();
                // Both tabs open a PostsFragment for the same user. Only this flag differs: false
                // here, and true for the entry with ordinal 1.
                args.putBoolean("INTENT_WALL_IS_TAGS", false);
                args.putParcelable("INTENT_WALL_USER", user);
                fragment.setArguments(args);
                return fragment;
              }
              case 1: {
                PostsFragment fragment = new PostsFragment();
                Bundle args = new Bundle();
                args.putBoolean("INTENT_WALL_IS_TAGS", true);
                args.putParcelable("INTENT_WALL_USER", user);
                fragment.setArguments(args);
                return fragment;
              }
              default:
                throw new NoWhenBranchMatchedException();
            }
          }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }
    }
  }
}
