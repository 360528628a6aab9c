// Identity token handed out with each AccountHandle.
package unnamed;

public final class OwnerToken {
}
