// Something that can be copied.
package unnamed;

public interface Copyable extends Cloneable {
    Object clone();
}
