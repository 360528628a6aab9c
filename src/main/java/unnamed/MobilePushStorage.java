// The push manager's name for the app's one encrypted JSON state store (AutoStateStore).
package unnamed;

public final class MobilePushStorage extends AutoStateStore {
}
