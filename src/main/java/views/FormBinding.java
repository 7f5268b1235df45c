/*
 * Builds a binding for the professional profile form by looking up each view under its id in an
 * inflated layout. It fails fast on the first view that is absent. After the lookups, bind copies
 * several of the found views into second fields, so the watchers and listeners that read those
 * other names get the same objects as the primary fields. Every field is public and mutable, and
 * the no-argument constructor leaves them all null. Only bind yields a filled binding.
 */
package views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the layout used by app.clicks.InputWatcher, app.clicks.ClickDispatcher, app.profile2.ValidationWatcher, app.profile2.LocationResultListener, app.profile2.ProfileEditFragment.
 * Fields for the bound views are added by the owners of those screens.
 *
 * social_a: layout "form" (the professional form, profile2/ProfileEditFragment). confirmLayout/confirmInput
 * and provinceText/cityText are the names ValidationWatcher and LocationResultListener use for
 * confirmPasswordLayout/confirmPasswordInput and provinceInput/cityInput; firstName, lastName and
 * stateCode its names for the address, postal code and commercial name layouts. Each input sits in
 * its layout (the save click reads the layouts' EditText).
 */
public final class FormBinding implements ViewBinding {

    public View root;

    /**
     * The layout fields come first, then the EditTexts that sit inside them. Last come the extra
     * names that bind points at views it has already found.
     */
    public TextInputLayout alias;
    public TextInputLayout city;
    public TextInputLayout email;
    public TextInputLayout firstName;
    public TextInputLayout lastName;
    public TextInputLayout passwordLayout;
    public TextInputLayout confirmPasswordLayout;
    public TextInputLayout phone;
    public TextInputLayout province;
    public TextInputLayout stateCode;
    public TextInputLayout username;
    public TextInputLayout name;
    public TextInputLayout commercialName;
    public TextInputLayout nif;
    public TextInputLayout address;
    public TextInputLayout postalCode;
    public TextInputLayout password;
    public EditText addressInput;
    public EditText aliasInput;
    public EditText cityInput;
    public EditText commercialNameInput;
    public EditText confirmPasswordInput;
    public EditText emailInput;
    public EditText nameInput;
    public EditText nifInput;
    public EditText passwordInput;
    public EditText phoneInput;
    public EditText postalCodeInput;
    public EditText provinceInput;
    public EditText usernameInput;
    public TextView toolbarTitle;
    public ImageView coverImage;
    public ImageView profileImage;
    public Button saveButton;
    public ScrollView scrollView;
    public Toolbar toolbar;
    public TextInputLayout confirmLayout;
    public EditText confirmInput;
    public TextView provinceText;
    public TextView cityText;

    /**
     * Leaves all fields null. bind uses this constructor and then fills them; any other caller
     * would have to assign at least root itself.
     */
    public FormBinding() {
    }

    /** Binds layout "form"; throws when one of its views is missing. */
    public static FormBinding bind(View view) {
        // Lookups run in declaration order, and required throws on the first miss. The message
        // therefore names only that id, and the partly filled binding is discarded.
        FormBinding binding = new FormBinding();
        binding.root = view;
        // Each call infers its view type from the field it is assigned to. A view under that id of
        // the wrong class fails with a ClassCastException at this assignment rather than yielding
        // null.
        binding.alias = required(view, R.id.sa_form_alias);
        binding.city = required(view, R.id.sa_form_city);
        binding.email = required(view, R.id.sa_form_email);
        binding.passwordLayout = required(view, R.id.sa_form_password_layout);
        binding.confirmPasswordLayout = required(view, R.id.sa_form_confirm_password_layout);
        binding.phone = required(view, R.id.sa_form_phone);
        binding.province = required(view, R.id.sa_form_province);
        binding.username = required(view, R.id.sa_form_username);
        binding.name = required(view, R.id.sa_form_name);
        binding.commercialName = required(view, R.id.sa_form_commercial_name);
        binding.nif = required(view, R.id.sa_form_nif);
        binding.address = required(view, R.id.sa_form_address);
        binding.postalCode = required(view, R.id.sa_form_postal_code);
        binding.addressInput = required(view, R.id.sa_form_address_input);
        binding.aliasInput = required(view, R.id.sa_form_alias_input);
        binding.cityInput = required(view, R.id.sa_form_city_input);
        binding.commercialNameInput = required(view, R.id.sa_form_commercial_name_input);
        binding.confirmPasswordInput = required(view, R.id.sa_form_confirm_password_input);
        binding.emailInput = required(view, R.id.sa_form_email_input);
        binding.nameInput = required(view, R.id.sa_form_name_input);
        binding.nifInput = required(view, R.id.sa_form_nif_input);
        binding.passwordInput = required(view, R.id.sa_form_password_input);
        binding.phoneInput = required(view, R.id.sa_form_phone_input);
        binding.postalCodeInput = required(view, R.id.sa_form_postal_code_input);
        binding.provinceInput = required(view, R.id.sa_form_province_input);
        binding.usernameInput = required(view, R.id.sa_form_username_input);
        binding.toolbarTitle = required(view, R.id.sa_form_toolbar_title);
        binding.coverImage = required(view, R.id.sa_form_cover_image);
        binding.profileImage = required(view, R.id.sa_form_profile_image);
        binding.saveButton = required(view, R.id.sa_form_save_button);
        binding.scrollView = required(view, R.id.sa_form_scroll_view);
        binding.toolbar = required(view, R.id.sa_form_toolbar);
        // ValidationWatcher marks the address, postal code and commercial name under these names.
        binding.firstName = binding.address;
        binding.lastName = binding.postalCode;
        binding.stateCode = binding.commercialName;
        // These are copied references, not live links. They must be set after the lookups above,
        // because copying earlier would copy null. Reassigning a primary field later leaves its
        // second name pointing at the old view.
        binding.confirmLayout = binding.confirmPasswordLayout;
        // password never gets a lookup of its own, so it is always the same layout as
        // passwordLayout.
        binding.password = binding.passwordLayout;
        binding.confirmInput = binding.confirmPasswordInput;
        // provinceText and cityText are typed TextView but hold the EditTexts found above, which
        // works because EditText is a TextView subclass.
        binding.provinceText = binding.provinceInput;
        binding.cityText = binding.cityInput;
        return binding;
    }

    /**
     * Finds a descendant of root with the given id and returns it cast to the type the caller
     * expects. A null result becomes a NullPointerException whose message carries the resource
     * name of the id. For example, a missing save button reports that button's id name rather than
     * a bare number.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
