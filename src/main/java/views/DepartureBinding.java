/*
 * Holds direct references to the views of one departure detail layout, so callers read them as
 * fields instead of looking each one up. The full constructor fills every field from its
 * arguments. The no-argument constructor leaves all of them null for the screen's owner to assign.
 * getRoot returns the root field, which ViewBinding treats as the layout's top view.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.departure.DepartureDetailFragment, app.review.CollapsingToolbarListener.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class DepartureBinding implements ViewBinding {

    /**
     * Declared as a plain View, although the full constructor only accepts a RelativeLayout. A
     * binding built with the empty constructor may therefore hold a root of any View type.
     */
    public View root;
    public com.google.android.material.appbar.AppBarLayout appBarLayout;
    public android.widget.ImageView headerImage;
    public android.widget.TextView dateText;
    public android.widget.TextView descriptionText;
    public android.widget.TextView nameText;
    public android.widget.TextView priceText;
    public androidx.recyclerview.widget.RecyclerView galleryList;
    public android.widget.TextView viewMoreText;
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView labelText;
    public android.widget.TextView includedText;
    public android.widget.LinearLayout includedLayout;
    public android.widget.TextView notIncludedText;
    public android.widget.LinearLayout notIncludedLayout;
    public android.widget.TextView programText;
    public android.widget.LinearLayout programLayout;
    public android.widget.TextView typeText;
    public android.widget.ImageView typeIcon;
    public android.widget.LinearLayout actionLayout;

    /**
     * Stores each argument unchanged in the field of the same name, with no null checks. A null
     * argument just leaves that field null, and the failure appears only when a caller
     * dereferences it.
     */
    public DepartureBinding(android.widget.RelativeLayout root, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.ImageView headerImage, android.widget.TextView dateText, android.widget.TextView descriptionText, android.widget.TextView nameText, android.widget.TextView priceText, androidx.recyclerview.widget.RecyclerView galleryList, android.widget.TextView viewMoreText, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView labelText, android.widget.TextView includedText, android.widget.LinearLayout includedLayout, android.widget.TextView notIncludedText, android.widget.LinearLayout notIncludedLayout, android.widget.TextView programText, android.widget.LinearLayout programLayout, android.widget.TextView typeText, android.widget.ImageView typeIcon, android.widget.LinearLayout actionLayout) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.headerImage = headerImage;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.galleryList = galleryList;
        this.viewMoreText = viewMoreText;
        this.toolbar = toolbar;
        this.labelText = labelText;
        this.includedText = includedText;
        this.includedLayout = includedLayout;
        this.notIncludedText = notIncludedText;
        this.notIncludedLayout = notIncludedLayout;
        this.programText = programText;
        this.programLayout = programLayout;
        this.typeText = typeText;
        this.typeIcon = typeIcon;
        this.actionLayout = actionLayout;
    }

    /**
     * Leaves every field null. Whoever builds the binding this way must assign root before calling
     * getRoot, which returns root as it stands.
     */
    public DepartureBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root exactly as stored. It stays null until something assigns it when the empty
        // constructor was used.
        return root;
    }
}
