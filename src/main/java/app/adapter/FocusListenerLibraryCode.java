// Library-only code moved out of FocusListener: stays out of the build.
// (Material TextInputLayout end-icon delegates' focus listeners merged in as kinds 1 and default; the
// delegates are package-private in material and the app only builds kind 0.)
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
         case 1: {
            ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
            delegate.animateIcon(delegate.shouldBeVisible());
            return;
         }
         default: {
            DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) this.target;
            delegate.editTextHasFocus = hasFocus;
            delegate.refreshIconState();
            // Losing focus unchecks the end icon and resets the dirty flag so the dropdown state
            // starts fresh next time.
            if (!hasFocus) {
               delegate.setEndIconChecked(false);
               delegate.dropdownPopupDirty = false;
            }

            return;
         }
*/
