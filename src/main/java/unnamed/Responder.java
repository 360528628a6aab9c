// Marker for the party answering a bound result.
package unnamed;

public interface Responder {
}
