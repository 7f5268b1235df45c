/*
 * Binds the chat room list layout. inflate creates the layout and hands it to bind. bind finds
 * each required child by id and builds the binding, or throws an error naming the first child it
 * could not find. The constructor only stores the views, keeping the loading layout under two
 * names.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/**
 * View binding of the chat room list (layout fragment_chat_rooms): toolbar, search field, the
 * "new chat" row, the list in its refresh layout, the loading placeholders and the empty-list
 * message.
 */
public final class ChatRoomsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final LinearLayout clickableLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /** The loading placeholders, shown until the first page arrives. */
    @NonNull
    public final LinearLayout loadingLayout;

    /** The list, shown once a page has arrived. */
    @NonNull
    public final LinearLayout contentLayout;

    /** The loading placeholders under the name the loading animation reads. */
    @NonNull
    public final LinearLayout iconRow;

    /** The "no chats yet" message, shown when the first page is empty. */
    @NonNull
    public final LinearLayout emptyView;

    /**
     * Parameters follow the order in which bind looks the views up. iconRow is not a parameter
     * because it is always the loading layout.
     */
    public ChatRoomsBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull SearchView searchView,
            @NonNull LinearLayout clickableLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout emptyView) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.clickableLayout = clickableLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        // Same object as loadingLayout, so showing, hiding or animating through either name
        // affects one view.
        this.iconRow = loadingLayout;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
        // must receive; with true it would return parent instead. Attaching is done by hand below.
        View view = inflater.inflate(R.layout.fragment_chat_rooms, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null here.
            parent.addView(view);
        }
        // bind runs on every inflate, so a layout missing any of the eight views fails here rather
        // than on first use.
        return bind(view);
    }

    /**
     * view must be the LinearLayout root of fragment_chat_rooms. findChildViewById searches that
     * view's descendants by id.
     */
    public static ChatRoomsBinding bind(@NonNull View view) {
        // id is set before each lookup, so when a lookup returns null it still holds that view's
        // id for the error below.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.chat_rooms_search;
            SearchView searchView = ViewBindings.findChildViewById(view, id);
            if (searchView != null) {
                id = R.id.chat_rooms_new_chat;
                LinearLayout clickableLayout = ViewBindings.findChildViewById(view, id);
                if (clickableLayout != null) {
                    id = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.loading_layout;
                            LinearLayout loadingLayout = ViewBindings.findChildViewById(view, id);
                            if (loadingLayout != null) {
                                id = R.id.chat_rooms_content;
                                LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                if (contentLayout != null) {
                                    id = R.id.chat_rooms_empty;
                                    LinearLayout emptyView = ViewBindings.findChildViewById(view, id);
                                    if (emptyView != null) {
                                        // The cast holds only because view is the layout's root
                                        // LinearLayout. Any other view type throws
                                        // ClassCastException.
                                        return new ChatRoomsBinding((LinearLayout) view, toolbar, searchView, clickableLayout,
                                                swipeRefreshLayout, recyclerView, loadingLayout, contentLayout, emptyView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:id/entry name. For example, a missing search
        // field gives a message ending in id/chat_rooms_search.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
