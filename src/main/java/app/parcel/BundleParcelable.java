/*
 * Wraps a Bundle so it can be written to and read back from a Parcel. Writing stores the bundle as
 * it is. The reading constructor attaches a class loader to the restored bundle when one is given.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelableCreator;

public final class BundleParcelable implements Parcelable {
    public final Bundle bundle;
    public static final Parcelable.Creator<BundleParcelable> CREATOR =
            new ParcelableCreator(6);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }

    public BundleParcelable(Parcel parcel, ClassLoader loader) {
        Bundle restored = parcel.readBundle();
        bundle = restored;
        // The loader is set only when both exist; a null bundle read back from the parcel stays
        // null.
        if (loader != null && restored != null) {
            restored.setClassLoader(loader);
        }
    }

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }
}
