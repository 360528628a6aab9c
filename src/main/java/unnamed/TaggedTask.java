// A channel call run off the main thread; the tag tells which channel's work it does.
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

    @Override
    public void run() {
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
