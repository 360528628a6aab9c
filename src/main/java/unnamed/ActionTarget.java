// Where an action lands: the foreground package and whether the focused field is a password.
package unnamed;

public final class ActionTarget {
    public final String packageName;
    public final boolean passwordField;

    public ActionTarget(String packageName, boolean passwordField) {
        this.packageName = packageName;
        this.passwordField = passwordField;
    }
}
