// One built entry: a section, the app it belongs to and its transfer id.
package unnamed;

public final class EntryBuilder {
    public final int section;
    public final AppInfo app;
    public final String transferId;

    public EntryBuilder(int section, AppInfo app, String transferId) {
        this.section = section;
        this.app = app;
        this.transferId = transferId;
    }
}
