// DRM init data read from a parcel: the scheme type and its SchemeData entries.
package unnamed;

import android.os.Parcel;

public final class SchemeDataArray {
    public final String schemeType;
    public final SchemeData[] schemeDatas;

    public SchemeDataArray(Parcel parcel) {
        schemeType = parcel.readString();
        schemeDatas = (SchemeData[]) parcel.createTypedArray(new ParcelCreator((byte) 1));
    }
}
