// The item that currently has focus.
package unnamed;

public class FocusTarget {
}
