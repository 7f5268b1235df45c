/*
 * Binder proxy that asks a remote service whether it is enabled.
 */
package service.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteInterface;
import binderutil.ParcelSupport;

public final class ConnectionStub extends RemoteInterface implements ServiceStatusApi {
    public ConnectionStub(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean isEnabled() throws RemoteException {
        // Sends transaction code 7 and reads one int from the reply, treating any non-zero value
        // as enabled; the reply is recycled once it has been read.
        Parcel reply = transactForReply(obtainData(), 7);
        int i = ParcelSupport.value;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

}
