// A loadable media chunk: source, spec, format, track type and data, time range and sample offset.
package unnamed;

public abstract class MediaChunk {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final AppInfo format;
    public final int trackType;
    public final Object trackData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long sampleOffsetUs;

    public MediaChunk(DataSource dataSource, DataSpec dataSpec, AppInfo format, int trackType, Object trackData,
                      long startTimeUs, long endTimeUs, long sampleOffsetUs) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.format = format;
        this.trackType = trackType;
        this.trackData = trackData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.sampleOffsetUs = sampleOffsetUs;
    }
}
