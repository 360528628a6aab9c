// Descriptor passed around by name: an app or media format with its name and audio format fields.
package unnamed;

public final class AppInfo {
    public String name;
    public String sampleMimeType;
    public int channelCount;
    public int sampleRate;
}
