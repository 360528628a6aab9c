/*
 * Checked exception carrying an AppInfo detail, built either around a causing exception or from a
 * message.
 */
package unnamed;

public final class ErrorWithPayload extends Exception {
   public final AppInfo detail;

   public ErrorWithPayload(Exception origin, AppInfo details) {
      super(origin);
      this.detail = details;
   }

   public ErrorWithPayload(String message, AppInfo details) {
      super(message);
      this.detail = details;
   }
}
