/*
 * Abstract media chunk that keeps its own start and end values next to the chunk's time range,
 * plus an output and a per-sample size table set after construction.
 */
package unnamed;

public abstract class MediaSegment extends MediaChunk {
    public final long startUs;
    public final long endUs;
    public PhoneControlHelper output;
    public int[] sampleSizes;

    public MediaSegment(DataSource dataSource, DataSpec dataSpec, AppInfo format,
                            int trackType, Object trackData,
                            long startTimeUs, long endTimeUs,
                            long startUs, long endUs, long sampleOffsetUs) {
        super(dataSource, dataSpec, format, trackType, trackData,
            startTimeUs, endTimeUs, sampleOffsetUs);
        this.startUs = startUs;
        this.endUs = endUs;
    }

    /**
     * sampleSizes must be set before this is called, and the index must lie within the array, or
     * the array access throws.
     */
    public final int sampleSizeAt(int index) {
        return sampleSizes[index];
    }
}
