/*
 * Bottom sheet that offers options for one chat room and reports the choice back to its parent
 * fragment. onCreate reads the required ChatRoom from the arguments. onCreateView inflates the
 * layout and binds its three child views, failing with the name of the first one missing.
 * onViewCreated attaches debounced OptionClickListener handlers: one always on the profile option,
 * and one on the product detail only for PRODUCT rooms. The chosen option reaches the parent
 * through its fragment manager.
 */
package app.chat;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;
import com.brivovik.dat.models.chat.ChatRoom;

import app.posts.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import views.ChatOptionsBinding;

public final class ChatOptionsFragment extends BottomSheetDialogFragment {
    public ChatRoom chatRoom;
    public ChatOptionsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are mandatory: requireArguments throws when none are set, and checkNotNull
        // throws when INTENT_CHAT_ROOM is absent.
        Parcelable parcelable = requireArguments().getParcelable("INTENT_CHAT_ROOM");
        Intrinsics.checkNotNull(parcelable);
        this.chatRoom = (ChatRoom) parcelable;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(2131492909, parent, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one; if only product_row is absent, the message names product_row.
        int id = R.id.product_detail;
        TextView productDetail = ViewBindings.findChildViewById(root, R.id.product_detail);
        if (productDetail != null) {
            id = R.id.product_row;
            LinearLayout productRow = ViewBindings.findChildViewById(root, R.id.product_row);
            if (productRow != null) {
                id = R.id.profile_option;
                TextView profileOption = ViewBindings.findChildViewById(root, R.id.profile_option);
                if (profileOption != null) {
                    // The layout root must be a LinearLayout, since it is cast to one for the
                    // binding.
                    LinearLayout linearLayout = (LinearLayout) root;
                    this.binding = new ChatOptionsBinding(linearLayout, productDetail, productRow, profileOption);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                    return linearLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ChatOptionsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.profileOption.setOnClickListener(new DebouncedClickListener(new OptionClickListener(this, 0))); // 0 for profile
        ChatRoom chatRoom = this.chatRoom;
        if (chatRoom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
            throw null;
        }
        // Non-product rooms hide the row with GONE so it takes no space, and productDetail gets no
        // listener.
        if (chatRoom.getType() == ChatRoom.ChatRoomType.PRODUCT) {
            binding.productRow.setVisibility(View.VISIBLE);
            binding.productDetail.setOnClickListener(new DebouncedClickListener(new OptionClickListener(this, 1))); // 1 for product
        } else {
            binding.productRow.setVisibility(View.GONE);
        }
    }

    /**
     * OptionClickListener checks this before using the parent fragment manager.
     */
    public final boolean isAttached() {
        return isAdded();
    }
}
