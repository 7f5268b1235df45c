/*
 * Callback contract that receives a single result delivered as a Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle bundle);
}
