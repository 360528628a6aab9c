/*
 * Extends FunctionMarker with an int arity reported by getArity.
 */
package unnamed;

public interface HasArity extends FunctionMarker {
   int getArity();
}
