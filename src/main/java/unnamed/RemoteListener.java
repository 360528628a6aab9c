// Binder interface of a result listener; a local one is found through DESCRIPTOR.
package unnamed;

import android.os.IInterface;

public interface RemoteListener extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
