// The app's push and auto-notification JSON state, kept in its own SharedPreferences and sealed with
// AES-GCM under the AndroidKeyStore key that KeyProvider supplies (alias hermes_mobile_push_v1).
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes one JSON object in the "state" entry of its preferences. save encrypts with an
 * IV the cipher chooses and stores IV plus ciphertext as one Base64 string. load splits that
 * string back apart at byte 12.
 */
public class AutoStateStore {
    public static final AutoStateStore instance = new AutoStateStore();
    /**
     * Loads the key through a reference to a secretKey method, and both load and save cast its
     * result to SecretKey.
     */
    public final KeyProvider keyProvider = new KeyProvider(0, this, AutoStateStore.class, "secretKey", "secretKey()Ljavax/crypto/SecretKey;", 0, (byte) 1);

    // An empty state when nothing was saved yet; otherwise the saved text, IV first, opened with the key.
    public static JSONObject load(Context context) {
        String sealed = context.getSharedPreferences("hermes_mobile_push", Context.MODE_PRIVATE).getString("state", null);
        // Nothing saved yet gives an empty object rather than an error.
        if (sealed == null) {
            return new JSONObject();
        }
        try {
            byte[] bytes = Base64.decode(sealed, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are the IV, and a 128-bit tag is expected at the end. A changed
            // or cut-short value fails here or in doFinal.
            cipher.init(Cipher.DECRYPT_MODE, (SecretKey) instance.keyProvider.load(), new GCMParameterSpec(128, bytes, 0, 12));
            // Decrypts from byte 12 on: a saved 40-byte value leaves 28 bytes, of which 16 are the
            // tag, so 12 bytes of JSON text come out.
            return new JSONObject(new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException | JSONException e) {
            // Key, cipher and JSON failures all surface as an unchecked IllegalStateException, not
            // as an empty state.
            throw new IllegalStateException(e);
        }
    }

    public static void save(Context context, JSONObject state) throws java.security.InvalidKeyException,
            java.security.NoSuchAlgorithmException, javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is given, so the provider generates a new random one for each save, as GCM needs
        // for each encryption under the same key.
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) instance.keyProvider.load());
        // load reads exactly the first 12 bytes as the IV, so this IV must be 12 bytes long.
        byte[] iv = cipher.getIV();
        byte[] body = cipher.doFinal(state.toString().getBytes(StandardCharsets.UTF_8));
        // The layout is the IV and then the ciphertext with its tag, the order load reads.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        // commit writes before returning, unlike apply.
        context.getSharedPreferences("hermes_mobile_push", Context.MODE_PRIVATE).edit().putString("state", Base64.encodeToString(out, Base64.NO_WRAP)).commit();
    }
}
