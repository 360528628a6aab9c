// Loads a key of the given class from serialized key data.
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyLoader {
    Object load(StringUtils2 data, Class keyClass) throws GeneralSecurityException;
}
