/*
 * Abstract request that carries a code, extras and the client it was registered with; subclasses
 * decide readiness and how results are delivered. release first clears the valid flag under the
 * request's own lock, then removes the request from the client's callback proxies under that
 * collection's lock.
 */
package service.connection;

import android.os.Bundle;

import common.ConnectionResult;

/**
 * Base class for registered service connection requests.
 */
public abstract class ConnectionRequest {

    public final Bundle extras;
    public final int requestCode;
    public final ServiceClient client;
    public final ServiceClient lastClient;

    public boolean delivered;
    /**
     * Set to TRUE by the constructor and to null by invalidate; nothing shown sets it to FALSE.
     */
    public Boolean valid;

    public ConnectionRequest(ServiceClient serviceClient, int i, Bundle bundle) {
        client = serviceClient;
        this.lastClient = serviceClient;
        this.valid = Boolean.TRUE;
        this.delivered = false;
        requestCode = i;
        extras = bundle;
    }

    public abstract void deliverResult(ConnectionResult result);

    public final void invalidate() {
        synchronized (this) {
            this.valid = null;
        }
    }

    public abstract boolean isReady();

    public final void release() {
        invalidate();
        ServiceClient owner = this.lastClient;
        synchronized (owner.callbackProxies) {
            owner.callbackProxies.remove(this);
        }
    }
}
