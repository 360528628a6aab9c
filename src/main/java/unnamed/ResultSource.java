// Creates a new instance of a type.
package unnamed;

public interface ResultSource {
    Object createInstance();
}
