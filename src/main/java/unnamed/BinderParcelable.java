/*
 * Creates at most one RemoteListenerStub per instance, on first write and under the instance lock, and
 * writes that binder to every parcel, so all parcels written from one instance carry the same
 * binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable that is written to a parcel as a binder wrapping this object. */
public class BinderParcelable implements Parcelable {
    /**
     * Parcels are read back through a ParcelCreator of kind 12.
     */
    public static final Parcelable.Creator<BinderParcelable> CREATOR = new ParcelCreator((byte) 12);
    public RemoteListener binder;

    /**
     * Ignores results by default; the class is not final, so a subclass can override this.
     */
    public void onResult(int index, Bundle data) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock stops two concurrent writes from each building a separate stub.
        synchronized (this) {
            RemoteListener b = binder;
            if (b == null) {
                b = new RemoteListenerStub(this);
                binder = b;
            }
            dest.writeStrongBinder(b.asBinder());
        }
    }
}
