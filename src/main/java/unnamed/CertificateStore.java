// Lists the user-installed CA certificates (DER bytes) from the AndroidCAStore that KeyProvider opens.
package unnamed;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads a KeyStore through KeyProvider, pointed at an open method of this class, and returns the
 * encoded bytes of each certificate whose alias marks it as user-installed.
 */
public final class CertificateStore {
    public static List listCertificates(Object source, Object options) throws Exception {
        KeyProvider provider = new KeyProvider(0, new CertificateStore(), CertificateStore.class, "open", "open()Ljava/security/KeyStore;", 0, (byte) 0);
        // The provider's result is a HandlerHolder whose target is the KeyStore.
        KeyStore keyStore = (KeyStore) ((HandlerHolder) provider.load()).target;
        List<byte[]> certificates = new ArrayList<>();
        for (String alias : Collections.list(keyStore.aliases())) {
            // Only aliases starting with "user:" are kept, and every other alias is skipped.
            if (alias.startsWith("user:")) {
                certificates.add(keyStore.getCertificate(alias).getEncoded());
            }
        }
        return certificates;
    }
}
