/*
 * Serves two layouts from one class: the POI detail row, bound through the long constructor, and
 * the POI edit form, bound by inflate, which looks each view up by id. Fields that belong to the
 * other layout stay null, so code using one layout must not read the other layout's fields. On the
 * form, several field names receive the same view in one chained assignment, so any of those names
 * reaches the same widget. getRoot returns whichever root was stored.
 */
package views;

import com.brivovik.dat.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.place.ui.PoiDetailAdapter, app.place.ui.RadioGroupCheckListener, app.place.ui.PoiCallback, app.place.ui.PoiEditFragment, app.place.ui.PlaceResultListener.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class PoiDetailBinding implements ViewBinding {

    /**
     * Typed as View because the detail-row constructor stores a LinearLayout while inflate stores
     * whatever view the inflater returns.
     */
    public View root;

    /**
     * Leaves every field null; inflate starts from it and then fills only the form's fields.
     */
    public PoiDetailBinding() {
    }

    // --- places: the POI detail row (layout 0x7f0c00dd places_poi_detail_row, PoiDetailAdapter) ---
    public android.widget.ImageView likeButton;
    public View distanceContainer;
    public View categoriesContainer;
    public android.widget.ImageView shareButton;
    public android.widget.TextView nameView;
    public android.widget.TextView descriptionView;
    public View distanceView;
    public View poiNameView;
    public View directionsView;
    public View ratingCountView;
    public View ratingBar;
    public View photosView;
    public View mapCard;
    public View ownerNameView;
    public View ownerImage;
    public View ownerContainer;

    /**
     * Stores the detail row's views in parameter order, with no lookups or null checks; the form
     * fields stay null on an instance built this way.
     */
    public PoiDetailBinding(android.widget.LinearLayout root, android.widget.ImageView likeButton, View distanceContainer,
                            View categoriesContainer, android.widget.ImageView shareButton, android.widget.TextView nameView,
                            android.widget.TextView descriptionView, View distanceView, View poiNameView, View directionsView,
                            View ratingCountView, View ratingBar, View photosView, View mapCard, View ownerNameView,
                            View ownerImage, View ownerContainer) {
        this.root = root;
        this.likeButton = likeButton;
        this.distanceContainer = distanceContainer;
        this.categoriesContainer = categoriesContainer;
        this.shareButton = shareButton;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.distanceView = distanceView;
        this.poiNameView = poiNameView;
        this.directionsView = directionsView;
        this.ratingCountView = ratingCountView;
        this.ratingBar = ratingBar;
        this.photosView = photosView;
        this.mapCard = mapCard;
        this.ownerNameView = ownerNameView;
        this.ownerImage = ownerImage;
        this.ownerContainer = ownerContainer;
    }

    // --- places: the POI form (layout places_poi_edit, PoiEditFragment and its helpers). The form's
    // code knows several views under two or three names; each group of names is one view. ---
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView toolbarTitle;
    public android.widget.EditText nameInput;
    public android.widget.EditText firstRequiredEditText;
    public android.widget.EditText descriptionInput;
    public android.widget.EditText secondRequiredEditText;
    public android.widget.EditText cityInput;
    public com.google.android.material.textfield.TextInputLayout nameLayout;
    public com.google.android.material.textfield.TextInputLayout aliasLayout;
    public android.widget.EditText aliasInput;
    public android.widget.EditText countryInput;
    public android.widget.EditText countryText;
    public android.widget.EditText pickerEditText;
    /** Dive or wreck: box1 / box2. */
    public android.widget.RadioGroup accessGroup;
    public android.widget.RadioGroup poiTypeGroup;
    public android.widget.RadioGroup secondRadioGroup;
    /** Salt or fresh water. */
    public android.widget.RadioGroup waterTypeGroup;
    public android.widget.RadioGroup firstRadioGroup;
    /** Own place or a contribution: typeBox2 / typeBox1. */
    public android.widget.RadioGroup contributionGroup;
    /** Reached from the shore, by boat. */
    public android.widget.CheckBox shoreAccessCheck;
    public android.widget.CheckBox firstCheckBox;
    public android.widget.CheckBox boatAccessCheck;
    public android.widget.CheckBox secondCheckBox;
    public android.widget.EditText minDepthInput;
    public android.widget.EditText minDeepInput;
    public android.widget.EditText maxDepthInput;
    public android.widget.EditText maxDeepInput;
    public View wreckSection;
    public android.widget.EditText sinkingYearInput;
    public android.widget.EditText constructionYearInput;
    public android.widget.EditText lengthInput;
    public android.widget.EditText beamInput;
    public android.widget.EditText sleeveInput;
    public android.widget.EditText notesInput;
    public View linkLayout;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public View saveButton;
    public android.widget.TextView saveButtonText;

    /**
     * Inflates the edit-form layout and resolves each view with findViewById on the returned view.
     * When attachToParent is true, LayoutInflater attaches the layout and returns parent instead
     * of the layout, so root is parent and every lookup searches from there.
     */
    public static PoiDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.brivovik.dat.R.layout.places_poi_edit, parent, attachToParent);
        PoiDetailBinding b = new PoiDetailBinding();
        // Root is stored before the lookups. Nothing checks their results, so an id absent from
        // the layout leaves its field null until a caller touches it.
        b.root = view;
        b.toolbar = view.findViewById(com.brivovik.dat.R.id.places_edit_toolbar);
        b.toolbarTitle = view.findViewById(com.brivovik.dat.R.id.places_edit_toolbar_title);
        // A chained assignment evaluates right to left: the one EditText found goes to
        // firstRequiredEditText and then to nameInput, so both names refer to one view.
        b.nameInput = b.firstRequiredEditText = view.findViewById(com.brivovik.dat.R.id.places_edit_name);
        b.descriptionInput = b.secondRequiredEditText = view.findViewById(com.brivovik.dat.R.id.places_edit_description);
        b.cityInput = view.findViewById(com.brivovik.dat.R.id.places_edit_city);
        b.nameLayout = view.findViewById(com.brivovik.dat.R.id.places_edit_name_layout);
        b.aliasLayout = view.findViewById(com.brivovik.dat.R.id.places_edit_alias_layout);
        b.aliasInput = view.findViewById(com.brivovik.dat.R.id.places_edit_alias);
        // Three names, one country field: a listener attached through pickerEditText also sees
        // text typed through countryInput, because it is the same object.
        b.countryInput = b.countryText = b.pickerEditText = view.findViewById(com.brivovik.dat.R.id.places_edit_country);
        // accessGroup, poiTypeGroup and secondRadioGroup all hold the category group, so a
        // selection read through any of the three names is the same selection.
        b.accessGroup = b.poiTypeGroup = b.secondRadioGroup = view.findViewById(com.brivovik.dat.R.id.places_edit_category_group);
        // The water group is reachable as both waterTypeGroup and firstRadioGroup.
        b.waterTypeGroup = b.firstRadioGroup = view.findViewById(com.brivovik.dat.R.id.places_edit_water_group);
        b.contributionGroup = view.findViewById(com.brivovik.dat.R.id.places_edit_contribution_group);
        // Each checkbox gets a second name, but shore and boat are separate views, so
        // shoreAccessCheck and boatAccessCheck stay independent.
        b.shoreAccessCheck = b.firstCheckBox = view.findViewById(com.brivovik.dat.R.id.places_edit_shore);
        b.boatAccessCheck = b.secondCheckBox = view.findViewById(com.brivovik.dat.R.id.places_edit_boat);
        // The depth inputs are aliased pairs in the same way: minDepthInput with minDeepInput, and
        // maxDepthInput with maxDeepInput.
        b.minDepthInput = b.minDeepInput = view.findViewById(com.brivovik.dat.R.id.places_edit_min_depth);
        b.maxDepthInput = b.maxDeepInput = view.findViewById(com.brivovik.dat.R.id.places_edit_max_depth);
        b.wreckSection = view.findViewById(com.brivovik.dat.R.id.places_edit_wreck_section);
        b.sinkingYearInput = view.findViewById(com.brivovik.dat.R.id.places_edit_sinking_year);
        b.constructionYearInput = view.findViewById(com.brivovik.dat.R.id.places_edit_construction_year);
        b.lengthInput = view.findViewById(com.brivovik.dat.R.id.places_edit_length);
        // beamInput and sleeveInput are one EditText.
        b.beamInput = b.sleeveInput = view.findViewById(com.brivovik.dat.R.id.places_edit_beam);
        b.notesInput = view.findViewById(com.brivovik.dat.R.id.places_edit_notes);
        b.linkLayout = view.findViewById(com.brivovik.dat.R.id.places_edit_link_layout);
        b.recyclerView = view.findViewById(com.brivovik.dat.R.id.places_edit_photos);
        b.saveButton = view.findViewById(com.brivovik.dat.R.id.places_edit_save);
        b.saveButtonText = view.findViewById(com.brivovik.dat.R.id.places_edit_save_text);
        return b;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root as stored; on an instance made with the empty constructor and never passed
        // through inflate, this is null.
        return root;
    }
}
