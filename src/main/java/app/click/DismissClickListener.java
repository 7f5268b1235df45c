/*
 * Closes a dialog when any of its buttons is pressed, and also serves as a dismiss listener that
 * takes no action. The id passed at construction chooses a branch of the switch, but every branch,
 * the default included, ends by dismissing the dialog, so a click has the same effect for any id.
 * ActionClickListener builds one with id 1 for the negative button of its camera rationale dialog.
 */
package app.click;

import android.content.DialogInterface;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.detail.SelectBuyerActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Selects a case of the switch in onClick: ids 0 to 21 each have their own case and any other
     * value falls to the default, all with the same outcome.
     */
    public final int buttonId;

    public DismissClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so one instance can serve as a positive, negative or
        // neutral button alike.
        switch (buttonId) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7: {
                int defaultIntentFlags = MainActivity.DEFAULT_FLAGS;
                dialog.dismiss();
                break;
            }
            case 8: {
                int defaultIntentFlags = MainActivity.DEFAULT_FLAGS;
                dialog.dismiss();
                break;
            }
            case 9: {
                int intentFlags = SelectBuyerActivity.UNUSED_FLAG;
                dialog.dismiss();
                break;
            }
            case 10: {
                int intentFlags = SelectBuyerActivity.UNUSED_FLAG;
                dialog.dismiss();
                break;
            }
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            case 18:
                dialog.dismiss();
                break;
            case 19:
                dialog.dismiss();
                break;
            case 20:
                dialog.dismiss();
                break;
            case 21:
                dialog.dismiss();
                break;
            default:
                // Ids outside 0 to 21, negative ones included, end here and still close the
                // dialog.
                dialog.dismiss();
                break;
        }
    }

    /** As a dismiss listener (the refresh dialog of the More menu) there is nothing left to close. */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
