// One step of a fold over a context's elements.
package unnamed;

public interface Operation {
    Object invoke(Object accumulated, Object element);
}
