/*
 * Supplier of key material from the Android keystores, chosen by variant. Variant 0 opens the
 * system CA certificate store; any other value returns a persistent AES key and creates it on
 * first use. Checked exceptions leave through sneakyThrow without wrapping.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyProvider extends BoundMethodReference implements Supplier {
    public final byte variant;

    public KeyProvider(int arity, Object receiver, Class ownerClass, String methodName, String signature, int flags, byte variant) {
        super(arity, receiver, ownerClass, methodName, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object load() {
        try {
            switch (this.variant) {
                case 0:
                    ((CertificateStore) this.receiver).getClass();
                    KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
                    // An Android KeyStore must be loaded before it can be read; null means there
                    // is no input stream or password.
                    keyStore.load(null);
                    return new HandlerHolder(keyStore);
                default:
                    ((AutoStateStore) this.receiver).getClass();
                    KeyStore keyStore2 = KeyStore.getInstance("AndroidKeyStore");
                    keyStore2.load(null);
                    Key key = keyStore2.getKey("hermes_mobile_push_v1", null);
                    // A missing alias and an entry that is not a SecretKey both lead to generating
                    // a new key under the same alias.
                    SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
                    if (secretKey == null) {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        // Purpose 3 combines encrypt and decrypt, for AES in GCM mode with no
                        // padding; the key is stored in the keystore, so later calls find it
                        // instead of generating it again.
                        keyGenerator.init(new KeyGenParameterSpec.Builder("hermes_mobile_push_v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
                        secretKey = keyGenerator.generateKey();
                        secretKey.getClass();
                    }
                    return secretKey;
            }
        } catch (Throwable th) {
            // Every failure, checked or not, leaves as the original throwable.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
