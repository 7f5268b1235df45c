/*
 * Groups the views of one form screen in a single immutable object: a root LinearLayout, eight
 * RadioGroups, ten EditTexts, thirty-three CheckBoxes, six further LinearLayouts, two Buttons and
 * a Toolbar. The constructor stores each argument in a field named by its kind and ordinal, then
 * stores most of the same references again under descriptive aliases, so one view is reachable by
 * two names. Nothing is created or inflated here. The caller builds the views and must pass them
 * in exact positional order, because many neighbouring parameters share a type and a swap would
 * still compile.
 */
package views;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Final, with only final public fields: once built, the holder never changes which view a name
 * refers to, though the views themselves stay mutable.
 */
public final class FormViews {

    /**
     * Ordinal names count arguments of the same type from the left, so firstCheckBox is the fourth
     * argument overall and secondCheckBox the sixth.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadioGroup firstRadioGroup;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final CheckBox firstCheckBox;

    /**
     * Called second because rootLayout counts as the first LinearLayout argument; this one is
     * argument 5.
     */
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

    /**
     * The eleventh argument overall; secondButton is argument 37, so the two Buttons sit far apart
     * in the list.
     */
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

    /**
     * fifthLayout, sixthLayout and seventhLayout (arguments 20, 24 and 27) get no alias below, so
     * code reading the form only by descriptive names cannot reach them.
     */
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

    /**
     * The last EditText, argument 47, placed just before the Toolbar.
     */
    @NonNull
    public final EditText tenthEditText;

    /**
     * The only Toolbar argument (number 48), and it keeps this single name because no alias refers
     * to it.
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

    /**
     * The final argument, 61; the RadioGroups are spread across the list at positions 2, 8, 12,
     * 15, 18, 38, 42 and 61.
     */
    @NonNull
    public final RadioGroup eighthRadioGroup;


    // The form's views under the names the screen reads. The arguments come in the order of the
    // layout's view ids, which follows these names alphabetically within each kind of view.
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RadioGroup accessGroup;
    @NonNull
    public final RadioGroup bottleTypeGroup;
    @NonNull
    public final RadioGroup capacityGroup;
    @NonNull
    public final RadioGroup decoGroup;
    @NonNull
    public final RadioGroup gasGroup;
    @NonNull
    public final RadioGroup skyGroup;
    @NonNull
    public final RadioGroup suitSizeGroup;
    @NonNull
    public final RadioGroup visibilityGroup;
    /**
     * One alias per EditText in argument order: ballastInput is firstEditText (argument 3) and
     * thermoclimateInput is tenthEditText (argument 47).
     */
    @NonNull
    public final EditText ballastInput;
    @NonNull
    public final EditText consumptionInput;
    @NonNull
    public final EditText finalPressureInput;
    @NonNull
    public final EditText heliumInput;
    @NonNull
    public final EditText initialPressureInput;
    @NonNull
    public final EditText n2Input;
    @NonNull
    public final EditText notesInput;
    @NonNull
    public final EditText o2Input;
    @NonNull
    public final EditText temperatureInput;
    @NonNull
    public final EditText thermoclimateInput;
    /**
     * One alias per CheckBox in argument order: apneaCheck is argument 4, funDiveCheck
     * (fourteenthCheckBox) is argument 36 and wrecksCheck is argument 60.
     */
    @NonNull
    public final CheckBox apneaCheck;
    @NonNull
    public final CheckBox biBottleCheck;
    @NonNull
    public final CheckBox bootiesCheck;
    @NonNull
    public final CheckBox bottleCheck;
    @NonNull
    public final CheckBox calmSeaCheck;
    @NonNull
    public final CheckBox cavesCheck;
    @NonNull
    public final CheckBox cleaningCheck;
    @NonNull
    public final CheckBox compassCheck;
    @NonNull
    public final CheckBox computerCheck;
    @NonNull
    public final CheckBox courseCheck;
    @NonNull
    public final CheckBox dampSuitCheck;
    @NonNull
    public final CheckBox drySuitCheck;
    @NonNull
    public final CheckBox flowingSeaCheck;
    @NonNull
    public final CheckBox funDiveCheck;
    @NonNull
    public final CheckBox glovesCheck;
    @NonNull
    public final CheckBox heatableCheck;
    @NonNull
    public final CheckBox hoodCheck;
    @NonNull
    public final CheckBox iceCheck;
    @NonNull
    public final CheckBox knifeCheck;
    @NonNull
    public final CheckBox lanternCheck;
    @NonNull
    public final CheckBox mediaCheck;
    @NonNull
    public final CheckBox noSuitCheck;
    @NonNull
    public final CheckBox nocturnalCheck;
    @NonNull
    public final CheckBox otherBottleCheck;
    @NonNull
    public final CheckBox otherDiveCheck;
    @NonNull
    public final CheckBox ponyBottleCheck;
    @NonNull
    public final CheckBox semiDrySuitCheck;
    @NonNull
    public final CheckBox shortySuitCheck;
    @NonNull
    public final CheckBox surgeSeaCheck;
    @NonNull
    public final CheckBox swellSeaCheck;
    @NonNull
    public final CheckBox thermalCheck;
    @NonNull
    public final CheckBox trainingCheck;
    @NonNull
    public final CheckBox wrecksCheck;
    /**
     * Only secondLayout through fourthLayout are aliased: bottleLayout is argument 5,
     * buttonsLayout argument 9 and contentLayout argument 14.
     */
    @NonNull
    public final LinearLayout bottleLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * cancelButton and saveButton refer to firstButton (argument 11) and secondButton (argument
     * 37).
     */
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button saveButton;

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
        // Java requires every blank final field to be assigned exactly once in each constructor,
        // so a new field without an assignment here fails to compile.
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
        // Aliases copy references, not views. root and rootLayout are the same object, so a
        // listener or state set through either name affects one widget. Running after the ordinal
        // block changes nothing, since both blocks read the parameters directly.
        this.root = rootLayout;
        this.accessGroup = firstRadioGroup;
        this.bottleTypeGroup = secondRadioGroup;
        this.capacityGroup = thirdRadioGroup;
        this.decoGroup = fourthRadioGroup;
        this.gasGroup = fifthRadioGroup;
        // The sixth RadioGroup is argument 38, far from the fifth at 18, so count carefully when
        // adding or reordering parameters.
        this.skyGroup = sixthRadioGroup;
        this.suitSizeGroup = seventhRadioGroup;
        this.visibilityGroup = eighthRadioGroup;
        this.ballastInput = firstEditText;
        this.consumptionInput = secondEditText;
        this.finalPressureInput = thirdEditText;
        this.heliumInput = fourthEditText;
        this.initialPressureInput = fifthEditText;
        this.n2Input = sixthEditText;
        this.notesInput = seventhEditText;
        this.o2Input = eighthEditText;
        this.temperatureInput = ninthEditText;
        this.thermoclimateInput = tenthEditText;
        this.apneaCheck = firstCheckBox;
        this.biBottleCheck = secondCheckBox;
        this.bootiesCheck = thirdCheckBox;
        this.bottleCheck = fourthCheckBox;
        this.calmSeaCheck = fifthCheckBox;
        this.cavesCheck = sixthCheckBox;
        this.cleaningCheck = seventhCheckBox;
        this.compassCheck = eighthCheckBox;
        this.computerCheck = ninthCheckBox;
        this.courseCheck = tenthCheckBox;
        this.dampSuitCheck = eleventhCheckBox;
        this.drySuitCheck = twelfthCheckBox;
        this.flowingSeaCheck = thirteenthCheckBox;
        this.funDiveCheck = fourteenthCheckBox;
        this.glovesCheck = fifteenthCheckBox;
        this.heatableCheck = sixteenthCheckBox;
        this.hoodCheck = seventeenthCheckBox;
        this.iceCheck = eighteenthCheckBox;
        this.knifeCheck = nineteenthCheckBox;
        this.lanternCheck = twentiethCheckBox;
        this.mediaCheck = twentyFirstCheckBox;
        // noSuitCheck (argument 49) precedes nocturnalCheck (argument 50); under case-sensitive
        // ordering an uppercase S sorts before a lowercase c.
        this.noSuitCheck = twentySecondCheckBox;
        this.nocturnalCheck = twentyThirdCheckBox;
        this.otherBottleCheck = twentyFourthCheckBox;
        this.otherDiveCheck = twentyFifthCheckBox;
        this.ponyBottleCheck = twentySixthCheckBox;
        this.semiDrySuitCheck = twentySeventhCheckBox;
        this.shortySuitCheck = twentyEighthCheckBox;
        this.surgeSeaCheck = twentyNinthCheckBox;
        this.swellSeaCheck = thirtiethCheckBox;
        this.thermalCheck = thirtyFirstCheckBox;
        this.trainingCheck = thirtySecondCheckBox;
        this.wrecksCheck = thirtyThirdCheckBox;
        this.bottleLayout = secondLayout;
        this.buttonsLayout = thirdLayout;
        this.contentLayout = fourthLayout;
        this.cancelButton = firstButton;
        this.saveButton = secondButton;
    }
}
