package views;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Holds one final reference to each view of the form, so callers reach a widget through a field
 * instead of looking it up by id each time.
 */
public final class FormViews {

    /**
     * Every field is final and marked non-null, so a field is set exactly once, in the
     * constructor, and is never swapped for another view later.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadioGroup firstRadioGroup;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final CheckBox thirdCheckBox;

    @NonNull
    public final RadioGroup secondRadioGroup;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final CheckBox fourthCheckBox;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final RadioGroup thirdRadioGroup;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final RadioGroup fourthRadioGroup;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final CheckBox fifthCheckBox;

    @NonNull
    public final RadioGroup fifthRadioGroup;

    @NonNull
    public final EditText fourthEditText;

    @NonNull
    public final LinearLayout fifthLayout;

    @NonNull
    public final EditText fifthEditText;

    @NonNull
    public final EditText sixthEditText;

    @NonNull
    public final EditText seventhEditText;

    @NonNull
    public final LinearLayout sixthLayout;

    @NonNull
    public final EditText eighthEditText;

    @NonNull
    public final EditText ninthEditText;

    @NonNull
    public final LinearLayout seventhLayout;

    @NonNull
    public final CheckBox sixthCheckBox;

    @NonNull
    public final CheckBox seventhCheckBox;

    @NonNull
    public final CheckBox eighthCheckBox;

    @NonNull
    public final CheckBox ninthCheckBox;

    @NonNull
    public final CheckBox tenthCheckBox;

    @NonNull
    public final CheckBox eleventhCheckBox;

    @NonNull
    public final CheckBox twelfthCheckBox;

    @NonNull
    public final CheckBox thirteenthCheckBox;

    @NonNull
    public final CheckBox fourteenthCheckBox;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final RadioGroup sixthRadioGroup;

    @NonNull
    public final CheckBox fifteenthCheckBox;

    @NonNull
    public final CheckBox sixteenthCheckBox;

    @NonNull
    public final CheckBox seventeenthCheckBox;

    @NonNull
    public final RadioGroup seventhRadioGroup;

    @NonNull
    public final CheckBox eighteenthCheckBox;

    @NonNull
    public final CheckBox nineteenthCheckBox;

    @NonNull
    public final CheckBox twentiethCheckBox;

    @NonNull
    public final CheckBox twentyFirstCheckBox;

    @NonNull
    public final EditText tenthEditText;

    /**
     * The toolbar is the androidx appcompat Toolbar, not the framework one, so code that reads it
     * must use the appcompat API.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CheckBox twentySecondCheckBox;

    @NonNull
    public final CheckBox twentyThirdCheckBox;

    @NonNull
    public final CheckBox twentyFourthCheckBox;

    @NonNull
    public final CheckBox twentyFifthCheckBox;

    @NonNull
    public final CheckBox twentySixthCheckBox;

    @NonNull
    public final CheckBox twentySeventhCheckBox;

    @NonNull
    public final CheckBox twentyEighthCheckBox;

    @NonNull
    public final CheckBox twentyNinthCheckBox;

    @NonNull
    public final CheckBox thirtiethCheckBox;

    @NonNull
    public final CheckBox thirtyFirstCheckBox;

    @NonNull
    public final CheckBox thirtySecondCheckBox;

    @NonNull
    public final CheckBox thirtyThirdCheckBox;

    @NonNull
    public final RadioGroup eighthRadioGroup;

    /**
     * Parameters are positional and many share a type, so swapping two CheckBox or EditText
     * arguments still compiles but wires the wrong widget to a field. Any new field must be added
     * to both the parameter list and the assignments.
     */
    public FormViews(@NonNull LinearLayout rootLayout, @NonNull RadioGroup firstRadioGroup,
            @NonNull EditText firstEditText, @NonNull CheckBox firstCheckBox, @NonNull LinearLayout secondLayout,
            @NonNull CheckBox secondCheckBox, @NonNull CheckBox thirdCheckBox,
            @NonNull RadioGroup secondRadioGroup, @NonNull LinearLayout thirdLayout,
            @NonNull CheckBox fourthCheckBox, @NonNull Button firstButton,
            @NonNull RadioGroup thirdRadioGroup, @NonNull EditText secondEditText, @NonNull LinearLayout fourthLayout,
            @NonNull RadioGroup fourthRadioGroup, @NonNull EditText thirdEditText,
            @NonNull CheckBox fifthCheckBox, @NonNull RadioGroup fifthRadioGroup,
            @NonNull EditText fourthEditText, @NonNull LinearLayout fifthLayout,
            @NonNull EditText fifthEditText, @NonNull EditText sixthEditText,
            @NonNull EditText seventhEditText, @NonNull LinearLayout sixthLayout,
            @NonNull EditText eighthEditText, @NonNull EditText ninthEditText,
            @NonNull LinearLayout seventhLayout, @NonNull CheckBox sixthCheckBox,
            @NonNull CheckBox seventhCheckBox, @NonNull CheckBox eighthCheckBox,
            @NonNull CheckBox ninthCheckBox, @NonNull CheckBox tenthCheckBox,
            @NonNull CheckBox eleventhCheckBox, @NonNull CheckBox twelfthCheckBox,
            @NonNull CheckBox thirteenthCheckBox, @NonNull CheckBox fourteenthCheckBox,
            @NonNull Button secondButton, @NonNull RadioGroup sixthRadioGroup,
            @NonNull CheckBox fifteenthCheckBox, @NonNull CheckBox sixteenthCheckBox,
            @NonNull CheckBox seventeenthCheckBox, @NonNull RadioGroup seventhRadioGroup,
            @NonNull CheckBox eighteenthCheckBox, @NonNull CheckBox nineteenthCheckBox,
            @NonNull CheckBox twentiethCheckBox, @NonNull CheckBox twentyFirstCheckBox,
            @NonNull EditText tenthEditText, @NonNull Toolbar toolbar,
            @NonNull CheckBox twentySecondCheckBox, @NonNull CheckBox twentyThirdCheckBox,
            @NonNull CheckBox twentyFourthCheckBox, @NonNull CheckBox twentyFifthCheckBox,
            @NonNull CheckBox twentySixthCheckBox, @NonNull CheckBox twentySeventhCheckBox,
            @NonNull CheckBox twentyEighthCheckBox, @NonNull CheckBox twentyNinthCheckBox,
            @NonNull CheckBox thirtiethCheckBox, @NonNull CheckBox thirtyFirstCheckBox,
            @NonNull CheckBox thirtySecondCheckBox, @NonNull CheckBox thirtyThirdCheckBox,
            @NonNull RadioGroup eighthRadioGroup) {
        // Each parameter is copied to the field of the same name with no checks, so the non-null
        // rule rests on the caller passing real views.
        this.rootLayout = rootLayout;
        this.firstRadioGroup = firstRadioGroup;
        this.firstEditText = firstEditText;
        this.firstCheckBox = firstCheckBox;
        this.secondLayout = secondLayout;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.secondRadioGroup = secondRadioGroup;
        this.thirdLayout = thirdLayout;
        this.fourthCheckBox = fourthCheckBox;
        this.firstButton = firstButton;
        this.thirdRadioGroup = thirdRadioGroup;
        this.secondEditText = secondEditText;
        this.fourthLayout = fourthLayout;
        this.fourthRadioGroup = fourthRadioGroup;
        this.thirdEditText = thirdEditText;
        this.fifthCheckBox = fifthCheckBox;
        this.fifthRadioGroup = fifthRadioGroup;
        this.fourthEditText = fourthEditText;
        this.fifthLayout = fifthLayout;
        this.fifthEditText = fifthEditText;
        this.sixthEditText = sixthEditText;
        this.seventhEditText = seventhEditText;
        this.sixthLayout = sixthLayout;
        this.eighthEditText = eighthEditText;
        this.ninthEditText = ninthEditText;
        this.seventhLayout = seventhLayout;
        this.sixthCheckBox = sixthCheckBox;
        this.seventhCheckBox = seventhCheckBox;
        this.eighthCheckBox = eighthCheckBox;
        this.ninthCheckBox = ninthCheckBox;
        this.tenthCheckBox = tenthCheckBox;
        this.eleventhCheckBox = eleventhCheckBox;
        this.twelfthCheckBox = twelfthCheckBox;
        this.thirteenthCheckBox = thirteenthCheckBox;
        this.fourteenthCheckBox = fourteenthCheckBox;
        this.secondButton = secondButton;
        this.sixthRadioGroup = sixthRadioGroup;
        this.fifteenthCheckBox = fifteenthCheckBox;
        this.sixteenthCheckBox = sixteenthCheckBox;
        this.seventeenthCheckBox = seventeenthCheckBox;
        this.seventhRadioGroup = seventhRadioGroup;
        this.eighteenthCheckBox = eighteenthCheckBox;
        this.nineteenthCheckBox = nineteenthCheckBox;
        this.twentiethCheckBox = twentiethCheckBox;
        this.twentyFirstCheckBox = twentyFirstCheckBox;
        this.tenthEditText = tenthEditText;
        this.toolbar = toolbar;
        this.twentySecondCheckBox = twentySecondCheckBox;
        this.twentyThirdCheckBox = twentyThirdCheckBox;
        this.twentyFourthCheckBox = twentyFourthCheckBox;
        this.twentyFifthCheckBox = twentyFifthCheckBox;
        this.twentySixthCheckBox = twentySixthCheckBox;
        this.twentySeventhCheckBox = twentySeventhCheckBox;
        this.twentyEighthCheckBox = twentyEighthCheckBox;
        this.twentyNinthCheckBox = twentyNinthCheckBox;
        this.thirtiethCheckBox = thirtiethCheckBox;
        this.thirtyFirstCheckBox = thirtyFirstCheckBox;
        this.thirtySecondCheckBox = thirtySecondCheckBox;
        this.thirtyThirdCheckBox = thirtyThirdCheckBox;
        this.eighthRadioGroup = eighthRadioGroup;
    }
}
