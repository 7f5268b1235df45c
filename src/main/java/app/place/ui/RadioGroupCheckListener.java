/*
 * Reacts to radio group changes in the POI edit form, with behaviour chosen by mode. Modes 0 and 1
 * refresh the save button's state. Any other mode shows the link section only while the
 * linkReference option is checked and hides it otherwise.
 */
package app.place.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.brivovik.dat.R;

import kotlin.jvm.internal.Intrinsics;
import views.PoiDetailBinding;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final PoiEditFragment fragment;
    /**
     * Fixed at construction; any value other than 0 and 1 falls to the link-visibility branch.
     */
    public final int mode;

    public RadioGroupCheckListener(PoiEditFragment poiEditFragment, int type) {
        this.mode = type;
        this.fragment = poiEditFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch(this.mode){
            case 0:
                this.fragment.updateSaveButton();
                break;
            case 1:
                this.fragment.updateSaveButton();
                break;
            default:
                // Any other checked id, including -1 when the group is cleared, hides linkLayout
                // with GONE, so it takes no space.
                if(i != R.id.linkReference){
                    PoiDetailBinding binding = this.fragment.binding;
                    if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.linkLayout.setVisibility(View.GONE);

                }
                else {
                    PoiDetailBinding binding = this.fragment.binding;
                    if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.linkLayout.setVisibility(View.VISIBLE);
                }
                break;
        }

    }
}
