// One chat line in a bubble: who wrote it and its text.
package unnamed;

public final class BubbleMessage {
    public final String role;
    public final String text;

    public BubbleMessage(String role, String text) {
        this.role = role;
        this.text = text;
    }
}
