// A channel call run off the main thread; the tag tells which channel's work it does: 1 the PDF
// preview's, answered on its main thread, and 10 the settings channel's.
package unnamed;

public final class TaggedTask implements Runnable {
    public final MethodCall call;
    public final Object owner;
    public final MethodResult result;
    public final byte tag;

    public TaggedTask(MethodCall call, SettingsHelper settings, ReplyResult result, byte tag) {
        this.call = call;
        this.owner = settings;
        this.result = result;
        this.tag = tag;
    }

    public TaggedTask(AttachmentPdfHandler pdf, MethodCall call, ChannelResult result, byte tag) {
        this.call = call;
        this.owner = pdf;
        this.result = result;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 1) {
            AttachmentPdfHandler pdf = (AttachmentPdfHandler) owner;
            try {
                Object value = pdf.handleMethodCall(call);
                pdf.mainHandler.post(() -> result.success(value));
            } catch (Exception e) {
                pdf.mainHandler.post(() -> result.error("pdf_error", e.getMessage(), null));
            }
            return;
        }
        // Tag 10: the settings channel's remaining methods; "permission" tells whether a group's
        // permission is granted.
        SettingsHelper settings = (SettingsHelper) owner;
        if (call.method.equals("permission")) {
            String group = (String) call.argument("group");
            result.success(settings.isGranted(group == null ? "" : group));
        } else {
            result.notImplemented();
        }
    }
}
