// Stand-in for the device's keystores, which Robolectric does not have: a JCA provider with the
// KeyStore "AndroidKeyStore" (secret keys by alias; its KeyGenerator "AES" makes a real random AES
// key with the JDK and keeps it under the alias that the KeyGenParameterSpec names) and the KeyStore
// "AndroidCAStore" (the CA certificates that the device's user installed, under "user:" aliases).
// The run command and the tests install it before MainActivity starts, as the device has it.
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class DeviceKeystores extends Provider {
    static final Map<String, Object> keys = new ConcurrentHashMap<>();
    static final Map<String, Object> caCertificates = new ConcurrentHashMap<>();

    public DeviceKeystores() {
        super("AndroidKeyStore", "1", "the device's AndroidKeyStore and AndroidCAStore");
        put("KeyStore.AndroidKeyStore", Keys.class.getName());
        put("KeyStore.AndroidCAStore", CaCertificates.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeystores());
    }

    // The device's user installs a CA certificate (PEM or DER).
    public static void installUserCertificate(byte[] encoded) throws CertificateException {
        Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        caCertificates.put("user:" + Integer.toHexString(certificate.hashCode()) + ".0", certificate);
    }

    public static final class Keys extends Store {
        public Keys() {
            super(keys);
        }
    }

    public static final class CaCertificates extends Store {
        public CaCertificates() {
            super(caCertificates);
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is read from the spec. Its key size, purposes and block modes are not
            // applied, unlike Android's AndroidKeyStore, which enforces them.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // This is a plain JDK key, so getEncoded returns its bytes, whereas
                // AndroidKeyStore keys return null there.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                keys.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // One store's entries, a key or a certificate by alias; loading reads nothing.
    static class Store extends KeyStoreSpi {
        final Map<String, Object> entries;

        Store(Map<String, Object> entries) {
            this.entries = entries;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return entries.get(alias) instanceof Key ? (Key) entries.get(alias) : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return entries.get(alias) instanceof Certificate ? (Certificate) entries.get(alias) : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            entries.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            entries.put(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.get(alias) instanceof Key;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return entries.get(alias) instanceof Certificate;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            // Always null here, whereas Android's AndroidCAStore returns the alias of a matching
            // certificate.
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
