/*
 * Holds the More menu and user header views. The full constructor maps each view, given in layout
 * order, onto a field named for what it does on the screen, so parameter names and field names
 * differ. One view is stored under two fields. The empty constructor leaves all fields null.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.account.ProfileRefresher, app.account.DashboardFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class DashboardBinding implements ViewBinding {

    public View root;

    public DashboardBinding() {
    }

    // The More menu (app.account.DashboardFragment, layout 0x7f0c009b), and the user header that
    // app.account.ProfileRefresher fills in. Two names stand for the particular-only row: it is
    // the instructor request row.
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView menuTitleText;
    public android.widget.LinearLayout menuMarketManager, menuTermsOfUse, menuChatbotLayout, menuFeedback, menuJobs,
            menuPrivacy, menuWebsite, menuMyAdsLayout, menuMyChatsLayout, menuBusinessMailInboxLayout;
    public android.widget.LinearLayout notificationsButton, instructorButton, pendingBadge, profileContainer;
    public android.widget.TextView notificationsBadge, nameText, statsText;
    public android.widget.ImageView instructorImage;
    public de.hdodenhof.circleimageview.CircleImageView profileImage;

    /**
     * Arguments are matched by position, and many share a type. A swapped pair of LinearLayouts or
     * TextViews still compiles but binds the wrong row.
     */
    public DashboardBinding(android.widget.LinearLayout root, android.widget.LinearLayout marketManagerLayout,
            android.widget.LinearLayout termsOfUseLayout, android.widget.TextView menuTitleText,
            android.widget.LinearLayout chatbotLayout, android.widget.LinearLayout feedbackLayout,
            android.widget.LinearLayout jobsLayout, android.widget.LinearLayout privacyLayout,
            android.widget.LinearLayout headerLayout, android.widget.TextView headerText,
            android.widget.LinearLayout businessMailLayout, android.widget.ImageView businessMailIcon,
            android.widget.LinearLayout businessMailBadgeLayout, android.widget.LinearLayout websiteLayout,
            android.widget.LinearLayout myAdsLayout, androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView userNameText, de.hdodenhof.circleimageview.CircleImageView userAvatarImage,
            android.widget.LinearLayout userLayout, android.widget.TextView userDetailsText,
            android.widget.LinearLayout myChatsLayout) {
        this.root = root;
        this.menuMarketManager = marketManagerLayout;
        this.menuTermsOfUse = termsOfUseLayout;
        this.menuTitleText = menuTitleText;
        this.menuChatbotLayout = chatbotLayout;
        this.menuFeedback = feedbackLayout;
        this.menuJobs = jobsLayout;
        this.menuPrivacy = privacyLayout;
        // The header layout and its text become the notifications button and its badge.
        this.notificationsButton = headerLayout;
        this.notificationsBadge = headerText;
        // The business mail layout is stored twice, so menuBusinessMailInboxLayout and
        // instructorButton are the same view; its icon and badge layout follow.
        this.menuBusinessMailInboxLayout = businessMailLayout;
        this.instructorButton = businessMailLayout;
        this.instructorImage = businessMailIcon;
        this.pendingBadge = businessMailBadgeLayout;
        this.menuWebsite = websiteLayout;
        this.menuMyAdsLayout = myAdsLayout;
        this.toolbar = toolbar;
        // The user header's name, avatar, layout and details line are stored as nameText,
        // profileImage, profileContainer and statsText.
        this.nameText = userNameText;
        this.profileImage = userAvatarImage;
        this.profileContainer = userLayout;
        this.statsText = userDetailsText;
        // myChatsLayout is the last parameter, even though its field is declared with the other
        // menu rows.
        this.menuMyChatsLayout = myChatsLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
