// Sample scale (units per second) and length (units) of a stream, for time-to-position conversion.
package unnamed;

public final class TimeBase {
    public final long scale;
    public final long length;

    public TimeBase(long scale, long length) {
        this.scale = scale;
        this.length = length;
    }
}
