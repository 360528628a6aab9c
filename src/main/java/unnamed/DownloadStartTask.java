// Tells Dart that a web view download starts: while the listener is registered in the instance
// manager, its URL, user agent, content disposition, MIME type and length go out on the
// DownloadListener.onDownloadStart channel.
package unnamed;

public final class DownloadStartTask implements Runnable {
    public final DownloadListenerImpl listener;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimetype;
    public final long contentLength;

    public DownloadStartTask(DownloadListenerImpl listener, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.listener = listener;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        InstanceState registrar = listener.host.registrar;
        if (!((InstanceManager) registrar.instanceManager).contains(listener)) {
            return;
        }
        new ResourceLock((BinaryMessenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart", registrar.codec(), null)
                .send(ArrayUtils.listOf(listener, url, userAgent, contentDisposition, mimetype, contentLength), new ReplyCallback((byte) 0));
    }
}
