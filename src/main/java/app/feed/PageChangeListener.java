package app.feed;

/**
 * Both mode values behave the same. Position callbacks store the index as the post's current media
 * item, and state changes are ignored.
 */
public final class PageChangeListener implements I0.g_2 {

    public final int mode;

    public final PostViewHolder2 owner;

    public PageChangeListener(PostViewHolder2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void ignorePageState(int state) {}

    private final void ignorePageSelection(int position) {}

    @Override
    public final void a(int position, float offset) {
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
    public final void b(int state) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void c(int position) {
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
