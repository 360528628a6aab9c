// Stand-in for the Flutter embedding's ActivityPluginBinding (interface side); Wrapper2 is the binding.
package unnamed;

public interface PermissionHolder {
}
