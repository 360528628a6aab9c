// Platform under another label.
package unnamed;

public final class AndroidPlatform extends Platform {
}
