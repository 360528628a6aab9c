// RemoteListener for a binder of another process: holds that binder.
package unnamed;

import android.os.IBinder;

public final class RemoteListenerProxy implements RemoteListener {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
