// mapOf under this label.
package unnamed;

public final class MapHelpers extends MapBuilders {
}
