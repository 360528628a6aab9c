/*
 * Unchecked exception with a fixed message and a fixed machine-readable reason code.
 */
package unnamed;

public final class ExactAlarmException extends RuntimeException {
    public final String reason;

    public ExactAlarmException() {
        super("Exact alarms are not permitted");
        this.reason = "exact_alarms_not_permitted";
    }
}
