/*
 * Abstract random-access int collection backed by a values array, with subclasses supplying
 * positional read and removal.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class IntList extends AbstractIntCollection implements RandomAccess
{
    public int[] values;

    public abstract int getAt(int position);
    public abstract void removeAt(int position);
}
