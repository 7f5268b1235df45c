/*
 * Routes clicks from the chat room messages screen to one of four actions, chosen by the int
 * passed at construction. The actions are opening the detail screen of the room's product or of
 * the other user, launching the gallery picker, starting the camera after the permission flow, or
 * sending the typed text. Every branch reads state owned by the wrapped ChatRoomMessagesFragment,
 * such as its chatRoom, binding, activity and launchers, so the fragment must have set these
 * before a click arrives. Navigation, picking and the camera only happen when the fragment's
 * activity is a MainActivity; otherwise those clicks do nothing.
 */
package app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.adapter.DialogClickListener;
import app.click.DismissClickListener;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import app.review.ProductDetailFragment;
import views.ShapeModel;

import com.brivovik.dat.R;
import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;

public final class ChatClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the room's product or profile, 1 the gallery picker,
     * 2 the camera, and any other value sends the typed message.
     */
    public final int action;
    /**
     * Fragment whose fields and launchers every branch reads; it is held by reference, so each
     * click sees the fragment's state at that moment.
     */
    public final ChatRoomMessagesFragment fragment;

    public ChatClickHandler(ChatRoomMessagesFragment chatRoomMessagesFragment, int i) {
        this.action = i;
        this.fragment = chatRoomMessagesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Open the product or the other user's profile behind this chat room
                ChatRoomMessagesFragment chatFragment = this.fragment;
                ChatRoom chatRoom = chatFragment.chatRoom;
                // chatRoom behaves as a late-initialised property: this call throws
                // UninitializedPropertyAccessException when it is still null, so the throw null
                // after it is never reached. The same pattern guards each later read of chatRoom
                // and binding.
                if (chatRoom == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                    throw null;
                }
                // Product rooms open the product; every other room type falls to the default
                // branch and opens the other participant's profile, picked by that user's type.
                switch (chatRoom.getType()) {
                    case PRODUCT:
                        FragmentActivity hostActivity4 = chatFragment.getActivity();
                        // The cast to MainActivity is needed for replaceCurrentFragment; if the
                        // fragment is detached or hosted by another activity, this yields null and
                        // the click is ignored.
                        MainActivity mainActivity = hostActivity4 instanceof MainActivity ? (MainActivity) hostActivity4 : null;
                        if (mainActivity != null) {
                            ChatRoom chatRoom2 = chatFragment.chatRoom;
                            if (chatRoom2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                                throw null;
                            }
                            Product product = chatRoom2.getProduct();
                            // A product room must carry its product; checkNotNull throws a
                            // NullPointerException here rather than putting null into the new
                            // fragment's arguments.
                            Intrinsics.checkNotNull(product);
                            Fragment productFragment = new ProductDetailFragment();
                            Bundle productArgs = new Bundle();
                            // The product travels to the new fragment as a Parcelable in its
                            // arguments Bundle under the key INTENT_PRODUCT.
                            productArgs.putParcelable("INTENT_PRODUCT", product);
                            productFragment.setArguments(productArgs);
                            int defaultFlags = MainActivity.DEFAULT_FLAGS;
                            mainActivity.replaceCurrentFragment(productFragment, null);
                            return;
                        }
                        return;
                    default:
                        ChatRoom chatRoom3 = chatFragment.chatRoom;
                        if (chatRoom3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                            throw null;
                        }
                        AnyUser otherUser = chatRoom3.getOtherUser();
                        Intrinsics.checkNotNull(otherUser);
                        // Private users and professionals open different profile screens; a user
                        // type outside these two throws NoWhenBranchMatchedException instead of
                        // silently doing nothing.
                        switch (otherUser.getUserType()) {
                            case PARTICULAR:
                                FragmentActivity hostActivity5 = chatFragment.getActivity();
                                MainActivity mainActivity2 = hostActivity5 instanceof MainActivity ? (MainActivity) hostActivity5 : null;
                                if (mainActivity2 != null) {
                                    ChatRoom chatRoom4 = chatFragment.chatRoom;
                                    if (chatRoom4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                                        throw null;
                                    }
                                    AnyUser otherUser2 = chatRoom4.getOtherUser();
                                    Intrinsics.checkNotNull(otherUser2);
                                    Fragment userFragment = new UserProfileFragment();
                                    Bundle userArgs = new Bundle();
                                    userArgs.putParcelable("INTENT_PARTICULAR_USER", otherUser2);
                                    userFragment.setArguments(userArgs);
                                    int defaultFlags2 = MainActivity.DEFAULT_FLAGS;
                                    mainActivity2.replaceCurrentFragment(userFragment, null);
                                    return;
                                }
                                return;
                            case PROFESSIONAL:
                                FragmentActivity hostActivity6 = chatFragment.getActivity();
                                MainActivity mainActivity3 = hostActivity6 instanceof MainActivity ? (MainActivity) hostActivity6 : null;
                                if (mainActivity3 != null) {
                                    ChatRoom chatRoom5 = chatFragment.chatRoom;
                                    if (chatRoom5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                                        throw null;
                                    }
                                    AnyUser otherUser3 = chatRoom5.getOtherUser();
                                    Intrinsics.checkNotNull(otherUser3);
                                    ProfessionalProfileFragment professionalFragment = new ProfessionalProfileFragment();
                                    // The user is handed to the professional profile through
                                    // DimensionUtils.putParcelableArgument with the key
                                    // INTENT_PROFESSIONAL_USER, instead of through a Bundle built
                                    // here.
                                    DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", otherUser3, professionalFragment);
                                    int defaultFlags3 = MainActivity.DEFAULT_FLAGS;
                                    mainActivity3.replaceCurrentFragment(professionalFragment, null);
                                    return;
                                }
                                return;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                }
            // Case 0 returns or throws on every path, so control never falls through into this
            // case.
            case 1:
                ChatRoomMessagesFragment chatFragment2 = this.fragment;
                FragmentActivity hostActivity7 = chatFragment2.getActivity();
                MainActivity mainActivity4 = hostActivity7 instanceof MainActivity ? (MainActivity) hostActivity7 : null;
                if (mainActivity4 != null) {
                    // The picker is started through the fragment's selectImageLauncher, so the
                    // chosen image comes back through that launcher's result handling.
                    Intent intent = new Intent(chatFragment2.getContext(), SelectChatGalleryImageActivity.class);
                    chatFragment2.selectImageLauncher.launch(intent);
                    // Slides the picker up from the bottom while the current screen stays still;
                    // it has to follow the launch to apply to that transition.
                    mainActivity4.overridePendingTransition(R.anim.slide_up_in, R.anim.no_transition);
                    return;
                }
                return;
            case 2:
                ChatRoomMessagesFragment chatFragment3 = this.fragment;
                FragmentActivity hostActivity8 = chatFragment3.getActivity();
                MainActivity mainActivity5 = hostActivity8 instanceof MainActivity ? (MainActivity) hostActivity8 : null;
                if (mainActivity5 != null) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED, so when the permission
                    // is already held the camera opens straight away.
                    if (ContextCompat.checkSelfPermission(mainActivity5, "android.permission.CAMERA") == 0) {
                        chatFragment3.openCamera();
                        return;
                    }
                    // True when the user has denied the permission before without blocking further
                    // prompts. A dialog is then shown first; its OK and Cancel listeners are built
                    // with the selector values 6 and 21 as they stand.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity5, "android.permission.CAMERA")) {
                        // Explain why the camera permission is needed before asking again
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity5);
                        String title = chatFragment3.getString(R.string.camera_permission);
                        builder.setTitle(title);
                        builder.setMessage(chatFragment3.getString(R.string.camera_permission_rationale));
                        builder.setPositiveButton(chatFragment3.getString(R.string.ok), new DialogClickListener(6, chatFragment3));
                        builder.setNegativeButton(chatFragment3.getString(R.string.cancel), new DismissClickListener(21));
                        builder.create().show();
                        return;
                    } else {
                        // This is either the first request or further prompts are blocked. The
                        // system permission prompt is launched directly, and its answer goes to
                        // the fragment's cameraPermissionLauncher.
                        chatFragment3.cameraPermissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                        return;
                    }
                }
                return;
            // Any other action value sends the text currently typed in the message field.
            default:
                ChatRoomMessagesFragment chatFragment4 = this.fragment;
                ShapeModel chatRoomMessagesBinding = chatFragment4.binding;
                if (chatRoomMessagesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message field is the EditText held in the binding's topRightSize slot; an
                // empty result stops here, so nothing is sent and the field is left as is.
                String parcel = DimensionUtils.getText((EditText) chatRoomMessagesBinding.topRightSize);
                if (parcel.length() > 0) {
                    ChatRoom chatRoom6 = chatFragment4.chatRoom;
                    if (chatRoom6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                        throw null;
                    }
                    // The message is stamped with the current time in milliseconds and built with
                    // the room's encryption key, so chatRoom must be set before the first send.
                    ChatMessage chatMessage = new ChatMessage(System.currentTimeMillis(), parcel, chatRoom6.getEncryptionKey());
                    // The message is added to the local list first; only then is the field cleared
                    // and sendMessage called with the same object.
                    chatFragment4.addMessage(chatMessage);
                    ShapeModel chatRoomMessagesBinding2 = chatFragment4.binding;
                    if (chatRoomMessagesBinding2 != null) {
                        ((EditText) chatRoomMessagesBinding2.topRightSize).setText("");
                        chatFragment4.sendMessage(chatMessage);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
