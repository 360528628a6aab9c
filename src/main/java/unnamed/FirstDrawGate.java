// Gate for the first draw: ready once drawing may go on; pending holds what waits for it.
package unnamed;

public final class FirstDrawGate {
    public boolean ready;
    public Object pending;
}
