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
    public View priceLayout;
    public View submitLabel;
    // The same three product inputs under the names ActionClickListener2's save branches read.
    public View nameField;
    public View priceField;
    public View descriptionField;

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

    // Place row of app.adapter.MultiTypeAdapter (viewType 3, layout fixmta_place_row); avatarImage
    // is the row's picture.
    public View typeBackground;
    public View professionalBadge;
    public View nameText;
    public View locationText;
    public View distanceText;
    public View ratingBar;
    public View reviewsText;

    /** Binds a place row (fixmta_place_row) of MultiTypeAdapter's places list. */
    public static ItemModel inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        View view = inflater.inflate(com.brivovik.dat.R.layout.fixmta_place_row, parent, false);
        int[] ids = {com.brivovik.dat.R.id.fixmta_place_avatar, com.brivovik.dat.R.id.fixmta_place_type,
                com.brivovik.dat.R.id.fixmta_place_badge, com.brivovik.dat.R.id.fixmta_place_name,
                com.brivovik.dat.R.id.fixmta_place_location, com.brivovik.dat.R.id.fixmta_place_distance,
                com.brivovik.dat.R.id.fixmta_place_rating, com.brivovik.dat.R.id.fixmta_place_reviews};
        for (int id : ids) {
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        ItemModel binding = new ItemModel();
        binding.root = view;
        binding.avatarImage = view.findViewById(ids[0]);
        binding.typeBackground = view.findViewById(ids[1]);
        binding.professionalBadge = view.findViewById(ids[2]);
        binding.nameText = view.findViewById(ids[3]);
        binding.locationText = view.findViewById(ids[4]);
        binding.distanceText = view.findViewById(ids[5]);
        binding.ratingBar = view.findViewById(ids[6]);
        binding.reviewsText = view.findViewById(ids[7]);
        return binding;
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
    // The login form's text-field layouts under the names login.ui.LoginTextWatcher reads.
    public View emailInputLayout;
    public View passwordInputLayout;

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
        binding.emailInputLayout = binding.hintLayout;
        binding.passwordInputLayout = view.findViewById(com.brivovik.dat.R.id.start_login_password_layout);
        return binding;
    }

    // social_a: the comments screen (app.feed.WallAdapter and its holders). WallAdapter names the
    // views by slot (viewF, textD, ...), PostViewHolder2 and ClickDispatcher #4 by role (likeBtn,
    // descriptionText, ...): each slot property reads and writes its role field.
    // Post header (item_post): viewF like button, container actions row, textB likes count,
    // textH progress, containerI media container, textD description, textE date, viewG avatar.
    // Comment row (sa_item_comment): viewG avatar, textD text, viewF like, textH likes, textE date,
    // textB reply, containerI "show answers" row, container the padded content.
    // Logbook page (item_view_pager): root its TabLayout, container its ViewPager, containerI the
    // page itself, textB date, textD duration, textE depth, viewG companion avatar, textH companions,
    // viewF subtitle.
    public View likeBtn;
    public View actionsLayout;
    public View textB;
    public View textH;
    public View mediaContainer;
    public View descriptionText;
    public View dateText;
    public View avatarImage;
    public View userHeader;

    public View getViewF() { return likeBtn; }
    public void setViewF(View view) { likeBtn = view; }
    public View getContainer() { return actionsLayout; }
    public void setContainer(View view) { actionsLayout = view; }
    public View getContainerI() { return mediaContainer; }
    public void setContainerI(View view) { mediaContainer = view; }
    public View getTextD() { return descriptionText; }
    public void setTextD(View view) { descriptionText = view; }
    public View getTextE() { return dateText; }
    public void setTextE(View view) { dateText = view; }
    public View getViewG() { return avatarImage; }
    public void setViewG(View view) { avatarImage = view; }

    /** Binds a comment row (sa_item_comment) of the comments screen (WallAdapter). */
    public static ItemModel inflateComment(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        View view = inflater.inflate(com.brivovik.dat.R.layout.sa_item_comment, parent, false);
        int[] ids = {com.brivovik.dat.R.id.sa_comment_avatar, com.brivovik.dat.R.id.sa_comment_text,
                com.brivovik.dat.R.id.sa_comment_like, com.brivovik.dat.R.id.sa_comment_likes,
                com.brivovik.dat.R.id.sa_comment_date, com.brivovik.dat.R.id.sa_comment_reply,
                com.brivovik.dat.R.id.sa_comment_answers, com.brivovik.dat.R.id.sa_comment_content};
        for (int id : ids) {
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        ItemModel binding = new ItemModel();
        binding.root = view;
        binding.avatarImage = view.findViewById(ids[0]);
        binding.descriptionText = view.findViewById(ids[1]);
        binding.likeBtn = view.findViewById(ids[2]);
        binding.textH = view.findViewById(ids[3]);
        binding.dateText = view.findViewById(ids[4]);
        binding.textB = view.findViewById(ids[5]);
        binding.mediaContainer = view.findViewById(ids[6]);
        binding.actionsLayout = view.findViewById(ids[7]);
        return binding;
    }

    /** Binds a logbook page (item_view_pager) of the comments screen's header. */
    public static ItemModel bind(View view) {
        int[] ids = {com.brivovik.dat.R.id.sa_logbook_page_tabs, com.brivovik.dat.R.id.sa_logbook_page_pager,
                com.brivovik.dat.R.id.sa_logbook_page_date, com.brivovik.dat.R.id.sa_logbook_page_duration,
                com.brivovik.dat.R.id.sa_logbook_page_depth, com.brivovik.dat.R.id.sa_logbook_page_avatar,
                com.brivovik.dat.R.id.sa_logbook_page_companions, com.brivovik.dat.R.id.sa_logbook_page_subtitle};
        for (int id : ids) {
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        ItemModel binding = new ItemModel();
        binding.root = view.findViewById(ids[0]);
        binding.actionsLayout = view.findViewById(ids[1]);
        binding.textB = view.findViewById(ids[2]);
        binding.descriptionText = view.findViewById(ids[3]);
        binding.dateText = view.findViewById(ids[4]);
        binding.avatarImage = view.findViewById(ids[5]);
        binding.textH = view.findViewById(ids[6]);
        binding.likeBtn = view.findViewById(ids[7]);
        binding.mediaContainer = view;
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
