/*
 * Gathers the views of an insurance request form so that its watchers, date pickers and web client
 * share one set of references. The full constructor stores each view under its own name. It then
 * stores several of the same objects a second time under generic names, so two fields can point at
 * one view. The no-argument constructor leaves everything null. Code that later reassigns one
 * field of such a pair must reassign the other too, or the two names drift apart.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.click.FieldErrorWatcher, app.click.DateSetListener, app.click.InsuranceWebViewClient, app.click.InsuranceFormFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class EditBinding implements ViewBinding {

    /**
     * Declared as View but filled from a LinearLayout argument by the full constructor. With the
     * no-argument constructor it stays null until assigned.
     */
    public View root;

    /**
     * Leaves every field null, including the generic-name fields below. Nothing copies the named
     * views into those names afterwards, so a caller using this constructor must set both names
     * itself.
     */
    public EditBinding() {
    }

    // The insurance request form (app.click.InsuranceFormFragment, layout fragment_insurance).
    public android.widget.EditText bankAccountEditText;
    public com.google.android.material.textfield.TextInputLayout bankAccountTextInputLayout;
    public android.widget.EditText bankAgencyEditText;
    public android.widget.EditText bankEditText;
    public com.google.android.material.textfield.TextInputLayout bankTextInputLayout;
    public android.widget.EditText codeEditText;
    public com.google.android.material.textfield.TextInputLayout contractNumberTextInputLayout;
    public android.widget.EditText controlDigit2EditText;
    public com.google.android.material.textfield.TextInputLayout controlDigitTextInputLayout;
    public android.widget.EditText createAtEditText;
    public com.google.android.material.textfield.TextInputLayout createAtTextInputLayout;
    public android.widget.EditText districtAgencyEditText;
    public com.google.android.material.textfield.TextInputLayout districtAgencyTextInputLayout;
    public android.widget.EditText emailEditText;
    public com.google.android.material.textfield.TextInputLayout emailTextInputLayout;
    public android.widget.EditText fishesEditText;
    public com.google.android.material.textfield.TextInputLayout fishesTextInputLayout;
    public android.widget.EditText movesEditText;
    public com.google.android.material.textfield.TextInputLayout movesTextInputLayout;
    public android.widget.EditText nameEditText;
    public android.widget.EditText notesPostEditText;
    public com.google.android.material.textfield.TextInputLayout notesPostTextInputLayout;
    public android.widget.EditText numberEditText;
    public com.google.android.material.textfield.TextInputLayout numberTextInputLayout;
    /**
     * The full constructor also stores this same object as resultContainer, where it is typed only
     * as View.
     */
    public androidx.core.widget.NestedScrollView scrollView;
    public android.widget.EditText siteEditText;
    public com.google.android.material.textfield.TextInputLayout siteTextInputLayout;
    public android.widget.EditText titularEditText;
    public com.google.android.material.textfield.TextInputLayout titularTextInputLayout;
    public androidx.recyclerview.widget.RecyclerView toolsRecyclerView;
    public android.widget.Button viewNotifyButton;
    public android.widget.Button viewRegisterButton;
    public android.widget.Button viewSaveButton;
    public androidx.appcompat.widget.Toolbar toolbar;
    /**
     * The full constructor also stores this WebView as pageContainer, where it is typed only as
     * View.
     */
    public android.webkit.WebView webView;
    // Names the form's watchers, date pickers and web client use for the same views.
    public com.google.android.material.textfield.TextInputLayout firstTextLayout;
    public com.google.android.material.textfield.TextInputLayout secondTextLayout;
    public com.google.android.material.textfield.TextInputLayout thirdTextLayout;
    public com.google.android.material.textfield.TextInputLayout fourthTextLayout;
    public com.google.android.material.textfield.TextInputLayout firstGroupEmailLayout;
    public com.google.android.material.textfield.TextInputLayout firstGroupNumberLayout;
    public com.google.android.material.textfield.TextInputLayout secondGroupEmailLayout;
    public com.google.android.material.textfield.TextInputLayout secondGroupNumberLayout;
    public com.google.android.material.textfield.TextInputLayout emailLayout;
    public com.google.android.material.textfield.TextInputLayout fifthTextLayout;
    public com.google.android.material.textfield.TextInputLayout sixthTextLayout;
    public com.google.android.material.textfield.TextInputLayout numberLayout;
    public com.google.android.material.textfield.TextInputLayout seventhTextLayout;
    public android.widget.EditText firstDateView;
    public android.widget.EditText secondDateView;
    public android.view.View pageContainer;
    public android.view.View resultContainer;

    /**
     * Takes every view of the form in field order and assigns them without null checks. It then
     * derives the generic-name fields from the same arguments, so a null argument nulls both the
     * named field and any generic name that shares it.
     */
    public EditBinding(android.widget.LinearLayout root0, android.widget.EditText bankAccountEditText, com.google.android.material.textfield.TextInputLayout bankAccountTextInputLayout, android.widget.EditText bankAgencyEditText, android.widget.EditText bankEditText, com.google.android.material.textfield.TextInputLayout bankTextInputLayout, android.widget.EditText codeEditText, com.google.android.material.textfield.TextInputLayout contractNumberTextInputLayout, android.widget.EditText controlDigit2EditText, com.google.android.material.textfield.TextInputLayout controlDigitTextInputLayout, android.widget.EditText createAtEditText, com.google.android.material.textfield.TextInputLayout createAtTextInputLayout, android.widget.EditText districtAgencyEditText, com.google.android.material.textfield.TextInputLayout districtAgencyTextInputLayout, android.widget.EditText emailEditText, com.google.android.material.textfield.TextInputLayout emailTextInputLayout, android.widget.EditText fishesEditText, com.google.android.material.textfield.TextInputLayout fishesTextInputLayout, android.widget.EditText movesEditText, com.google.android.material.textfield.TextInputLayout movesTextInputLayout, android.widget.EditText nameEditText, android.widget.EditText notesPostEditText, com.google.android.material.textfield.TextInputLayout notesPostTextInputLayout, android.widget.EditText numberEditText, com.google.android.material.textfield.TextInputLayout numberTextInputLayout, androidx.core.widget.NestedScrollView scrollView, android.widget.EditText siteEditText, com.google.android.material.textfield.TextInputLayout siteTextInputLayout, android.widget.EditText titularEditText, com.google.android.material.textfield.TextInputLayout titularTextInputLayout, androidx.recyclerview.widget.RecyclerView toolsRecyclerView, android.widget.Button viewNotifyButton, android.widget.Button viewRegisterButton, android.widget.Button viewSaveButton, androidx.appcompat.widget.Toolbar toolbar, android.webkit.WebView webView) {
        // root0 goes into root. It is the only parameter whose name differs from its field.
        this.root = root0;
        this.bankAccountEditText = bankAccountEditText;
        this.bankAccountTextInputLayout = bankAccountTextInputLayout;
        this.bankAgencyEditText = bankAgencyEditText;
        this.bankEditText = bankEditText;
        this.bankTextInputLayout = bankTextInputLayout;
        this.codeEditText = codeEditText;
        this.contractNumberTextInputLayout = contractNumberTextInputLayout;
        this.controlDigit2EditText = controlDigit2EditText;
        this.controlDigitTextInputLayout = controlDigitTextInputLayout;
        this.createAtEditText = createAtEditText;
        this.createAtTextInputLayout = createAtTextInputLayout;
        this.districtAgencyEditText = districtAgencyEditText;
        this.districtAgencyTextInputLayout = districtAgencyTextInputLayout;
        this.emailEditText = emailEditText;
        this.emailTextInputLayout = emailTextInputLayout;
        this.fishesEditText = fishesEditText;
        this.fishesTextInputLayout = fishesTextInputLayout;
        this.movesEditText = movesEditText;
        this.movesTextInputLayout = movesTextInputLayout;
        this.nameEditText = nameEditText;
        this.notesPostEditText = notesPostEditText;
        this.notesPostTextInputLayout = notesPostTextInputLayout;
        this.numberEditText = numberEditText;
        this.numberTextInputLayout = numberTextInputLayout;
        this.scrollView = scrollView;
        this.siteEditText = siteEditText;
        this.siteTextInputLayout = siteTextInputLayout;
        this.titularEditText = titularEditText;
        this.titularTextInputLayout = titularTextInputLayout;
        this.toolsRecyclerView = toolsRecyclerView;
        this.viewNotifyButton = viewNotifyButton;
        this.viewRegisterButton = viewRegisterButton;
        this.viewSaveButton = viewSaveButton;
        this.toolbar = toolbar;
        this.webView = webView;
        // The generic names are filled from the constructor arguments, not from the fields. For
        // example, firstTextLayout and createAtTextInputLayout start as the very same
        // TextInputLayout object. This pairing is fixed here and nowhere else in this class.
        this.firstTextLayout = createAtTextInputLayout;
        this.secondTextLayout = bankTextInputLayout;
        this.thirdTextLayout = districtAgencyTextInputLayout;
        this.fourthTextLayout = controlDigitTextInputLayout;
        // The group names do not follow the fields with matching words. firstGroupEmailLayout gets
        // the notes layout and firstGroupNumberLayout gets the site layout, so code using these
        // names must go by this mapping rather than by the words in them.
        this.firstGroupEmailLayout = notesPostTextInputLayout;
        this.firstGroupNumberLayout = siteTextInputLayout;
        this.secondGroupEmailLayout = numberTextInputLayout;
        this.secondGroupNumberLayout = titularTextInputLayout;
        // emailLayout is the bank account layout and numberLayout is the fishes layout. The email
        // and number text input layouts themselves become fifthTextLayout and
        // secondGroupEmailLayout.
        this.emailLayout = bankAccountTextInputLayout;
        this.fifthTextLayout = emailTextInputLayout;
        this.sixthTextLayout = movesTextInputLayout;
        this.numberLayout = fishesTextInputLayout;
        this.seventhTextLayout = contractNumberTextInputLayout;
        // The two date fields are the very EditTexts stored as bankAgencyEditText and
        // nameEditText. Text a date picker writes through firstDateView or secondDateView
        // therefore shows in those same inputs.
        this.firstDateView = bankAgencyEditText;
        this.secondDateView = nameEditText;
        // Both containers are the web view and scroll view passed above, stored as plain View.
        // Callers can only use View members through these names.
        this.pageContainer = webView;
        this.resultContainer = scrollView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root as stored; it is null if the empty constructor was used and root was never
        // assigned.
        return root;
    }
}
