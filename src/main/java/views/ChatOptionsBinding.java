/*
 * Holds the views of a chat room's options sheet: the root and three child views. getRoot returns
 * the root narrowed to LinearLayout.
 */
package views;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a conversation's options sheet (layout fragment_chat_options): "view profile",
 * and "view product" in a row shown only for product rooms.
 */
public final class ChatOptionsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView productDetail;

    @NonNull
    public final LinearLayout productRow;

    @NonNull
    public final TextView profileOption;

    public ChatOptionsBinding(@NonNull LinearLayout root, @NonNull TextView productDetail, @NonNull LinearLayout productRow,
            @NonNull TextView profileOption) {
        this.root = root;
        this.productDetail = productDetail;
        this.productRow = productRow;
        this.profileOption = profileOption;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
