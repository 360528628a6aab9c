// mapOf under this label.
package unnamed;

public final class MapUtils extends MapBuilders {
}
