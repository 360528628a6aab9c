// Where collected values go.
package unnamed;

public interface Sink {
}
