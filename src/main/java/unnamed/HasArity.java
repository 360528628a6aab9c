/*
 * Extends kotlin.Function with an int arity reported by getArity.
 */
package unnamed;

public interface HasArity extends kotlin.Function {
   int getArity();
}
