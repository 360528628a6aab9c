// Hands the value a worker left in its holder to the callback.
package unnamed;

public final class SwitchTask implements Runnable {
    public final Invoker invoker;
    public final LargestNode holder;
    public final byte kind;

    public SwitchTask(Invoker invoker, LargestNode holder, byte kind) {
        this.invoker = invoker;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        invoker.invoke(holder.value);
    }
}
