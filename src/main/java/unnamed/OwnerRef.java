// Owner of a pending action, passed to MessageDispatcher's action constructor (which does not keep it).
package unnamed;

public interface OwnerRef {
}
