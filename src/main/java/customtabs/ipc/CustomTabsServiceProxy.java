/*
 * Client side of a Binder link to a browser's custom-tabs service. Each call writes the service's
 * interface token and its arguments into a fresh Parcel, then calls transact on remote with its
 * own code: 2 for warmup, 3 for newSession, 4 for mayLaunchUrl. It rethrows any exception the
 * service wrote into the reply and reads an int, where nonzero means true. Both Parcels are
 * recycled in finally, whether or not the call fails. remote must be set before any call.
 */
package customtabs.ipc;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;


public final class CustomTabsServiceProxy implements CustomTabsServiceInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean mayLaunchUrl(IBinder sessionToken, Uri uri) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(sessionToken);
            // The 1 marks that a non-null Uri follows. The next 0 marks an absent Bundle, and the
            // null typed list sends no further URLs.
            data.writeInt(1);
            uri.writeToParcel(data, 0);
            data.writeInt(0);
            data.writeTypedList(null);
            this.remote.transact(4, data, reply, 0);
            // This must come before readInt, because the reply begins with the exception status; a
            // failure on the service side is rethrown here.
            reply.readException();
            int resultInt = reply.readInt();
            result = resultInt != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    public final boolean newSession(IBinder sessionToken) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(sessionToken);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            int resultInt = reply.readInt();
            result = resultInt != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    public final boolean warmup() throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // Sends 0 as the warmup flags value.
            data.writeLong(0L);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            int resultInt = reply.readInt();
            result = resultInt != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
