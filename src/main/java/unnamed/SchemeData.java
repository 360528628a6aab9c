// DRM scheme data read from a parcel: scheme UUID, licence server URL, MIME type and data.
package unnamed;

import android.os.Parcel;

import java.util.UUID;

public final class SchemeData {
    public final UUID uuid;
    public final String licenseServerUrl;
    public final String mimeType;
    public final byte[] data;

    public SchemeData(Parcel parcel) {
        uuid = new UUID(parcel.readLong(), parcel.readLong());
        licenseServerUrl = parcel.readString();
        mimeType = parcel.readString();
        data = parcel.createByteArray();
    }
}
