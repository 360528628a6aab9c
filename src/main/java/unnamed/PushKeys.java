// Web-push public key set of an endpoint (UnifiedPush PublicKeySet): p256dh and auth, base64url.
package unnamed;

public final class PushKeys {
    public final String p256dh;
    public final String auth;

    public PushKeys(String p256dh, String auth) {
        this.p256dh = p256dh;
        this.auth = auth;
    }
}
