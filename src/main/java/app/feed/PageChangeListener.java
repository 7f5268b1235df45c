/*
 * Keeps the owning PostViewHolder2's post informed of which media page is showing by passing the
 * pager position to setCurrentMediaItem on scroll and on selection. Both modes do the same thing,
 * and scroll-state changes are ignored.
 */
package app.feed;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final int mode;

    public final PostViewHolder2 owner;

    public PageChangeListener(PostViewHolder2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void ignorePageState(int state) {}

    private final void ignorePageSelection(int position) {}

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        switch (this.mode) {
            case 0:
                this.owner.post.setCurrentMediaItem(position);
                break;
            default:
                this.owner.post.setCurrentMediaItem(position);
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                this.owner.post.setCurrentMediaItem(position);
                break;
            default:
                this.owner.post.setCurrentMediaItem(position);
                break;
        }
    }
}
