/*
 * Forwards each WebView download start, with its URL, user agent, content disposition, MIME type
 * and length, to the host's registrar to run on the main thread as a DownloadStartTask.
 */
package unnamed;

import android.webkit.DownloadListener;

public final class DownloadListenerImpl implements DownloadListener {
    public final ListenerApi host;

    public DownloadListenerImpl(ListenerApi host) {
        this.host = host;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.host.registrar.runOnMainThread(new DownloadStartTask(this, url, userAgent, contentDisposition, mimetype, contentLength));
    }
}
