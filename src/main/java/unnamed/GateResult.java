// What PhoneUsePolicy decided: a code, a message for the user and whether the action may run.
package unnamed;

public final class GateResult {
    public static final GateResult ALLOWED = new GateResult("allowed", "", true);
    public final String code;
    public final String message;
    public final boolean allowed;

    public GateResult(String code, String message, boolean allowed) {
        this.code = code;
        this.message = message;
        this.allowed = allowed;
    }
}
