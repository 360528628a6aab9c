// A timeline of windows and periods; EMPTY has none.
package unnamed;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();

    public int getWindowCount() {
        return 0;
    }

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public PeriodWindow getPeriodByUid(Object periodUid, PeriodWindow period) {
        throw new IndexOutOfBoundsException();
    }
}
