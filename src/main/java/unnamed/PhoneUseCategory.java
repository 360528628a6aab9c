// The phone-use categories the user switches on and off, each with the label the policy names.
package unnamed;

public enum PhoneUseCategory {
    READ_SCREEN("Read screen"),
    CONTROL("Control"),
    OPEN_APPS("Open apps");

    public final String label;

    PhoneUseCategory(String label) {
        this.label = label;
    }
}
