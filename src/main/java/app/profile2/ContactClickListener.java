package app.profile2;
import androidx.fragment.app.FragmentActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens a contact value from the profile in an outside app, or as a link.
 */
public final class ContactClickListener implements View.OnClickListener {
  public final ProfessionalProfileFragment fragment;
  // 0 dials the value, 1 mails it, anything else opens it as a link.
  public final int kind;
  public final String value;

  public ContactClickListener(String str, ProfessionalProfileFragment professionalProfileFragment, int kind) {
    this.kind = kind;
    this.value = str;
    this.fragment = professionalProfileFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    int kind = this.kind;
    ProfessionalProfileFragment fragment = this.fragment;
    String str = this.value;
    switch (kind) {
      case 0: {
        Intent intent = new Intent("android.intent.action.DIAL");
        // The value is joined unchecked after the scheme; the dialer opens prefilled and places no
        // call itself.
        intent.setData(Uri.parse("tel:" + str));
        fragment.startActivity(intent);
        return;
      }
      case 1: {
        Intent intent2 = new Intent("android.intent.action.SENDTO");
        // SENDTO with a mailto URI limits the choice to email apps.
        intent2.setData(Uri.parse("mailto:" + str));
        try {
          fragment.startActivity(intent2);
        } catch (ActivityNotFoundException e) {
          // No email app is installed; the tap does nothing.
        }
        return;
      }
      default: {
        FragmentActivity hostActivity = fragment.getHostActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
          Intent intent3 = new Intent("android.intent.action.VIEW");
          intent3.setData(Uri.parse(str));
          // The link opens only when some activity can handle it, so an unmatched URI does nothing
          // rather than throwing ActivityNotFoundException; the dial case has no such
          // check.
          if (intent3.resolveActivity(mainActivity.getPackageManager()) != null) {
            fragment.startActivity(intent3);
          }
        }
        return;
      }
    }
  }

  // Listener that opens the value as a link.
  public ContactClickListener(ProfessionalProfileFragment fragment, String value) {
    this.kind = 2;
    this.fragment = fragment;
    this.value = value;
  }
}
