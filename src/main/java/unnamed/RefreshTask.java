// Refreshes a playlist through the tracker its builder holds.
package unnamed;

public final class RefreshTask {
    public final ExtenderBuilder builder;

    public RefreshTask(ExtenderBuilder builder) {
        this.builder = builder;
    }
}
