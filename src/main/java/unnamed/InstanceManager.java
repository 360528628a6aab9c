// The native instances that Dart knows by identifier.
package unnamed;

import java.util.IdentityHashMap;

public final class InstanceManager {
    public final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();

    public boolean contains(Object instance) {
        return identifiers.containsKey(instance);
    }
}
