/*
 * Forwards a radio group change to the owning fragment, casting it by kind; the checked id itself
 * is never read.
 */
package app.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.account.InstructorFragment;

/**
 * A radio group of a form changed. Kind 0 (the gas) and kind 1 (the bottle capacity) of the logbook
 * "other data" form recompute the gas used; kind 2 (the instructor request's type) re-evaluates
 * that form's continue button.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Fragment fragment;

    public CheckedChangeListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Kind 2 needs an InstructorFragment and returns before the cast below, which every other
        // kind must pass.
        if (kind == 2) {
            ((InstructorFragment) fragment).updateContinueButton();
            return;
        }
        LogBookOtherDataFragment otherDataFragment = (LogBookOtherDataFragment) fragment;
        // A null binding means the form's views aren't there, so the gas volume isn't recomputed.
        if (otherDataFragment.binding != null) {
            otherDataFragment.updateGasVolume();
        }
    }
}
