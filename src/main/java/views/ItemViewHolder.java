/*
 * Holds the views of one list row under fixed general-purpose names, so code can reach several row
 * layouts through a single type. Each of the four constructors takes a different set of concrete
 * widget types and stores them in the same fields, which are declared as View, TextView,
 * LinearLayout or Object so they can accept all of them. The constructor that ran decides what
 * each field really holds, so a caller must know the row kind before casting a field back to a
 * concrete type.
 */
package views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import bindings.MediaRowBinding;

/**
 * Extends nothing: a plain reference holder, not a RecyclerView.ViewHolder subclass.
 */
public final class ItemViewHolder {

    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Declared as View because it holds a LinearLayout from the first three constructors and an
     * EditText from the fourth. overlayView, iconView, badgeView and progressView vary the same
     * way, for example badgeView holds an SvgRatingBar, an ImageView or a Button.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final View overlayView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final View iconView;

    @NonNull
    public final View badgeView;

    @NonNull
    public final View progressView;

    @NonNull
    public final TextView countText;

    /**
     * Typed Object because it holds a TextView, an IncludedViews or a MediaRowBinding depending on
     * the constructor, so callers must cast to the matching type.
     */
    @NonNull
    public final Object payload;

    /**
     * Overloads are chosen by the static argument types. This one takes a TextView second, the
     * fourth takes an EditText second, and the remaining two take an ImageView second.
     */
    public ItemViewHolder(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull LinearLayout footerLayout, @NonNull TextView dateText, @NonNull LinearLayout dividerView,
            @NonNull TextView timeText, @NonNull LinearLayout actionLayout, @NonNull EditText overlayView,
            @NonNull TextView subtitleText, @NonNull SvgRatingBar badgeView, @NonNull TextView countText,
            @NonNull TextView progressView, @NonNull CircleImageView avatarImage, @NonNull TextView payload,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.timeText = timeText;
        this.actionLayout = actionLayout;
        this.overlayView = overlayView;
        this.subtitleText = subtitleText;
        this.badgeView = badgeView;
        this.countText = countText;
        this.progressView = progressView;
        this.avatarImage = avatarImage;
        this.payload = payload;
        this.iconView = iconView;
    }

    /**
     * Differs from the next constructor at the eighth argument (IncludedViews here, ImageView
     * there), which lets the compiler choose between them.
     */
    public ItemViewHolder(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleText,
            @NonNull ImageView badgeView, @NonNull LinearLayout footerLayout, @NonNull TextView dateText,
            @NonNull LinearLayout dividerView, @NonNull IncludedViews payload, @NonNull ImageView progressView,
            @NonNull TextView timeText, @NonNull TextView subtitleText, @NonNull CircleImageView avatarImage,
            @NonNull LinearLayout actionLayout, @NonNull TextView countText, @NonNull LinearLayout overlayView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.badgeView = badgeView;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.payload = payload;
        this.progressView = progressView;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.countText = countText;
        this.overlayView = overlayView;
    }

    public ItemViewHolder(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleText,
            @NonNull ImageView badgeView, @NonNull LinearLayout footerLayout, @NonNull TextView dateText,
            @NonNull LinearLayout dividerView, @NonNull ImageView progressView, @NonNull TextView timeText,
            @NonNull TextView subtitleText, @NonNull CircleImageView avatarImage, @NonNull LinearLayout actionLayout,
            @NonNull TextView countText, @NonNull MediaRowBinding payload, @NonNull LinearLayout overlayView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.badgeView = badgeView;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.progressView = progressView;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.countText = countText;
        this.payload = payload;
        this.overlayView = overlayView;
    }

    /**
     * Also copies overlayView and dividerView into messageField and emailField, so each of those
     * EditTexts is reachable under two names.
     */
    public ItemViewHolder(@NonNull LinearLayout layout, @NonNull EditText rootView,
            @NonNull TextInputLayout footerLayout, @NonNull TextView titleText, @NonNull TextView dateText,
            @NonNull TextView timeText, @NonNull TextView subtitleText, @NonNull EditText dividerView,
            @NonNull TextInputLayout actionLayout, @NonNull EditText overlayView,
            @NonNull CircleImageView avatarImage, @NonNull RecyclerView iconView, @NonNull Button badgeView,
            @NonNull Toolbar progressView, @NonNull TextView countText, @NonNull TextView payload) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.actionLayout = actionLayout;
        this.overlayView = overlayView;
        this.avatarImage = avatarImage;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.progressView = progressView;
        this.countText = countText;
        this.payload = payload;
        this.messageField = overlayView;
        this.emailField = dividerView;
    }

    /** The support form's message and e-mail fields (rows built by the last constructor only). */
    public View messageField;
    /**
     * Neither field is final, and the first three constructors never set them, so they remain null
     * there and must be checked before use.
     */
    public View emailField;
}
