// Stand-in for the Flutter embedding's ActivityPluginBinding (interface side); ActivityBinding is the binding.
package unnamed;

public interface PermissionHolder {
}
