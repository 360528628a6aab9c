// The timer a recognizer schedules its timeouts on.
package unnamed;

public final class TimerHandle {
}
