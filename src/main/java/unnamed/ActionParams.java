// Parameters of one pending action: its value, the app it concerns, its section and entry slot.
package unnamed;

public class ActionParams {
    public Object value;
    public AppInfo app;
    public int section;
    public int slot;
}
