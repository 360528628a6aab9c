/*
 * Player source that serves an in-memory byte array by wrapping it in a ByteArrayDataSource and
 * giving that to MediaPlayer.setDataSource. attachListener always throws IllegalStateException.
 */
package unnamed;

import android.media.MediaPlayer;

public final class BytesMediaSource implements PlayerSurface {

    public final ByteArrayDataSource dataSource;

    public BytesMediaSource(byte[] bytes) {
        this.dataSource = new ByteArrayDataSource(bytes);
    }

    @Override
    public final void applyTo(MediaPlayer player) {
        player.setDataSource(this.dataSource);
    }

    @Override
    public final void attachListener(PlayerListener listener) {
        throw new IllegalStateException("Bytes sources are not supported on LOW_LATENCY mode yet.");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BytesMediaSource)) return false;
        BytesMediaSource that = (BytesMediaSource) other;
        // Equality is identity of the wrapped data source; each constructor call makes a new one,
        // so two sources built from the same array are not equal.
        return this.dataSource == that.dataSource;
    }

    @Override
    public final int hashCode() {
        return this.dataSource.hashCode();
    }

    @Override
    public final String toString() {
        return "BytesSource(dataSource=" + this.dataSource + ")";
    }
}
