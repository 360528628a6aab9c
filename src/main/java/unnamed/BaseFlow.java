// A flow that other flows build on.
package unnamed;

public interface BaseFlow extends Flow {
}
