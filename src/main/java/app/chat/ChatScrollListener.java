package app.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragment;
import app.ui.category.AnimalChatAdapter;
import kotlin.jvm.internal.Intrinsics;

import z0.FastScroller;

/**
 * Scroll listener shared by three screens; the mode says what the target is: 0 a chat room
 * fragment, 1 a FastScroller, 2 a gallery fragment.
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final Object target;

    public ChatScrollListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.mode) {
            case 2:
                // State 0 is idle and 2 is settling; the gallery shows or hides its selection
                // pager only once the scroll slows down, not on every frame.
                if (i == 0 || i == 2) {
                    GalleryFragment galleryFragment = (GalleryFragment) this.target;
                    if (galleryFragment.pendingLoad) {
                        galleryFragment.pendingLoad = false;
                        View view = galleryFragment.selectedViewPager;
                        if (view != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE, so the pager is shown only in
                            // multi-select.
                            view.setVisibility(!galleryFragment.multiSelect ? 8 : 0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedViewPager");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                ChatRoomMessagesFragment chatRoomMessagesFragment = (ChatRoomMessagesFragment) this.target;
                // One page loads at a time; while a load runs, scroll events are ignored.
                if (chatRoomMessagesFragment.loadingMore) {
                    return;
                }
                AnimalChatAdapter messagesAdapter = chatRoomMessagesFragment.adapter;
                if (messagesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                if (messagesAdapter.hasMore) {
                    // Load more messages once the end of the list is visible
                    int childCount = recyclerView.getChildCount();
                    RecyclerView.LayoutManager layoutManager = chatRoomMessagesFragment.layoutManager;
                    if (layoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLinearLayoutManager");
                        throw null;
                    }
                    int itemCount = layoutManager.B();
                    LinearLayoutManager layoutManager2 = chatRoomMessagesFragment.layoutManager;
                    if (layoutManager2 != null) {
                        // Visible children plus the first visible position reaching the item count
                        // means the last item is on screen; for example 10 children at position 40
                        // of 50 items triggers a load.
                        if (childCount + layoutManager2.N0() >= itemCount) {
                            chatRoomMessagesFragment.loadMore();
                            return;
                        }
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLinearLayoutManager");
                        throw null;
                    }
                }
                return;
            case 1:
                // Recompute which scrollbars are needed and where their thumbs sit
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                FastScroller fastScroller = (FastScroller) this.target;
                int computeVerticalScrollRange = fastScroller.s.computeVerticalScrollRange();
                int height = fastScroller.r;
                int minimumRange = fastScroller.a;
                // A scrollbar is needed only when the content is longer than the view and the view
                // is at least the minimum size.
                fastScroller.t = computeVerticalScrollRange - height > 0 && height >= minimumRange;
                int computeHorizontalScrollRange = fastScroller.s.computeHorizontalScrollRange();
                int width = fastScroller.q;
                boolean needHorizontal;
                if (computeHorizontalScrollRange - width > 0 && width >= minimumRange) {
                    needHorizontal = true;
                } else {
                    needHorizontal = false;
                }
                fastScroller.u = needHorizontal;
                boolean needVertical = fastScroller.t;
                if (!needVertical && !needHorizontal) {
                    if (fastScroller.v != 0) {
                        fastScroller.l(0);
                    }
                } else {
                    if (needVertical) {
                        float f = height;
                        // The thumb centre is the view's midpoint mapped onto the bar; for example
                        // height 100, offset 300 and range 1000 give (50 + 300) × 100 / 1000 = 35.
                        fastScroller.l = (int) ((f / 2.0F + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                        // Thumb length is in proportion to the visible share of the content and
                        // never longer than the bar; height 100 and range 1000 give 10. The
                        // division is on ints, so it rounds down.
                        fastScroller.k = Math.min(height, height * height / computeVerticalScrollRange);
                    }
                    if (fastScroller.u) {
                        float f = width;
                        fastScroller.o = (int) ((f / 2.0F + computeHorizontalScrollOffset) * f / computeHorizontalScrollRange);
                        fastScroller.n = Math.min(width, width * width / computeHorizontalScrollRange);
                    }
                    int state = fastScroller.v;
                    // Only the hidden (0) and shown (1) states switch to shown; other states are
                    // left alone so they are not cut off.
                    if (state == 0 || state == 1) {
                        fastScroller.l(1);
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                // Reaching the top turns multi-select on, and scrolling down (positive dy) turns
                // it off; pendingLoad holds off further changes until the scroll settles.
                if (!galleryFragment.pendingLoad && recyclerView.computeVerticalScrollOffset() == 0 && !galleryFragment.multiSelect) {
                    galleryFragment.multiSelect = true;
                    galleryFragment.pendingLoad = true;
                    return;
                } else if (galleryFragment.pendingLoad || i2 <= 0 || !galleryFragment.multiSelect) {
                    return;
                } else {
                    galleryFragment.multiSelect = false;
                    galleryFragment.pendingLoad = true;
                    return;
                }
        }
    }
}
