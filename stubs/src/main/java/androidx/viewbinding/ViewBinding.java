// Stand-in for androidx.databinding:viewbinding's ViewBinding, which no registry reachable here
// serves: the interface that the app's view binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
