/*
 * Decides whether a ToolAction may run on the phone. It returns the shared ALLOWED result, or a
 * GateResult for the first rule that fails, holding a code, a user-facing message and false. check
 * tests its rules in a fixed order: actions with no phone-use category pass, then come the global
 * switch and the action's category. Next, gated actions are checked against the app itself and
 * against protected packages, and last, TAP and TYPE are checked against password fields.
 */
package unnamed;

import java.util.Set;

/**
 * The deterministic phone-use safety floor. {@link #check} is a pure function of a
 * user-configuration / runtime-target snapshot: it does no I/O.
 */
public abstract class PhoneUsePolicy {

    /** OS permission-controller / installer surfaces that are never operated on. */
    public static final Set protectedPackages = StringUtils2.setOf(new String[]{"com.android.permissioncontroller", "com.google.android.permissioncontroller", "com.android.packageinstaller", "com.google.android.packageinstaller"});

    /** Actions subject to the self-app and protected-app checks. */
    public static final Set gatedActions = StringUtils2.setOf(new ToolAction[]{ToolAction.SCREEN_READ, ToolAction.SCREENSHOT, ToolAction.TAP, ToolAction.TYPE, ToolAction.SWIPE, ToolAction.SCROLL, ToolAction.NAVIGATE, ToolAction.OPEN_APP});

    /** Actions that could operate on a password field (only these consult passwordField). */
    public static final Set passwordActions = StringUtils2.setOf(new ToolAction[]{ToolAction.TAP, ToolAction.TYPE});

    public static GateResult check(ToolAction action, ToolState state, String selfPackageName, ActionTarget target) {
        // Throws a NullPointerException when state is null; target is dereferenced directly on the
        // next line.
        state.getClass();
        String pkg = target.packageName;
        PhoneUseCategory category = action.category;
        GateResult allowed = GateResult.ALLOWED;
        // Actions without a phone-use category skip every rule, even when phone use is switched
        // off.
        if (category == null) {
            return allowed;
        }
        if (!state.phoneUseEnabled) {
            return new GateResult("phone_use_disabled", "Phone use is turned off. The user can enable it in Ares → Settings → Phone use.", false);
        }
        if (!state.enabledCategories.contains(category)) {
            return new GateResult("category_disabled", OreoHelper.concat("The '", category.label, "' phone-use category is turned off in Ares → Settings → Phone use."), false);
        }
        // Because the rules return in order, a TAP on a password field inside the app itself
        // reports self_app_blocked, not password_field_blocked.
        if (gatedActions.contains(action)) {
            if (isSelfApp(pkg, selfPackageName)) {
                return new GateResult("self_app_blocked", "Phone use never reads or acts inside Ares itself (including its approval prompts). Open another app first.", false);
            }
            if (pkg != null) {
                // Strip any ":suffix" (e.g. a process name) to get the bare package.
                int colon = pkg.indexOf(':');
                String norm = colon != -1 ? pkg.substring(0, colon) : pkg;
                // Matching is exact after the suffix is cut, so com.android.packageinstaller:ui
                // becomes com.android.packageinstaller and is blocked.
                if (protectedPackages.contains(norm)) {
                    return new GateResult("protected_app_blocked", "Phone use cannot operate the system permission controller or package installer.", false);
                }
            }
        }
        // Runs for TAP and TYPE whatever the package is, including a null one.
        if (passwordActions.contains(action) && target.passwordField) {
            return new GateResult("password_field_blocked", "That is a password field. Phone use never reads or types secrets; ask the user to enter it.", false);
        }
        return allowed;
    }

    /**
     * Returns false for a null or blank name. Otherwise it strips a colon suffix and matches
     * either the exact own package or any name under a fixed prefix, so a null selfPackageName
     * leaves only the prefix check.
     */
    public static boolean isSelfApp(String packageName, String selfPackageName) {
        if (packageName != null && !StringHelpers.isBlank(packageName)) {
            int colon = packageName.indexOf(':');
            String norm = colon != -1 ? packageName.substring(0, colon) : packageName;
            return norm.equals(selfPackageName) || norm.startsWith("com.hermesagent.");
        }
        return false;
    }
}
