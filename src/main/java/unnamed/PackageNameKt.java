// The second name a codec info answers to: its sample MIME type.
package unnamed;

public final class PackageNameKt {
    public static String nameOf(AppInfo info) {
        return info.sampleMimeType;
    }
}
