/*
 * Keeps each group of the other-data tick boxes down to one ticked box. Every box gets a listener
 * with its own kind, and a tick unticks the rest of its group through uncheckOthers. The dive-type
 * pair also shows or hides the bottle section, and every bottle-model change, tick or untick, asks
 * the fragment to recompute the gas volume.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * One of the "other data" options that exclude each other was ticked: the others of its set are
 * unticked. Kinds 4 and 6 are the dive type (bottle, apnea; apnea hides the bottle section), 7, 8
 * and 0 the bottle model (bi-bottle, pony, other), 1, 2, 3 and 5 the sea (calm, flowing, swell,
 * surge). A change of bottle model changes the gas used, so it is recomputed.
 */
public final class OptionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LogBookOtherDataFragment fragment;
    public final int kind;

    public OptionCheckedChangeListener(LogBookOtherDataFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        views.FormViews binding = fragment.binding;
        // Callbacks can arrive after the fragment's view is gone and its binding is null; nothing
        // runs then.
        if (binding == null) {
            return;
        }
        switch (kind) {
            case 4:
                if (isChecked) {
                    binding.apneaCheck.setChecked(false);
                    binding.bottleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (isChecked) {
                    binding.bottleCheck.setChecked(false);
                }
                // Visibility follows this box on untick too, so unticking apnea brings the bottle
                // section back even when no dive type is ticked.
                binding.bottleLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                break;
            case 7:
            case 8:
            case 0:
                if (isChecked) {
                    uncheckOthers(button, binding.biBottleCheck, binding.ponyBottleCheck, binding.otherBottleCheck);
                }
                // Runs on an untick as well, so removing the bottle model also recomputes.
                fragment.updateGasVolume();
                break;
            // Every other kind, including 1, 2, 3 and 5, is handled as a sea state.
            default:
                if (isChecked) {
                    uncheckOthers(button, binding.calmSeaCheck, binding.flowingSeaCheck, binding.swellSeaCheck, binding.surgeSeaCheck);
                }
                break;
        }
    }

    private static void uncheckOthers(CompoundButton checked, CheckBox... boxes) {
        for (CheckBox box : boxes) {
            // Compared by identity, so the box that was just ticked keeps its tick.
            if (box != checked) {
                box.setChecked(false);
            }
        }
    }
}
