// Stand-in for the Flutter embedding's FlutterActivity, under another label; see HostActivity.
package unnamed;

public class PermissionResult extends HostActivity {
}
