/*
 * Holds the views of a product detail screen with seller, rating, reservation and related-items
 * areas. They are either passed all at once to the full constructor or assigned later after the
 * empty one. The constructor stores each argument in its same-named field. It also stores the
 * reservation progress bar a second time as progress, so those two fields start as one object.
 * getRoot returns the root field.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.review.CollapsingToolbarListener.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class FragmentHost implements ViewBinding {

    /**
     * Typed as View, though the full constructor takes a RelativeLayout. With the empty
     * constructor it stays null until set.
     */
    public View root;
    public android.widget.LinearLayout actions;
    public com.google.android.material.appbar.AppBarLayout appbar;
    public android.widget.ImageView contactButton;
    public android.widget.TextView date;
    public android.widget.TextView description;
    public android.widget.ImageView favorite;
    public android.widget.TextView favoriteCount;
    public androidx.core.widget.NestedScrollView infos;
    public android.widget.TextView price;
    public android.widget.TextView productName;
    public de.hdodenhof.circleimageview.CircleImageView picture;
    public android.widget.TextView displayName;
    public com.brivovik.dat.utils.SvgRatingBar rating;
    public android.widget.TextView ratingCount;
    public androidx.recyclerview.widget.RecyclerView relatedList;
    public android.widget.ProgressBar reservationProgress;
    public android.widget.TextView reservationText;
    public android.widget.ImageView reservedBadge;
    public android.widget.TextView sellerText;
    public android.widget.LinearLayout content;
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView userName;
    public android.widget.LinearLayout userStatus;
    /**
     * A nested binding for an included media row, kept whole rather than spread into this class's
     * fields.
     */
    public bindings.MediaRowBinding media;
    /**
     * Has no constructor parameter of its own. The full constructor fills it from
     * reservationProgress, and the empty constructor leaves it null like every other field.
     */
    public android.widget.ProgressBar progress;

    /**
     * Assigns without null checks, so a missing view shows up only when a caller dereferences its
     * field. The argument order must match the parameter list exactly, because many parameters
     * share a type and a swap would still compile.
     */
    public FragmentHost(android.widget.RelativeLayout root, android.widget.LinearLayout actions, com.google.android.material.appbar.AppBarLayout appbar, android.widget.ImageView contactButton, android.widget.TextView date, android.widget.TextView description, android.widget.ImageView favorite, android.widget.TextView favoriteCount, androidx.core.widget.NestedScrollView infos, android.widget.TextView price, android.widget.TextView productName, de.hdodenhof.circleimageview.CircleImageView picture, android.widget.TextView displayName, com.brivovik.dat.utils.SvgRatingBar rating, android.widget.TextView ratingCount, androidx.recyclerview.widget.RecyclerView relatedList, android.widget.ProgressBar reservationProgress, android.widget.TextView reservationText, android.widget.ImageView reservedBadge, android.widget.TextView sellerText, android.widget.LinearLayout content, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView userName, android.widget.LinearLayout userStatus, bindings.MediaRowBinding media) {
        this.root = root;
        this.actions = actions;
        this.appbar = appbar;
        this.contactButton = contactButton;
        this.date = date;
        this.description = description;
        this.favorite = favorite;
        this.favoriteCount = favoriteCount;
        this.infos = infos;
        this.price = price;
        this.productName = productName;
        this.picture = picture;
        this.displayName = displayName;
        this.rating = rating;
        this.ratingCount = ratingCount;
        this.relatedList = relatedList;
        this.reservationProgress = reservationProgress;
        this.reservationText = reservationText;
        this.reservedBadge = reservedBadge;
        this.sellerText = sellerText;
        this.content = content;
        this.toolbar = toolbar;
        this.userName = userName;
        this.userStatus = userStatus;
        this.media = media;
        // Because both fields hold one ProgressBar, a change made through progress, such as its
        // visibility, is seen through reservationProgress too. Reassigning either field later
        // breaks that link.
        this.progress = reservationProgress;
    }

    public FragmentHost() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
