package views;

import com.brivovik.dat.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.place.ui.PoiDetailAdapter, app.place.ui.BoldTextHolder, app.place.ui.PlaceViewHolder, app.account.SettingsFragment, app.chat.ChatRoomHolder, app.chat.ChatRoomsAdapter, app.adapter.LogBookViewHolder, app.adapter.MultiTypeAdapter, app.adapter.MultiTypeAdapter2, app.adapter.ActionClickListener2, app.clicks.ClickDispatcher, app.map.ProductCategoryResultHandler, app.map.ProductTextWatcher, app.map.ProductEditFragment, app.feed.PostViewHolder2, app.feed.PostFeedAdapter, app.feed.WallAdapter, app.feed.CommentHeaderHolder, com.brivovik.dat.login.RegisterParticularActivity.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class ItemModel implements ViewBinding {

    public View root;
    // market: the product form (app.map.ProductEditFragment, layout 0x7f0c00ec)
    public View categoryInput;
    public View descriptionInput;
    public View nameInput;
    public View nameLayout;
    public View priceInput;
    public View submitLabel;

    // Logbook list row (app.adapter.MultiTypeAdapter2 logbook mode, layout logbook_list)
    public android.widget.TextView date;
    public android.widget.TextView duration;
    public android.widget.TextView maxDepth;
    public android.widget.TextView number;
    public android.widget.TextView diveName;
    public android.widget.TextView name;
    public de.hdodenhof.circleimageview.CircleImageView avatar;
    public View indicator;
    // Chat room row (app.chat.ChatRoomsAdapter, layout chat_room_row); the adapter casts each view
    public View productIcon;
    public View title;
    public View lastMessageRow;
    public View mediaIcon;
    public View lastMessageText;
    public View unreadCount;
    public View unreadBadge;

    public ItemModel() {
    }

    // start: the e-mail login (start_activity_login_mail) and particular sign-up screens
    public android.widget.EditText emailInput;
    public android.widget.EditText passwordInput;
    public android.widget.TextView titleView;
    public com.google.android.material.textfield.TextInputLayout hintLayout;
    public View submitButton;
    public View linkView;
    public View footerLayout;
    public View logoImage;
    public View confirmPasswordInput;
    public View emailLayout;
    public View passwordLayout;
    public View confirmPasswordLayout;
    public View rpgdCheckBox;
    public View termsCheckBox;

    // Settings (app.account.SettingsFragment, layout 0x7f0c003a)
    public View chatSwitch;
    public View chatsLayout;
    public View aboutLayout;
    public View ratingSwitch;
    public View ratingsLayout;
    public View rpgdLayout;
    public View separator;
    public View termsLayout;
    public View toolbar;

    /** Binds the e-mail login layout (LoginMailActivity). */
    public static ItemModel inflate(android.view.LayoutInflater inflater) {
        View view = inflater.inflate(com.brivovik.dat.R.layout.start_activity_login_mail, null, false);
        int[] ids = {com.brivovik.dat.R.id.start_logo_image, com.brivovik.dat.R.id.start_login_title,
                com.brivovik.dat.R.id.start_login_hint_layout, com.brivovik.dat.R.id.email_input,
                com.brivovik.dat.R.id.password_input, com.brivovik.dat.R.id.start_login_submit,
                com.brivovik.dat.R.id.start_forgot_link, com.brivovik.dat.R.id.start_register_footer};
        for (int id : ids) {
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        ItemModel binding = new ItemModel();
        binding.root = view;
        binding.logoImage = view.findViewById(ids[0]);
        binding.titleView = view.findViewById(ids[1]);
        binding.hintLayout = view.findViewById(ids[2]);
        binding.emailInput = view.findViewById(ids[3]);
        binding.passwordInput = view.findViewById(ids[4]);
        binding.submitButton = view.findViewById(ids[5]);
        binding.linkView = view.findViewById(ids[6]);
        binding.footerLayout = view.findViewById(ids[7]);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
