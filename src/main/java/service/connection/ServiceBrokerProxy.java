/*
 * Client-side binder proxy for the service broker. getService writes the broker's interface token,
 * the callbacks binder, an int 1 and the serialized request, then sends transaction 46 and
 * surfaces any exception recorded in the reply.
 */
package service.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import common.ServiceRequestWriter;

public final class ServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void getService(ServiceCallbacks callbacks, ServiceRequest request) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(callbacks);
                obtain.writeInt(1);
                ServiceRequestWriter.write(request, obtain, 0);
                // Both parcels are recycled in the finally block, even when transact or
                // readException throws.
                this.remote.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // Every throwable, including a checked RemoteException, is rethrown unchanged, so
            // callers see the original exception type without it being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
