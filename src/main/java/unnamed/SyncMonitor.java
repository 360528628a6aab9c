// A monitor that a thread holds while it works; others wait for it to be free.
package unnamed;

public final class SyncMonitor {
}
