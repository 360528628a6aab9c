// Saves shortcuts for share targets; this plain one is used when the share-target library is absent.
package unnamed;

public class ShortcutSaver {
}
