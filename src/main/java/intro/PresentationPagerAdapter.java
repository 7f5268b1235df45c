/*
 * Supplies the intro pager with its pages, creating a new PresentationPageFragment for each
 * position from 0 to PAGE_COUNT minus 1.
 */
package intro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** The pages of the intro pager of PresentationActivity, one PresentationPageFragment each. */
public final class PresentationPagerAdapter extends FragmentStateAdapter {

    public PresentationPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        return PresentationPageFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the page fragment, so the number of pages and its content arrays
        // stay in one place.
        return PresentationPageFragment.PAGE_COUNT;
    }
}
