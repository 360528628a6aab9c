/*
 * Value object holding a relay URI, the target app and the hello payload as a JSON string.
 */
package unnamed;

import android.net.Uri;

public final class LinkRequest {
    public final Uri relayUrl;
    public final AppInfo targetApp;
    public final String helloJson;

    public LinkRequest(Uri relayUrl, AppInfo targetApp, String helloJson) {
        this.relayUrl = relayUrl;
        this.targetApp = targetApp;
        this.helloJson = helloJson;
    }
}
