// Fallback value of ParcelCreator kinds outside 0 to 12; it reads nothing from the parcel.
package unnamed;

import android.os.Parcel;

public final class ParcelRecord {
    public ParcelRecord(Parcel parcel) {
    }
}
