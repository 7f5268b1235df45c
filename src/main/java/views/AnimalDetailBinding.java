/*
 * Holds the views of an animal detail screen in fields inherited from DetailBinding. Most taxonomy
 * rows are stored twice, under a generic textViewN or linearLayoutN name and under a descriptive
 * one, so readers using either name reach the same view. The empty constructor leaves every field
 * unset.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.ui.category.AnimalDetailFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class AnimalDetailBinding extends DetailBinding {
    // The taxonomy rows of the generic layout are assigned in its order (phylum to distribution).
    // The bound views are DetailBinding's fields (the name app.transport.CallbackHandler reads this binding under).

    public AnimalDetailBinding(androidx.coordinatorlayout.widget.CoordinatorLayout root, com.google.android.material.appbar.AppBarLayout appBar, android.widget.TextView contributionLabel, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4, android.widget.LinearLayout linearLayout, android.widget.LinearLayout ecologySection, android.widget.TextView ecologyText, android.widget.TextView textView6, android.widget.TextView textView7, android.widget.TextView textView8, android.widget.LinearLayout linearLayout3, android.widget.TextView textView9, android.widget.TextView titleView, android.widget.LinearLayout namesSection, android.widget.TextView namesText, android.widget.TextView textView12, android.widget.TextView textView13, android.widget.TextView textView14, androidx.recyclerview.widget.RecyclerView photoRecycler, android.widget.TextView textView15, android.widget.TextView textView16, android.widget.TextView textView17, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle, android.widget.TextView userAlias, de.hdodenhof.circleimageview.CircleImageView userImage, android.widget.LinearLayout userView, bindings.MediaRowBinding mediaRow) {
        // Parameters follow the layout's order, not the order of the descriptive names. A new row
        // therefore goes at its layout position and must be assigned to both of its names.
        this.root = root;
        this.appBar = appBar;
        this.contributionLabel = contributionLabel;
        // textView2 to textView4 are the phylum, class and order rows. Each is assigned to its
        // generic name first and then to its descriptive one.
        this.textView2 = textView2;
        this.phylumText = textView2;
        this.textView3 = textView3;
        this.classText = textView3;
        this.textView4 = textView4;
        this.orderText = textView4;
        this.linearLayout = linearLayout;
        // The first LinearLayout doubles as the categories container. ecologySection and
        // ecologyText have no second name.
        this.categoriesContainer = linearLayout;
        this.ecologySection = ecologySection;
        this.ecologyText = ecologyText;
        // textView6 to textView8 carry suborder, superfamily and family, in that order.
        this.textView6 = textView6;
        this.suborderText = textView6;
        this.textView7 = textView7;
        this.superfamilyText = textView7;
        this.textView8 = textView8;
        this.familyText = textView8;
        this.linearLayout3 = linearLayout3;
        // linearLayout3 and textView9 form the identification section and its text.
        this.identificationSection = linearLayout3;
        this.textView9 = textView9;
        this.identificationText = textView9;
        this.titleView = titleView;
        this.namesSection = namesSection;
        this.namesText = namesText;
        // textView12 to textView17 map in order to genus, species, size, depth, colour and
        // distribution. photoRecycler sits between size and depth.
        this.textView12 = textView12;
        this.genusText = textView12;
        this.textView13 = textView13;
        this.speciesText = textView13;
        this.textView14 = textView14;
        this.sizeText = textView14;
        this.photoRecycler = photoRecycler;
        this.textView15 = textView15;
        this.depthText = textView15;
        this.textView16 = textView16;
        this.colorText = textView16;
        this.textView17 = textView17;
        this.distributionText = textView17;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.userAlias = userAlias;
        this.userImage = userImage;
        this.userView = userView;
        // mediaRow is a nested binding object rather than a single view.
        this.mediaRow = mediaRow;
    }

    public AnimalDetailBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
