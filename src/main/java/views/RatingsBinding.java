/*
 * Holds the ratings screen's views in mutable public fields filled by the long constructor, plus
 * headerLayout, which the constructor points at the same view as professionalActions. The empty
 * constructor leaves everything null. getContainer exposes loadingWidget under a second accessor
 * name.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.adapter.FragmentResultHandler, app.ratings.ProfessionalRatingsFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class RatingsBinding implements ViewBinding {

    /**
     * Typed as View, although the long constructor always stores a LinearLayout here.
     */
    public View root;
    public android.widget.RelativeLayout professionalActions;
    public android.widget.TextView emptyTitle;
    public android.widget.LinearLayout emptyView;
    public android.widget.TextView emptyText;
    public android.widget.LinearLayout loadingWidget;
    public android.widget.ImageView particularActions;
    public com.brivovik.dat.utils.SvgRatingBar professionalRating;
    public android.widget.TextView professionalRatingCount;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public androidx.appcompat.widget.Toolbar toolbar;
    public de.hdodenhof.circleimageview.CircleImageView avatar;
    public android.widget.TextView displayName;

    /**
     * Assigns each argument to the field of the same name and then sets headerLayout. The views
     * are taken as given, with no lookup or null check, so the caller must pass them from one
     * inflated layout in this order.
     */
    public RatingsBinding(android.widget.LinearLayout root, android.widget.RelativeLayout professionalActions, android.widget.TextView emptyTitle, android.widget.LinearLayout emptyView, android.widget.TextView emptyText, android.widget.LinearLayout loadingWidget, android.widget.ImageView particularActions, com.brivovik.dat.utils.SvgRatingBar professionalRating, android.widget.TextView professionalRatingCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.appcompat.widget.Toolbar toolbar, de.hdodenhof.circleimageview.CircleImageView avatar, android.widget.TextView displayName) {
        this.root = root;
        this.professionalActions = professionalActions;
        this.emptyTitle = emptyTitle;
        this.emptyView = emptyView;
        this.emptyText = emptyText;
        this.loadingWidget = loadingWidget;
        this.particularActions = particularActions;
        this.professionalRating = professionalRating;
        this.professionalRatingCount = professionalRatingCount;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.avatar = avatar;
        this.displayName = displayName;
        // headerLayout receives the RelativeLayout reference, so recolouring the header through it
        // changes professionalActions too.
        this.headerLayout = professionalActions;
    }

    /** The header row (the professional's block), recoloured once the user has rated (FragmentResultHandler kind 8). */
    public android.view.View headerLayout;

    /**
     * Every field stays null here, including root and headerLayout, so getRoot returns null until
     * a caller assigns root.
     */
    public RatingsBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** The row of loader icons the loading animation tints (app.adapter.AnimatorUpdateListener reads it as container). */
    public android.widget.LinearLayout getContainer() {
        // Returns the field as it is, so the result is null whenever loadingWidget is null, for
        // example after the empty constructor.
        return loadingWidget;
    }
}
