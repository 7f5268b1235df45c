/*
 * Collects the views of an animal detail layout into public fields that callers assign and read
 * directly. The only constructor takes no arguments, so every field starts null until the code
 * building the binding, such as a subclass, sets it. getRoot returns the root field, and nothing
 * here checks that any field has been filled.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the animal detail layout (app.ui.category.AnimalDetailFragment), the type
 * app.transport.CallbackHandler reads it as; views.AnimalDetailBinding (the name the fragment
 * builds it under) extends it and fills these fields.
 */
public class DetailBinding implements ViewBinding {

    /**
     * Must be set before getRoot is used, since getRoot returns it unchanged and no constructor
     * here assigns it.
     */
    public View root;
    public com.google.android.material.appbar.AppBarLayout appBar;
    public android.widget.TextView contributionLabel;
    public android.widget.TextView textView2;
    public android.widget.TextView textView3;
    public android.widget.TextView textView4;
    public android.widget.LinearLayout linearLayout;
    public android.widget.LinearLayout ecologySection;
    public android.widget.TextView ecologyText;
    public android.widget.TextView textView6;
    public android.widget.TextView textView7;
    public android.widget.TextView textView8;
    public android.widget.LinearLayout linearLayout3;
    public android.widget.TextView textView9;
    public android.widget.TextView titleView;
    public android.widget.LinearLayout namesSection;
    public android.widget.TextView namesText;
    public android.widget.TextView textView12;
    public android.widget.TextView textView13;
    public android.widget.TextView textView14;
    public androidx.recyclerview.widget.RecyclerView photoRecycler;
    public android.widget.TextView textView15;
    public android.widget.TextView textView16;
    public android.widget.TextView textView17;
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView toolbarTitle;
    public android.widget.TextView userAlias;
    public de.hdodenhof.circleimageview.CircleImageView userImage;
    public android.widget.LinearLayout userView;
    /**
     * A nested binding for an included row of media views. It is reached through this one field
     * rather than spread into this class's fields.
     */
    public bindings.MediaRowBinding mediaRow;
    // The taxonomy rows app.transport.CallbackHandler (kind 11) fills (core2; market: assign them where the binding is built).
    public android.widget.LinearLayout identificationSection, categoriesContainer;
    public android.widget.TextView identificationText, colorText, sizeText, depthText, distributionText, phylumText, classText, genusText, speciesText, orderText, suborderText, familyText, superfamilyText;

    /**
     * The class is not final, so a subclass can call this constructor and then fill the inherited
     * public fields.
     */
    public DetailBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
