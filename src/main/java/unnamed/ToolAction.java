// The agent's phone-use actions and the category each belongs to.
package unnamed;

public enum ToolAction {
    SCREEN_READ(PhoneUseCategory.READ_SCREEN),
    SCREENSHOT(PhoneUseCategory.READ_SCREEN),
    TAP(PhoneUseCategory.CONTROL),
    TYPE(PhoneUseCategory.CONTROL),
    SWIPE(PhoneUseCategory.CONTROL),
    SCROLL(PhoneUseCategory.CONTROL),
    NAVIGATE(PhoneUseCategory.CONTROL),
    OPEN_APP(PhoneUseCategory.OPEN_APPS);

    /**
     * Each action belongs to exactly one category: two read the screen, five control it, and one
     * opens apps.
     */
    public final PhoneUseCategory category;

    ToolAction(PhoneUseCategory category) {
        this.category = category;
    }
}
