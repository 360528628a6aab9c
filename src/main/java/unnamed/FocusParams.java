// The audio attributes that focus is requested for; type 1 asks for priority.
package unnamed;

public final class FocusParams {
    public final int type;

    public FocusParams(int type) {
        this.type = type;
    }
}
