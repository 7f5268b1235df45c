/*
 * Common Binder type for the custom-tabs service's proxy and stub.
 */
package customtabs.ipc;

import android.os.IInterface;

public interface CustomTabsServiceInterface extends IInterface {

}
