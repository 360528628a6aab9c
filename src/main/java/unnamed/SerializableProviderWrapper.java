// ProviderWrapper for a serializable source.
package unnamed;

import java.io.Serializable;

/**
 * Adds only the Serializable marker to ProviderWrapper; the source goes straight to the parent
 * constructor.
 */
public final class SerializableProviderWrapper extends ProviderWrapper implements Serializable {
    public SerializableProviderWrapper(Supplier source) {
        super(source);
    }
}
