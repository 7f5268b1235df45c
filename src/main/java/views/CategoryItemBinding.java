/*
 * Holds view references for five layouts, with some views stored under two or three field names so
 * that each caller reads the name it knows. bind and inflate look up each required child by id in
 * a fixed order through ViewBindings.findChildViewById. They update id before every lookup so that
 * a failure names the first view not found. They then pass the views found to the matching
 * constructor.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding shared by several layouts: the notification row (inflate), the biology category
 * row, the review row, the marketplace profile header and the logbook screen of a user (bind).
 * Each constructor fills the fields of its layout; the fields of the other layouts stay null.
 */
public final class CategoryItemBinding implements ViewBinding {

    /**
     * Every constructor sets this field. bind and inflate cast the top-level view to LinearLayout,
     * which throws ClassCastException if the layout's root is another type.
     */
    public LinearLayout root;

    // Notification row
    public Button acceptButton;
    /**
     * Only the notification constructor sets this field and acceptButton.
     */
    public Button declineButton;
    /**
     * The notification constructor stores one LinearLayout here, in actions and in container.
     */
    public LinearLayout buttonContainer;
    /**
     * All five constructors set this from their avatar argument.
     */
    public CircleImageView avatar;
    public TextView title;
    /**
     * In a notification row this is the same TextView as date.
     */
    public TextView subtitle;
    public ImageView extraImage;
    /** The same views under the names the detail holders read. */
    public TextView date;
    /**
     * Set by the biology, notification and review constructors; the biology row stores its expand
     * icon here too.
     */
    public ImageView image;
    /**
     * Notification row only: the same view as extraImage and image.
     */
    public ImageView poiImage;
    public LinearLayout actions;
    /**
     * Set only by the biology and notification constructors.
     */
    public LinearLayout container;

    // Biology category row
    public TextView name;
    /**
     * The same ImageView as image for the biology row.
     */
    public ImageView expandIcon;
    public TextView speciesCount;
    public TextView secondName;
    public TextView description;

    // Review row
    public SvgRatingBar rating;
    public TextView label;
    public TextView text;
    public TextView displayName;

    // Marketplace profile header
    public TextView purchaseText;
    /**
     * Set by the marketplace constructor and, as a copy of pager, by the logbook constructor.
     */
    public ViewPager2 viewPager;
    /**
     * Marketplace header only; the review row uses rating instead.
     */
    public SvgRatingBar ratingBar;
    public TextView salesText;
    public TabLayout tabLayout;
    /**
     * Set by both the marketplace and logbook constructors.
     */
    public Toolbar toolbar;
    /**
     * Holds the marketplace header's third text or the logbook's first text, depending on which
     * constructor ran.
     */
    public TextView nameText;

    // Logbook screen of a user
    public RelativeLayout header;
    /**
     * The same RelativeLayout as header, typed as View.
     */
    public View panel;
    public ViewPager2 pager;
    public CardView card;
    public TabLayout tabs;
    public TextView aliasText;

    /** Biology category row. */
    public CategoryItemBinding(LinearLayout root, TextView firstText, ImageView image, LinearLayout container, CircleImageView avatar, TextView secondText, TextView thirdText, TextView fourthText) {
        // firstText becomes name; secondText, thirdText and fourthText become speciesCount,
        // secondName and description, in that order.
        this.root = root;
        this.name = firstText;
        // The one ImageView fills both expandIcon and image.
        this.expandIcon = image;
        this.image = image;
        this.container = container;
        this.avatar = avatar;
        this.speciesCount = secondText;
        this.secondName = thirdText;
        this.description = fourthText;
    }

    /** Notification row. */
    public CategoryItemBinding(LinearLayout root, Button firstButton, Button secondButton, LinearLayout container, CircleImageView avatar, TextView firstText, TextView secondText, ImageView image) {
        this.root = root;
        this.acceptButton = firstButton;
        this.declineButton = secondButton;
        this.buttonContainer = container;
        this.actions = container;
        this.container = container;
        this.avatar = avatar;
        this.title = firstText;
        this.subtitle = secondText;
        // The subtitle view is also exposed as date.
        this.date = secondText;
        this.extraImage = image;
        this.image = image;
        this.poiImage = image;
    }

    /** Review row. */
    public CategoryItemBinding(LinearLayout root, ImageView image, SvgRatingBar ratingBar, TextView firstText, TextView secondText, TextView thirdText, CircleImageView avatar, TextView fourthText) {
        this.root = root;
        this.image = image;
        this.rating = ratingBar;
        this.label = firstText;
        this.text = secondText;
        this.displayName = thirdText;
        this.avatar = avatar;
        // In the review row, date is the fourth text and not the subtitle as in the notification
        // row.
        this.date = fourthText;
    }

    /** Marketplace profile header. */
    public CategoryItemBinding(LinearLayout root, TextView firstText, ViewPager2 pager, SvgRatingBar ratingBar, TextView secondText, TabLayout tabs, Toolbar toolbar, CircleImageView avatar, TextView thirdText) {
        this.root = root;
        this.purchaseText = firstText;
        this.viewPager = pager;
        this.ratingBar = ratingBar;
        this.salesText = secondText;
        this.tabLayout = tabs;
        this.toolbar = toolbar;
        this.avatar = avatar;
        this.nameText = thirdText;
    }

    /** Logbook screen of a user. */
    public CategoryItemBinding(LinearLayout root, RelativeLayout header, ViewPager2 pager, CardView card, TabLayout tabs, Toolbar toolbar, TextView firstText, CircleImageView avatar, TextView secondText) {
        this.root = root;
        this.header = header;
        // header is also reachable as panel, and pager is copied into viewPager, so code written
        // for the marketplace header also finds this pager.
        this.panel = header;
        this.pager = pager;
        this.viewPager = pager;
        this.card = card;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.nameText = firstText;
        this.avatar = avatar;
        this.aliasText = secondText;
    }

    /**
     * Returns the root passed to whichever constructor built this binding.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds the logbook screen of a user (layout fragment_user_logbook); the map sits in the
     * header panel.
     */
    public static CategoryItemBinding bind(View view) {
        // The lookup order fixes which id is reported: with header and pager present but no
        // logbook_card child, the exception names logbook_card.
        int id = R.id.logbook_header;
        RelativeLayout header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.logbook_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                id = R.id.logbook_card;
                CardView card = ViewBindings.findChildViewById(view, id);
                if (card != null) {
                    id = R.id.logbook_tabs;
                    TabLayout tabs = ViewBindings.findChildViewById(view, id);
                    if (tabs != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.logbook_name;
                            TextView nameText = ViewBindings.findChildViewById(view, id);
                            if (nameText != null) {
                                id = R.id.logbook_avatar;
                                CircleImageView avatar = ViewBindings.findChildViewById(view, id);
                                if (avatar != null) {
                                    id = R.id.logbook_alias;
                                    TextView aliasText = ViewBindings.findChildViewById(view, id);
                                    if (aliasText != null) {
                                        // Goes through the logbook constructor, so only the
                                        // logbook fields, avatar, toolbar and nameText are filled.
                                        return new CategoryItemBinding((LinearLayout) view, header, pager, card, tabs, toolbar, nameText, avatar, aliasText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the caller must add the returned root itself; parent only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.category_item, parent, false);
        int id = R.id.notification_accept;
        Button firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = R.id.notification_decline;
            Button secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = R.id.notification_buttons;
                LinearLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.notification_avatar;
                    CircleImageView avatar = ViewBindings.findChildViewById(view, id);
                    if (avatar != null) {
                        id = R.id.notification_title;
                        TextView firstText = ViewBindings.findChildViewById(view, id);
                        if (firstText != null) {
                            id = R.id.notification_subtitle;
                            TextView secondText = ViewBindings.findChildViewById(view, id);
                            if (secondText != null) {
                                id = R.id.notification_image;
                                ImageView image = ViewBindings.findChildViewById(view, id);
                                if (image != null) {
                                    // Goes through the notification constructor, so the aliases
                                    // date, image, poiImage, actions and container are filled too.
                                    return new CategoryItemBinding((LinearLayout) view, firstButton, secondButton, container, avatar, firstText, secondText, image);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same failure handling as bind: the message names the first missing notification view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
