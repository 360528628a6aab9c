/*
 * Supplies one value chosen by the byte given at construction. Most codes give fixed ByteTypeValue
 * instances and code 4 gives a boxed integer. Code 2 gives the media types the device's encoders
 * support.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class CodecSupplier implements Supplier {

    /**
     * Set once at construction; each create call returns the value for this code.
     */
    public final byte kind;

    public CodecSupplier(byte code) {
        this.kind = code;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new ByteTypeValue((byte) 5);
            case 1:
                return new ByteTypeValue((byte) 2);
            case 2:
                // Kind 2 queries the codec list afresh on every call, keeps only encoders, and
                // gathers each one's supported types.
                MediaCodecInfo[] infos = (new MediaCodecList(0)).getCodecInfos();
                ArrayList encoderOnly = new ArrayList();

                for (MediaCodecInfo info : infos) {
                    if (info.isEncoder()) {
                        encoderOnly.add(info);
                    }
                }

                ArrayList allTypes = new ArrayList();
                Iterator iterator = encoderOnly.iterator();

                while (iterator.hasNext()) {
                    Object rawInfo = iterator.next();
                    String[] types = ((MediaCodecInfo) rawInfo).getSupportedTypes();
                    ArrayList lowercased = new ArrayList(types.length);

                    // Lowercased with Locale.ROOT so the results do not vary with the device
                    // language; types repeated across encoders are passed to
                    // CollectionUtils.toSet.
                    for (String type : types) {
                        lowercased.add(type.toLowerCase(Locale.ROOT));
                    }

                    allTypes.addAll(lowercased);
                }

                return CollectionUtils.toSet(allTypes);
            case 3:
                return new ByteTypeValue((byte) 6);
            case 4:
                return 33554432;
            case 5:
                return new ByteTypeValue((byte) 3);
            case 6:
                return new ByteTypeValue((byte) 4);
            // Unknown codes fall back to the same value as code 0.
            default:
                return new ByteTypeValue((byte) 5);
        }
    }
}
