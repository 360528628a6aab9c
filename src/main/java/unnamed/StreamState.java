/*
 * Groups the state of one stream: its timeout source, its progress listener, a 64-byte buffer
 * created for each instance, and done, errored and closed flags that start false.
 */
package unnamed;

public final class StreamState {
    public final TimeoutSource OkioAsyncTimeout;
    public final StreamBuffer buffer = new StreamBuffer(64, new byte[64]);
    public final ProgressListener config;
    public boolean done;
    public boolean errored;
    public boolean closed;

    public StreamState(TimeoutSource timeoutSource, ProgressListener progressListener) {
        this.OkioAsyncTimeout = timeoutSource;
        this.config = progressListener;
    }
}
