/*
 * Holds an ID3 APIC frame: an attached picture with its MIME type, description, type code and raw
 * bytes. Equality and hashing cover all four fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class AttachedPictureFrame extends Id3Frame {
    public final String description;
    public final byte[] pictureData;
    public final short pictureType;
    public final String mimeType;

    public AttachedPictureFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        // Narrowed to short, so an int outside -32768 to 32767 wraps; 65539 becomes 3.
        this.pictureType = (short) pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void writeBody(BodyWriter writer) {
        // Only the type code and the bytes are passed to the writer; the MIME type and the
        // description are not.
        writer.write(this.pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AttachedPictureFrame.class == obj.getClass()) {
            AttachedPictureFrame attachedPictureFrame = (AttachedPictureFrame) obj;
            // mimeType is dereferenced directly and so must be non-null. description may be null
            // and is compared with Objects.equals.
            if (this.pictureType != attachedPictureFrame.pictureType || !this.mimeType.equals(attachedPictureFrame.mimeType)) {
                return false;
            }
            if (!Objects.equals(this.description, attachedPictureFrame.description)) {
                return false;
            }
            // The picture bytes are compared by content, not by array identity.
            if (Arrays.equals(this.pictureData, attachedPictureFrame.pictureData)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 * 31) plus the type, mixes in mimeType, and adds the description
        // hash only when it is non-null. It then folds in the content hash of the bytes, so equal
        // frames hash alike.
        int result = HashHelper.mix((527 + this.pictureType) * 31, this.mimeType, 31);
        String str = this.description;
        if (str != null) {
            result += str.hashCode();
        }
        return Arrays.hashCode(this.pictureData) + (result * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.id);
        sb.append(": mimeType=");
        sb.append(this.mimeType);
        sb.append(", description=");
        sb.append(this.description);
        return sb.toString();
    }
}
