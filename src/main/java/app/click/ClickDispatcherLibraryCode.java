// Library-only code moved out of ClickDispatcher: stays out of the build.
// Material text-field and date-picker internals (kinds 6, 7, 8 and 22) that no app code reaches.
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
import J3.v_2;

            case 6: {
                // Clears the bound text field, then calls q() on the target; with no field neither
                // step runs.
                J3.c clearTextField = (J3.c) obj;
                EditText editText = clearTextField.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText may return null, and then only the clear is skipped; q() still runs.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextField.q();
                    return;
                }
                return;
            }
            case 7:
                ((J3.i_2) obj).u();
                return;
            case 8: {
                // Toggles between hidden and visible password text while keeping the cursor where
                // it was.
                v_2 passwordToggle = (v_2) obj;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // Read before the transformation changes, because changing it can reset the
                    // selection; -1 means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // A field showing a password transformation becomes plain; any other state,
                    // including none, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(null);
                    } else {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Only a non-negative position is restored; for example a cursor at 5 stays at
                    // 5 after the toggle.
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    // Called after the field has its new state.
                    passwordToggle.q();
                    return;
                }
                return;
            }
            case 22:
                ((com.google.android.material.datepicker.l_2) obj).D0();
                throw null;

// Kinds 0, 15 and 23 (moved by start_market2): no class of the app constructs them (nor did any in
// the first commit); their targets are obfuscated library dialogs (DialogFragment dismiss, a
// cancelable dialog, W1/e2 packages).
import W1.CancelableDialog;
import e2.ActivationDialog;

            case 0:
                ((AlertKinds) obj).z0(false, false);
                return;
            case 15: {
                CancelableDialog cancelableDialog = (CancelableDialog) obj;
                cancelableDialog.cancel();
                return;
            }
            case 23: {
                ActivationDialog activationDialog = (ActivationDialog) obj;
                activationDialog.F0();
                return;
            }

*/
