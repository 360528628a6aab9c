// Gives a thread.
package unnamed;

public abstract class ThreadHandleBase {
    public abstract Thread getThread();
}
