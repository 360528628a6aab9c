// Stand-in for the Flutter embedding's ActivityAware: a plugin told when an activity attaches.
package unnamed;

public interface ActivityAware {
    void onAttachedToActivity(PermissionHolder binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(PermissionHolder binding);

    void onDetachedFromActivity();
}
