// The phone-use safety floor: its rules in their fixed order.
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.EnumSet;

import org.junit.Test;

public class PhoneUsePolicyTest {
    /**
     * Phone use is on and every category is enabled, so only the action and its target decide.
     */
    static final ToolState ALL = new ToolState(true, EnumSet.allOf(PhoneUseCategory.class));

    /**
     * The app's own package is always com.example.self, and only the code of the result is
     * returned.
     */
    static String code(ToolAction action, ToolState state, String pkg, boolean password) {
        return PhoneUsePolicy.check(action, state, "com.example.self", new ActionTarget(pkg, password)).code;
    }

    @Test
    public void rulesApplyInOrder() {
        // Each case passes the earlier rules and trips exactly one. Phone use being off wins even
        // over a password field.
        assertEquals("phone_use_disabled", code(ToolAction.TAP, new ToolState(false, EnumSet.allOf(PhoneUseCategory.class)), "a.b", true));
        assertEquals("category_disabled", code(ToolAction.TAP, new ToolState(true, EnumSet.of(PhoneUseCategory.READ_SCREEN)), "a.b", false));
        // A process suffix on the own package still counts as the app itself, and another
        // com.hermesagent package is blocked as self too.
        assertEquals("self_app_blocked", code(ToolAction.TAP, ALL, "com.example.self:ui", true));
        assertEquals("self_app_blocked", code(ToolAction.SCREEN_READ, ALL, "com.hermesagent.other", false));
        assertEquals("protected_app_blocked", code(ToolAction.TYPE, ALL, "com.android.packageinstaller:ui", false));
        // A null package passes the package rules and reaches the password rule.
        assertEquals("password_field_blocked", code(ToolAction.TYPE, ALL, null, true));
        // Scrolling is allowed even on a password field, and the shared ALLOWED result is
        // returned.
        assertSame(GateResult.ALLOWED, PhoneUsePolicy.check(ToolAction.SCROLL, ALL, "com.example.self", new ActionTarget("a.b", true)));
    }
}
