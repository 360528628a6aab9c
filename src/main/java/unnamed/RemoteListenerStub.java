// Local binder of a BinderParcelable: a CODE transaction (int code, optional Bundle) reaches its onResult.
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Runs on the local side of a binder and passes each result transaction to its owner's onResult;
 * attaching this object under DESCRIPTOR makes a local interface lookup return this object itself
 * instead of a proxy.
 */
public final class RemoteListenerStub extends Binder implements RemoteListener {
    public static final int CODE = IBinder.FIRST_CALL_TRANSACTION;
    public final BinderParcelable owner;

    public RemoteListenerStub(BinderParcelable owner) {
        this.owner = owner;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code falls through to Binder's default handling.
        if (code != CODE) {
            return super.onTransact(code, data, reply, flags);
        }
        // The caller must have written the same interface token; a mismatch makes enforceInterface
        // throw before anything is read.
        data.enforceInterface(DESCRIPTOR);
        int resultCode = data.readInt();
        // A nonzero int means a Bundle follows and zero means none, so onResult gets null; the
        // reads follow the order result code, flag, bundle.
        owner.onResult(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
