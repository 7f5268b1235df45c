/*
 * Abstract base for local ServiceStatusApi stubs, built by passing null and zero to RemoteStub.
 */
package service.connection;

import binder.RemoteStub;

public abstract class ConnectionStubBase extends RemoteStub implements ServiceStatusApi {
    public static final int DEFAULT_FLAGS = 0;

    protected ConnectionStubBase() {
        super(null, 0);
    }
}
