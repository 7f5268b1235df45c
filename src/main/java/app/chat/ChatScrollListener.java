/*
 * Scroll listener whose behaviour depends on an int mode and an untyped target. Mode 0 pages
 * further chat messages into a ChatRoomMessagesFragment, and mode 1 does nothing. Mode 2 shows or
 * hides the selectedViewPager view of a GalleryFragment; onScrolled sends every mode other than 0
 * and 1 down that gallery path. For the gallery, onScrolled only records the wanted multiSelect
 * value and raises pendingLoad. onScrollStateChanged applies it to the view once the list stops or
 * settles, then clears pendingLoad.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragment;
import app.ui.category.AnimalChatAdapter;
import kotlin.jvm.internal.Intrinsics;


public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    /**
     * Either a ChatRoomMessagesFragment in mode 0 or a GalleryFragment in mode 2; it is cast on
     * each call, so a mismatch throws ClassCastException when the listener fires.
     */
    public final Object target;

    public ChatScrollListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.mode) {
            case 2:
                // State 0 is SCROLL_STATE_IDLE and 2 is SCROLL_STATE_SETTLING, so during a drag
                // (state 1) the pending change waits.
                if (i == 0 || i == 2) {
                    GalleryFragment galleryFragment = (GalleryFragment) this.target;
                    if (galleryFragment.pendingLoad) {
                        galleryFragment.pendingLoad = false;
                        View view = galleryFragment.selectedViewPager;
                        if (view != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE: the view is shown while
                            // multiSelect is on and hidden otherwise.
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
                // No further page is requested while one is still loading, which keeps a burst of
                // scroll events from triggering several loads.
                if (chatRoomMessagesFragment.getLoadingMessages()) {
                    return;
                }
                AnimalChatAdapter messagesAdapter = chatRoomMessagesFragment.mAdapter;
                if (messagesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                if (messagesAdapter.showLoader) {
                    // Load more messages once the end of the list is visible
                    int childCount = recyclerView.getChildCount();
                    RecyclerView.LayoutManager layoutManager = chatRoomMessagesFragment.mLinearLayoutManager;
                    if (layoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLinearLayoutManager");
                        throw null;
                    }
                    int itemCount = layoutManager.getItemCount();
                    LinearLayoutManager layoutManager2 = chatRoomMessagesFragment.layoutManager;
                    if (layoutManager2 != null) {
                        // The visible child count plus the first visible position reaching
                        // itemCount means the last item is on screen. For example, 10 children
                        // from position 40 in 50 items gives 50 >= 50 and loads, while position 39
                        // gives 49 and waits.
                        if (childCount + layoutManager2.findFirstVisibleItemPosition() >= itemCount) {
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
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                // At the very top (offset 0) multiSelect is switched on, and scrolling down (dy >
                // 0) switches it off. pendingLoad blocks a second toggle until the scroll-state
                // change has applied the first.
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
