/*
 * TabLayoutMediator calls onConfigureTab once per page to name its tab; kind picks which screen's
 * titles to use and target is that screen. Only one branch exists, so every kind behaves as 13 and
 * target must be a ProfileFragment, which also supplies getString for the titles.
 */
package core;

import com.brivovik.dat.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.profile.ProfileFragment;
import app.profile.ProfileTab;

/**
 * Tab titles of a pager (written by social_a for its screen). Kind 13: the market profile
 * (app.profile.ProfileFragment): each tab is titled after the ProfileTab whose type is its position.
 */
public final class TabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabConfigurationStrategy(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            // Kind 13 and any other value share this branch; a target that is not a
            // ProfileFragment throws ClassCastException.
            case 13:
            default: {
                ProfileFragment fragment = (ProfileFragment) target;
                // Looks up the ProfileTab whose type equals the position: position 2 takes the tab
                // with getType() == 2, whatever its declaration order.
                for (ProfileTab profileTab : ProfileTab.values()) {
                    if (profileTab.getType() == position) {
                        int title;
                        switch (profileTab) {
                            case SELLING:
                                title = R.string.sa_profile_tab_selling;
                                break;
                            case FAVORITES:
                                title = R.string.sa_profile_tab_favorites;
                                break;
                            case RATINGS:
                                title = R.string.sa_profile_tab_ratings;
                                break;
                            // Any ProfileTab besides the three named ones gets the history title.
                            default:
                                title = R.string.sa_profile_tab_history;
                                break;
                        }
                        tab.setText(fragment.getString(title));
                        return;
                    }
                }
                // No ProfileTab matched the position, so the tab keeps no text.
                break;
            }
        }
    }
}
