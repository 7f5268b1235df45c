/*
 * Binds three different layouts through one class: the particular profile through the 32-argument
 * constructor, the professional profile through inflate, and the dive editor through
 * inflateLogbookEditor. Each path fills only its own fields and leaves the rest null, so a caller
 * must know which path built an instance before reading a field. inflate resolves views through
 * required, which fails at once and names the missing resource, while the dive editor's lookups
 * use findViewById and leave absent views null. Some fields hold the same view under two or three
 * names.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/**
 * View binding of the layout used by app.actions.UserActionCallback, app.review.CollapsingToolbarListener, app.adapter.FocusListener, app.adapter.ActionClickListener2, app.adapter.FragmentResultHandler, app.clicks.UserProfileFragment, app.clicks.UserActionClickListener, app.profile2.ProfessionalProfileFragment, app.profile2.ProfileActionClickListener.
 * Fields for the bound views are added by the owners of those screens.
 *
 * social_a: two layouts. The particular profile (2131493079) is bound by UserProfileFragment through
 * the 32-view constructor; the professional profile (sa_fragment_professional_profile) through
 * inflate(). Fields a layout does not have stay null.
 */
public final class ProfileBinding implements ViewBinding {

    /**
     * Typed as View because the paths store different root types: the constructor receives a
     * CoordinatorLayout, and the factories store whatever the inflater returns.
     */
    public View root;
    public View actionsLayout;
    public AppBarLayout appBarLayout;
    public ImageView coverImage;
    public View avatarLayout;
    public TextView aliasText;
    public View followersLayout;
    /**
     * On the particular profile the constructor fills this field; on the professional profile
     * inflate makes it the same TextView as followers, so code writing the count through this name
     * works on both layouts.
     */
    public TextView followersCountText;
    public View followingLayout;
    public TextView followingCountText;
    public View followButton;
    public View instructorView;
    public TextView followButtonText;
    public View privateProfileLayout;
    public View logbooksLayout;
    public View messageButton;
    public View profileContentLayout;
    /**
     * Set by both the constructor and inflate, so tab code can read it on either profile layout.
     */
    public ViewPager2 viewPager;
    public View selfOptionsButton;
    /**
     * Filled only by the constructor; inflate puts the professional avatar in avatar instead, so
     * this field stays null there.
     */
    public ImageView avatarImage;
    public RatingBar ratingBar;
    public View ratingLayout;
    public TextView ratingCountText;
    public View shareUserLink;
    public TextView sellingsCountText;
    public TabLayout tabLayout;
    /**
     * Set on all three paths; inflateLogbookEditor looks it up under the generic toolbar id.
     */
    public Toolbar toolbar;
    public TextView displayNameText;
    public TextView logbooksCountText;
    public TextView usernameText;
    public View userOptionsButton;
    public View profileInfoLayout;
    public ImageView avatar;
    public TextView cityText;
    public View contactsLayout;
    public View editButton;
    public View emailRow;
    public View followButtonLayout;
    public TextView followers;
    public TextView following;
    public View mapButton;
    public View mapCard;
    public View mapContainer;
    public View messageBox;
    public TextView name;
    public View optionsButton;
    public View phoneRow;
    public TextView ratings;
    public View ratingsLayout;
    public View reportButton;
    public TextView sellingProducts;
    public View shareButton;
    public View websiteRow;

    // social_a: the collapsing header of the particular profile (app.clicks.UserProfileFragment,
    // read by app.review.CollapsingToolbarListener)
    public android.widget.TextView toolbarTitle;
    /**
     * headerFrame and toolbarTitle above are assigned by none of the constructors or factories in
     * this class, so they stay null until outside code sets them.
     */
    public View headerFrame;

    /**
     * Leaves every field null; the two static factories start from it and fill their own layout's
     * fields.
     */
    public ProfileBinding() {
    }

    // The dive editor (app.adapter.CreateLogBookFragment, layout fragment_create_logbook).
    public android.widget.TextView dateText;
    public android.widget.TextView timeText;
    public android.widget.TextView diveNumberText;
    /** The dive number as the number picker writes it: the same view as diveNumberText. */
    public android.widget.TextView valueText;
    public android.widget.TextView numberField;
    /** The depth: shown in distanceText, typed in distanceInput (also inputEditText, depthField). */
    public android.widget.TextView distanceText;
    public android.widget.EditText distanceInput;
    public android.widget.EditText inputEditText;
    public android.widget.EditText depthField;
    public android.widget.TextView durationText;
    public android.widget.TextView durationField;
    public android.widget.TextView siteText;
    public android.widget.TextView companionsText;
    public android.widget.TextView professionalText;
    public android.widget.Button professionalButton;
    public android.widget.LinearLayout otherDataButton;
    /** Marks that other data has been filled in. */
    public android.widget.ImageView badge;
    public android.widget.EditText notesInput;
    public android.widget.EditText notesField;
    /** Whether the dive is also posted on the wall. */
    public android.widget.CheckBox checkBox;
    public androidx.recyclerview.widget.RecyclerView mediaList;
    public android.widget.ImageView cameraButton;
    public android.widget.ImageView galleryButton;
    public android.widget.Button cancelButton;
    public android.widget.Button saveButton;

    /** Inflates and binds the dive editor. */
    public static ProfileBinding inflateLogbookEditor(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // Always inflates without attaching, so parent only supplies layout parameters and root is
        // always the editor layout itself.
        View view = inflater.inflate(com.brivovik.dat.R.layout.fragment_create_logbook, parent, false);
        ProfileBinding binding = new ProfileBinding();
        binding.root = view;
        // The lookups use findViewById with no null check, so an id missing from the editor layout
        // leaves its field null instead of failing here. Only root, toolbar and the editor fields
        // are set; every profile field stays null.
        binding.toolbar = view.findViewById(com.brivovik.dat.R.id.toolbar);
        binding.dateText = view.findViewById(com.brivovik.dat.R.id.create_logbook_date);
        binding.timeText = view.findViewById(com.brivovik.dat.R.id.create_logbook_time);
        binding.diveNumberText = view.findViewById(com.brivovik.dat.R.id.create_logbook_number);
        // numberField is a third name for the same view, so writing through any of the three names
        // changes the same text.
        binding.valueText = binding.diveNumberText;
        binding.numberField = binding.diveNumberText;
        binding.distanceText = view.findViewById(com.brivovik.dat.R.id.create_logbook_depth_text);
        binding.distanceInput = view.findViewById(com.brivovik.dat.R.id.create_logbook_depth_input);
        // These aliases copy the reference after the lookup, so if the lookup returned null, all
        // three names are null.
        binding.inputEditText = binding.distanceInput;
        binding.depthField = binding.distanceInput;
        binding.durationText = view.findViewById(com.brivovik.dat.R.id.create_logbook_duration);
        // durationField is the same TextView as durationText; notesField below refers to
        // notesInput in the same way.
        binding.durationField = binding.durationText;
        binding.siteText = view.findViewById(com.brivovik.dat.R.id.create_logbook_site);
        binding.companionsText = view.findViewById(com.brivovik.dat.R.id.create_logbook_companions);
        binding.professionalText = view.findViewById(com.brivovik.dat.R.id.create_logbook_professional);
        binding.professionalButton = view.findViewById(com.brivovik.dat.R.id.create_logbook_professional_remove);
        binding.otherDataButton = view.findViewById(com.brivovik.dat.R.id.create_logbook_other_data);
        binding.badge = view.findViewById(com.brivovik.dat.R.id.create_logbook_other_data_badge);
        binding.notesInput = view.findViewById(com.brivovik.dat.R.id.create_logbook_notes);
        binding.notesField = binding.notesInput;
        binding.checkBox = view.findViewById(com.brivovik.dat.R.id.create_logbook_share);
        binding.mediaList = view.findViewById(com.brivovik.dat.R.id.create_logbook_media);
        binding.cameraButton = view.findViewById(com.brivovik.dat.R.id.create_logbook_camera);
        binding.galleryButton = view.findViewById(com.brivovik.dat.R.id.create_logbook_gallery);
        binding.cancelButton = view.findViewById(com.brivovik.dat.R.id.create_logbook_cancel);
        binding.saveButton = view.findViewById(com.brivovik.dat.R.id.create_logbook_save);
        return binding;
    }

    /** The particular profile; parameters in the order of the layout's view ids. */
    public ProfileBinding(CoordinatorLayout root, View actionLayout, AppBarLayout app_bar_layout, ImageView coverImage, View avatarLayout, TextView displayAlias, View followersLayout, TextView followersCountText, View followingLayout, TextView followingCountText, View creditTextContainer, View instructorInfoLayout, TextView instructorRatingTextView, View scrollView, View logbooksLayout, View profileOptionsFrame, View profileTextLayout, ViewPager2 profileViewpager, View separator, ImageView userAvatar, RatingBar ratingBar, View infoLayout, TextView serviceLabelText, View shareUserLink, TextView linkLabelText, TabLayout tabs, Toolbar toolbar, TextView userDisplayName, TextView userInfoText, TextView userMessageView, View userOptionsView, View userProfileDetailsLayout) {
        // The arguments fill fields by position, and many parameter names differ from the field
        // they fill: creditTextContainer becomes followButton, scrollView becomes
        // privateProfileLayout and separator becomes selfOptionsButton. Swapping two arguments of
        // the same type still compiles but binds the wrong view. Professional-profile and
        // dive-editor fields stay null on an instance built this way.
        this.root = root;
        this.actionsLayout = actionLayout;
        this.appBarLayout = app_bar_layout;
        this.coverImage = coverImage;
        this.avatarLayout = avatarLayout;
        this.aliasText = displayAlias;
        this.followersLayout = followersLayout;
        this.followersCountText = followersCountText;
        this.followingLayout = followingLayout;
        this.followingCountText = followingCountText;
        this.followButton = creditTextContainer;
        this.instructorView = instructorInfoLayout;
        this.followButtonText = instructorRatingTextView;
        this.privateProfileLayout = scrollView;
        this.logbooksLayout = logbooksLayout;
        this.messageButton = profileOptionsFrame;
        this.profileContentLayout = profileTextLayout;
        this.viewPager = profileViewpager;
        this.selfOptionsButton = separator;
        this.avatarImage = userAvatar;
        this.ratingBar = ratingBar;
        this.ratingLayout = infoLayout;
        this.ratingCountText = serviceLabelText;
        this.shareUserLink = shareUserLink;
        this.sellingsCountText = linkLabelText;
        this.tabLayout = tabs;
        this.toolbar = toolbar;
        this.displayNameText = userDisplayName;
        this.logbooksCountText = userInfoText;
        this.usernameText = userMessageView;
        this.userOptionsButton = userOptionsView;
        this.profileInfoLayout = userProfileDetailsLayout;
    }

    /** The professional profile layout. */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Resolves each view with required, which throws on the first absent id, so a binding that
        // is returned always has every professional field set. Fields such as actionsLayout,
        // avatarImage and the dive editor's stay null. When attachToParent is true the inflater
        // returns parent, so root is parent and required searches from it.
        View view = inflater.inflate(R.layout.sa_fragment_professional_profile, parent, attachToParent);
        ProfileBinding binding = new ProfileBinding();
        binding.root = view;
        // The order of these lookups decides only which error surfaces: the first missing id in
        // this sequence is the one named in the exception.
        binding.appBarLayout = required(view, R.id.sa_pro_app_bar_layout);
        binding.coverImage = required(view, R.id.sa_pro_cover_image);
        binding.followButtonText = required(view, R.id.sa_pro_follow_button_text);
        binding.messageButton = required(view, R.id.sa_pro_message_button);
        binding.ratingBar = required(view, R.id.sa_pro_rating_bar);
        binding.tabLayout = required(view, R.id.sa_pro_tab_layout);
        binding.toolbar = required(view, R.id.sa_pro_toolbar);
        binding.viewPager = required(view, R.id.sa_pro_view_pager);
        binding.avatar = required(view, R.id.sa_pro_avatar);
        binding.cityText = required(view, R.id.sa_pro_city_text);
        binding.contactsLayout = required(view, R.id.sa_pro_contacts_layout);
        binding.editButton = required(view, R.id.sa_pro_edit_button);
        binding.emailRow = required(view, R.id.sa_pro_email_row);
        binding.followButtonLayout = required(view, R.id.sa_pro_follow_button_layout);
        binding.followers = required(view, R.id.sa_pro_followers);
        // The follow button's handler (profile2/ProfileActionClickListener) writes the count here.
        binding.followersCountText = binding.followers;
        binding.following = required(view, R.id.sa_pro_following);
        binding.mapButton = required(view, R.id.sa_pro_map_button);
        binding.mapCard = required(view, R.id.sa_pro_map_card);
        binding.mapContainer = required(view, R.id.sa_pro_map_container);
        binding.messageBox = required(view, R.id.sa_pro_message_box);
        binding.name = required(view, R.id.sa_pro_name);
        binding.optionsButton = required(view, R.id.sa_pro_options_button);
        binding.phoneRow = required(view, R.id.sa_pro_phone_row);
        binding.ratings = required(view, R.id.sa_pro_ratings);
        binding.ratingsLayout = required(view, R.id.sa_pro_ratings_layout);
        binding.reportButton = required(view, R.id.sa_pro_report_button);
        binding.sellingProducts = required(view, R.id.sa_pro_selling_products);
        binding.shareButton = required(view, R.id.sa_pro_share_button);
        binding.websiteRow = required(view, R.id.sa_pro_website_row);
        return binding;
    }

    /**
     * Finds a child by id and returns it as the caller's field type; since T is erased, a view of
     * the wrong class fails with ClassCastException at the assigning line, not here. A missing id
     * throws NullPointerException whose message carries the full resource name, for example that
     * of sa_pro_toolbar.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName throws Resources.NotFoundException for an id the resources do not
            // know, and that exception would then surface in place of this message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns null for an instance from the empty constructor that no factory has filled; the
        // constructor and every factory set root.
        return root;
    }
}
