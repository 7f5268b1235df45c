/*
 * Binder interface exposing connection info as an ObjectWrapper and an integer service version.
 */
package service.connection;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface ServiceBrokerApi extends IInterface {
    ObjectWrapper getConnectionInfo();

    int getServiceVersion();
}
