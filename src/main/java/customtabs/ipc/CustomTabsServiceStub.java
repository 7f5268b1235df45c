/*
 * Base class for the service side of the custom-tabs Binder interface.
 */
package customtabs.ipc;

import android.os.Binder;

public abstract class CustomTabsServiceStub extends Binder implements CustomTabsServiceInterface {
    public static final int CODE_NONE = 0;

}
