// A timeline period: where it starts within its window.
package unnamed;

public final class PeriodWindow {
    public long positionInWindowUs;
}
