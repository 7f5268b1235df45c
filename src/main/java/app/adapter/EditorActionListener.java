/*
 * Hides the fragment's keyboard when the keyboard's Done action fires and returns true to mark the
 * event consumed. Every other action returns false, so default handling proceeds.
 */
package app.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final CreateLogBookFragment fragment;

  public EditorActionListener(CreateLogBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.hideKeyboard();
      return true;
    }
    return false;
  }
}
