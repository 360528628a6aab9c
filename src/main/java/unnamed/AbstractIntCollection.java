// Base of the int lists: a list of boxed ints.
package unnamed;

import java.util.AbstractList;

public abstract class AbstractIntCollection extends AbstractList<Integer> {
}
